package com.dalrotra.cricket.util;

import android.content.Context;
import android.content.Intent;

import com.dalrotra.cricket.NewsDetailsActivity;
import com.dalrotra.cricket.entity.FootballNewsItem;

import java.util.ArrayList;

public class LauncherUtility {

	/**
	 * Only the selected item goes into the extras, while the whole list is handed over statically
	 * before the start. position must be a valid index. Extra keys are literal strings that the
	 * receiver must match exactly.
	 */
	public static void launchNewsDetails(Context context, String selectedUrl, ArrayList<FootballNewsItem> mlistData, int position)
	{
		Intent intent = new Intent();
		intent.putExtra(Constants.INTENT_EXTRA_BASEURL, selectedUrl);
		intent.putExtra(Constants.INTENT_EXTRA_NEWS_LIST, mlistData.get(position));
		intent.putExtra(Constants.INTENT_EXTRA_SELECTED_POSITION, position);
		NewsDetailsActivity.setListData(mlistData);
		intent.setClass(context, NewsDetailsActivity.class);
		context.startActivity(intent);
		
	}
	
	
}
