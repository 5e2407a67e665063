/*
 * Shows news items as rows with a title and a description rendered from HTML, plus a thumbnail
 * loaded through the shared Volley image loader. The list is set through setNewsList and read by
 * getCount and getItem. The request handle is kept on the image view so it can be cancelled when
 * the row is recycled.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.NewsItem;
import com.dalrotra.cricket.volley.VolleySingleton;

import java.util.ArrayList;

public class NewsListAdapter extends ArrayAdapter<NewsItem> {

	/**
	 * Backing list; ArrayAdapter's own storage is never filled.
	 */
	ArrayList<NewsItem> mNewsList;

	public NewsListAdapter(Context context, int res) {
		super(context, res);
	}

	public ArrayList<NewsItem> getNewsList() {
		return mNewsList;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View vView = view;
		if (vView == null) {
			vView = LayoutInflater.from(getContext()).inflate(
					R.layout.news_list_item, null);
		}

		TextView tTitle = (TextView) vView.findViewById(R.id.txt_title);
		TextView tDesc = (TextView) vView.findViewById(R.id.txt_description);
		ImageView imgThumbImg = (ImageView) vView
				.findViewById(R.id.img_thumb_img);
		NewsItem item = getItem(position);
		// Html.fromHtml turns markup in the text into styled text; a null item gives "".
		tTitle.setText(Html.fromHtml(item != null ? item.getTitle() : ""));
		tDesc.setText(Html.fromHtml(item != null ? item.getDesc() : ""));
		// Cancels the previous item's thumbnail request before this row is rebound.
		VolleySingleton.cancelImageRequest(imgThumbImg);
		// Without a thumbnail URL the transparent image is set, which clears a picture left on a
		// recycled row.
		if (item != null && item.getThimbUrl()!=null) {
			ImageLoader picloader = VolleySingleton.getInstance()
					.getImageLoader();
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(imgThumbImg,
					R.drawable.transprent_img, R.drawable.transprent_img);

			imgThumbImg.setTag(picloader.get(item.getThimbUrl(), listener));
		} else {
			imgThumbImg.setImageResource(R.drawable.transprent_img);
		}
		return vView;
	}

	@Override
	public NewsItem getItem(int position) {
		// Has no bounds check, so it relies on the list view asking only for positions below
		// getCount.
		if (mNewsList != null)
			return mNewsList.get(position);
		return null;
	}

	public void setNewsList(ArrayList<NewsItem> newsList) {
		mNewsList = newsList;
	}

	@Override
	public int getCount() {
		return (mNewsList != null ? mNewsList.size() : 0);
	}

}
