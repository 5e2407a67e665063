/*
 * Lists named links in an ArrayAdapter-backed view with case-insensitive substring search. The
 * adapter keeps a master list, set through setData, and a filtered list that getCount, getItem and
 * getView read. The list passed to the constructor goes only to ArrayAdapter and is not what gets
 * displayed. The filtered list starts empty, so nothing shows until a filter pass publishes
 * results.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.UrlData;

import java.util.ArrayList;
import java.util.List;

public class CricketLinkAdapter extends ArrayAdapter<UrlData> {
    private LayoutInflater mInflater;
    /**
     * Master list that every filter pass searches; mSearchData holds the currently displayed
     * subset.
     */
    private ArrayList<UrlData> mAllSearchResult;
    private ArrayList<UrlData> mSearchData;
    private ModelFilter filter;

    public CricketLinkAdapter(Context context, int resource,
                              int textViewResourceId, List<UrlData> objects) {
        super(context, resource, textViewResourceId, objects);
        mInflater = LayoutInflater.from(context);
        mAllSearchResult = new ArrayList<UrlData>();
        mSearchData = new ArrayList<UrlData>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UrlData mData = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tv_channel_list_element,
                    parent, false);
        }
        TextView mTxtName = (TextView) convertView.findViewById(R.id.txt_view_name);
        // Rows with no data or no name show empty text so a recycled view does not keep an old
        // name.
        if (mData != null && mData.getName() != null) {
            mTxtName.setText(mData.getName());
        } else {
            mTxtName.setText("");
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mSearchData.size();
    }

    @Override
    public UrlData getItem(int position) {
        // Reads the filtered list, so position must be below getCount or the ArrayList throws.
        return mSearchData.get(position);
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused for every query.
        if (filter == null)
            filter = new ModelFilter();
        return filter;
    }

    private class ModelFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this off the UI thread. The query is trimmed and lowercased; an empty
            // query returns the master list itself rather than a copy. Otherwise lowercased names
            // are matched by substring, so " One " matches "Channel One".
            constraint = constraint.toString().trim().toLowerCase();
            ArrayList<UrlData> filterList = mAllSearchResult;
            FilterResults result = new FilterResults();
            if (TextUtils.isEmpty(constraint.toString())) {
                result.values = filterList;
                result.count = filterList.size();
            } else {
                ArrayList<UrlData> filteredList = new ArrayList<UrlData>();
                for (int i = 0; i < filterList.size(); i++) {
                    UrlData mData = filterList.get(i);
                    if (mData != null && mData.getName() != null && mData.getName().toLowerCase().contains(constraint)) {
                        filteredList.add(mData);
                    }
                }
                result.values = filteredList;
                result.count = filteredList.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            try {
                // Swaps in the published list and redraws; any exception here is dropped, leaving
                // the previous results shown.
                mSearchData = (ArrayList<UrlData>) results.values;
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces the master list and ignores null; the displayed list changes only at the next
     * filter pass.
     */
    public void setData(ArrayList<UrlData> allSearchResult) {
        if (allSearchResult != null) {
            mAllSearchResult = allSearchResult;
        }
    }

    /**
     * Counts the master list, not the filtered rows that getCount reports.
     */
    public int getAllDatalength() {
        return mAllSearchResult != null ? mAllSearchResult.size() : 0;
    }

    public boolean ismIsFlash() {
        return false;
    }
}
