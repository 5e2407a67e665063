package com.dalrotra.cricket.util;

import android.content.Context;
import android.content.Intent;

import com.dalrotra.cricket.NewsDetailsActivity;
import com.dalrotra.cricket.entity.FootballNewsItem;

import java.util.ArrayList;

public class LauncherUtility {

	/**
	 * Only the selected item goes into the extras, while the whole list is handed over statically
	 * before the start. position must be a valid index.
	 */
	public static void launchNewsDetails(Context context, String selectedUrl, ArrayList<FootballNewsItem> newsList, int position)
	{
		Intent intent = new Intent();
		intent.putExtra(Constants.INTENT_EXTRA_BASEURL, selectedUrl);
		intent.putExtra(Constants.INTENT_EXTRA_NEWS_LIST, newsList.get(position));
		intent.putExtra(Constants.INTENT_EXTRA_SELECTED_POSITION, position);
		NewsDetailsActivity.setListData(newsList);
		intent.setClass(context, NewsDetailsActivity.class);
		context.startActivity(intent);
		
	}
	
	
}
