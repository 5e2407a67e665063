/*
 * Supplies one news detail fragment per item in a football news list, for a swipeable pager. Each
 * fragment gets the shared base URL and the item's link, title, image URL and id as arguments.
 */
package com.dalrotra.cricket.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalrotra.cricket.entity.FootballNewsItem;
import com.dalrotra.cricket.fragment.FootballNewsdetailsFragment;
import com.dalrotra.cricket.util.Constants;

import java.util.ArrayList;

public class NewsDeatilspagerAdapter extends FragmentPagerAdapter {

    private String mBaseUrl;

    private ArrayList<FootballNewsItem> mNewsListData;

    public NewsDeatilspagerAdapter(FragmentManager fm,
            ArrayList<FootballNewsItem> newsListData, int position, String baseUrl) {
        super(fm);
        mNewsListData = newsListData;
        mBaseUrl = baseUrl;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so the
        // arguments are set once per page.
        FootballNewsItem newsItem = mNewsListData.get(position);
        Fragment frag = new FootballNewsdetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INTENT_EXTRA_BASEURL, mBaseUrl);
        bundle.putString(Constants.INTENT_EXTRA_EXTRNAL_LINK, newsItem.getLink());
        bundle.putString(Constants.INTENT_EXTRA_TITLE, newsItem.getTitle());
        bundle.putString(Constants.INTENT_EXTRA_IMG_URL, newsItem.getImgUrl());
        bundle.putInt(Constants.INTENT_EXTRA_ID, newsItem.getId());
        // Values go in the arguments bundle, so they are available again if the fragment is
        // recreated.
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null.
        return mNewsListData.size();
    }
}
