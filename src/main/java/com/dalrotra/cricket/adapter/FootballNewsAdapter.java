/*
 * Shows football news items as rows with a title and a remote thumbnail. The list lives in this
 * class, is replaced through setData, and is read by getCount and getItem. Thumbnails load through
 * the shared Volley image loader, and the request handle is kept on the view so it can be
 * cancelled when the row is recycled.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.FootballNewsItem;
import com.dalrotra.cricket.volley.VolleySingleton;

import java.util.ArrayList;

public class FootballNewsAdapter extends ArrayAdapter<FootballNewsItem> {

	private ArrayList<FootballNewsItem> mNewsList;

	public FootballNewsAdapter(Context context, int res) {
		super(context, res);
	}

	public void setData(ArrayList<FootballNewsItem> list) {
		mNewsList = list;
	}

	public ArrayList<FootballNewsItem> getNewsList() {
		return mNewsList;
	}

	@Override
	public FootballNewsItem getItem(int position) {
		// Returns null for a missing list or an out-of-range position; getView then dereferences
		// the result, so it must only be called with positions below getCount.
		if (mNewsList != null && position < mNewsList.size() && position >= 0)
			return mNewsList.get(position);
		return null;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.football_news_list_item, null);
		}
		ImageView thumbView = (ImageView) view
				.findViewById(R.id.img_news_snap);
		TextView titleTxt = (TextView) view.findViewById(R.id.txt_news_title);
		FootballNewsItem item = getItem(position);

		// Drops a request still pending for the row's previous item before binding the new one.
		VolleySingleton.cancelImageRequest(thumbView);
		// Without a thumbnail URL the transparent image is set, which also clears a picture left
		// on a recycled row.
		if (item.getThumb() != null) {
			ImageLoader imgLoader = VolleySingleton.getInstance()
					.getImageLoader();
			ImageLoader.ImageListener imgListner = ImageLoader.getImageListener(thumbView,
					R.drawable.transprent_img, R.drawable.transprent_img);

			// The request handle stored in the tag is what the next cancelImageRequest call
			// cancels.
			thumbView.setTag(imgLoader.get(item.getThumb(), imgListner));
		} else {
			thumbView.setImageResource(R.drawable.transprent_img);
		}

		titleTxt.setText(item.getTitle());
		return view;
	}

	@Override
	public int getCount() {
		return (mNewsList != null ? mNewsList.size() : 0);
	}

}
