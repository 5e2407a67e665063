/*
 * Binds a list of navigation items to drawer rows, each showing a label, an icon and, at the start
 * of each run of same-typed items, a section header. The list is kept in this class rather than in
 * ArrayAdapter's own storage, so getCount and getItem read it directly and getView depends on
 * getItem returning null for positions outside the list. Icons come from a bundled drawable when
 * the item has one, otherwise from a remote league or team logo loaded through the shared Volley
 * image loader. News items with a thumbnail URL then get that image in place of the icon.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.CompetitionMini;
import com.dalrotra.cricket.entity.NavigationItem;
import com.dalrotra.cricket.entity.TeamMini;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.volley.VolleySingleton;

import java.util.ArrayList;

/**
 * The <code>DrawerAdapter.java</code> class is used for providing data to navigaion
 * drawer elements.
 */
public class DrawerAdapter extends ArrayAdapter<NavigationItem> {

    /**
     * Backing list for every row; the superclass is given no list, so its own storage stays empty
     * and only this field is read.
     */
    private ArrayList<NavigationItem> mNavigationItem;

    public DrawerAdapter(Context context, ArrayList<NavigationItem> navigationItem) {
        // Resource 0 is passed because getView always inflates its own row layout.
        super(context, 0);

        mNavigationItem = navigationItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever header, icon and label the previous item left, so every
        // branch below sets or hides each of them again.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_element_navigation_drawer, null);

        View nav_header = convertView.findViewById(R.id.rlayout_navigation_header);
        TextView item_lable = (TextView) convertView.findViewById(R.id.txt_navigation_label);

        NavigationItem curent = getItem(position);

        // For the first row this asks for position -1, which getItem turns into null, so row 0
        // never gets a header.
        NavigationItem prev = getItem(position - 1);

        // setlabel for navigation header
        if (prev != null && curent != null && prev.getType() != curent.getType()
                && curent.getHeaderLabel() != null) {

            // The header is shown only where the type changes: for items typed A, A, B, only the
            // third row shows B's header label.
            nav_header.setVisibility(View.VISIBLE);

            TextView txt_header = ((TextView) convertView
                    .findViewById(R.id.txt_navgation_header_title));
            txt_header.setText(curent.getHeaderLabel());

            ImageView edit_btn = (ImageView) convertView
                    .findViewById(R.id.img_edit_btn);
            // The edit button carries the item that starts this section, so its click handler can
            // tell which section was tapped.
            edit_btn.setTag(curent);
        } else {
            nav_header.setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_nav_item_icon);
        // Cancels any image request still pending from the row's previous item, so a late response
        // cannot paint an old logo into this row.
        VolleySingleton.cancelImageRequest(imageView);
        // setimage icon
        int logoRes = (curent != null ? curent.getLogoDrawable() : 0);
        // A null item yields 0 and takes this branch, so the else branch below only runs for a
        // non-null item with a negative logo value.
        if (logoRes > -1) {
            imageView.setImageResource(logoRes);
        } else {
            if (curent.getType() == NavigationItem.MY_LEAGUES) {
                Object tempData = curent.getData();
                if (tempData instanceof CompetitionMini) {
                    CompetitionMini cm = (CompetitionMini) tempData;
                    ImageLoader picloader = VolleySingleton.getInstance().getImageLoader();
                    String logoUrl = Constants.getLeagueLogoUrl(cm.getCompetitionId(), true);
                    if (logoUrl != null) {
                        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
                                R.drawable.league_invert, R.drawable.league_invert);
                        // The tag keeps the request handle that cancelImageRequest uses the next
                        // time this view is bound.
                        imageView.setTag(picloader.get(logoUrl, listener));
                    } else {
                        imageView.setImageResource(R.drawable.league_invert);
                    }
                } else {
                    imageView.setImageResource(R.drawable.transprent_img);
                }
            } else if (curent.getType() == NavigationItem.MY_TEAM) {
                Object tempData = curent.getData();
                if (tempData instanceof TeamMini) {
                    TeamMini team=(TeamMini)tempData;
                    // A team logo identifier of 0 or less means there is no bundled drawable, so
                    // the logo URL is built from the team id; otherwise the identifier is used as
                    // the drawable resource.
                    if(team.getTeamLogoIdentifier()<=0){
                        ImageLoader picloader = VolleySingleton.getInstance().getImageLoader();
                        String logoUrl = Constants.getTeamLogoUrl(team.getTeamId());
                        if (logoUrl != null) {
                            ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
                                    R.drawable.league_invert, R.drawable.league_invert);
                            imageView.setTag(picloader.get(logoUrl, listener));
                        } else {
                            imageView.setImageResource(R.drawable.league_invert);
                        }

                    }else{
                        imageView.setImageResource(team.getTeamLogoIdentifier());
                    }

                } else {
                    imageView.setImageResource(R.drawable.transprent_img);
                }
            } else {
                imageView.setImageResource(R.drawable.transprent_img);
            }
        }

        // This runs after the icon step, so for news items with a thumbnail the remote image
        // replaces whatever icon was set above.
        if(curent!=null && curent.getType()==NavigationItem.NEWS && !TextUtils.isEmpty(curent.getNewsSideThumb())){
            ImageLoader picloader = VolleySingleton.getInstance().getImageLoader();
            String url = curent.getNewsSideThumb();
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.league_invert, R.drawable.league_invert);
            imageView.setTag(picloader.get(url, listener));
        }

        // A null item gives an empty label, which clears the text left by a recycled row.
        item_lable.setText((curent != null ? curent.getContentTitle() : ""));

        return convertView;
    }

    @Override
    public int getCount() {
        return (mNavigationItem != null ? mNavigationItem.size() : 0);
    }

    @Override
    public NavigationItem getItem(int position) {
        // Returns null for negative positions and for positions past the end; getView relies on
        // this for position - 1. The list must be non-null when this is called.
        if (mNavigationItem.size() > position && position > -1)
            return mNavigationItem.get(position);
        return null;
    }

    /**
     * Only swaps the list reference; the rows change once the adapter is told its data changed.
     */
    public void setData(ArrayList<NavigationItem> navigationItem) {
        mNavigationItem = navigationItem;
    }
}
