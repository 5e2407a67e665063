/*
 * Loads a news configuration from a URL given in the arguments and hands it to a tabbed pager.
 * onViewCreated builds the pager with an empty adapter, starts the first request and links the
 * tabs to the pager. A response fills the adapter and hides the progress layout. An error shows
 * the no-network panel, and an auth error or the panel's retry tap sends the request again.
 */
package com.dalrotra.cricket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.adapter.NewsPagerAdapter;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.NewsConfigData;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;
import com.google.android.material.tabs.TabLayout;

public class NewsDataFragment extends NetworkErrorhandlerFragment implements AuthListener,Response.ErrorListener
{
	private String mNewsListUrl;

	private View mProgressLayout;

	private NewsPagerAdapter mNewsPagerAdapter;

	private ViewPager mNewsPager;

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.main_fragment_news_data, null);
	}

	@Override
	public void onViewCreated (View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// getArguments() must not be null here.
		mNewsListUrl = getArguments().getString(Constants.ARGS_NEWS_LIST_URL);
		mNewsPager = (ViewPager) view.findViewById(R.id.vpager_newsdata);
		TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
		// The adapter starts without data, and setData in onResponse supplies it later.
		mNewsPager.setAdapter(mNewsPagerAdapter = new NewsPagerAdapter(getActivity(), null, mNewsPager));
		mProgressLayout = view.findViewById(R.id.main_progress_layout);
		sendRequest(System.currentTimeMillis());
		tabLayout.setupWithViewPager(mNewsPager);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
	}

	private void sendRequest (long timeStamp)
	{
		// Hides any no-network panel left from an earlier failure before each new request.
		loadingData();
		String url = Constants.getNewsConfigUrl(timeStamp, mNewsListUrl);
		VollyUtility.sendGetRequest(url, new NewsConfigData(), this, this);
	}

	@Override
	public void onResponse (IParsable response)
	{
		NewsConfigData configData = (NewsConfigData) response;
		mNewsPagerAdapter.setData(configData);
		mNewsPagerAdapter.notifyDataSetChanged();
		mProgressLayout.setVisibility(View.GONE);
	}

	@Override
	public void onErrorResponse (VolleyError error)
	{
		// The progress layout is not hidden on error, only the no-network panel is shown.
		onNetworkError();
	}

	@Override
	public void onAuthError (AuthErrorHandler handler)
	{
		// Retries with the handler's timestamp. Unlike the matches list, no extra URL flag is set.
		sendRequest(handler.getTimeStamp());
	}

	@Override
	public void refreshData()
	{
		sendRequest(System.currentTimeMillis());
	}
}
