/*
 * Turns the "rsslist" array of a JSON object into FootballNewsItem entries, each built from its
 * own element object, and exposes the list through getmNewsItemList.
 */
package com.dalrotra.cricket.entity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class NewsListData extends AuthErrorHandler {
	public ArrayList<FootballNewsItem> getmNewsItemList() {
		return mNewsItemList;
	}

	private ArrayList<FootballNewsItem> mNewsItemList;

	@Override
    public boolean parseData(final String result) throws XmlPullParserException, IOException, JSONException
    {

		JSONObject obj = new JSONObject(result);
		JSONArray newsArray = obj.getJSONArray("rsslist");
		JSONObject newsJson;
		FootballNewsItem newsItem;
		mNewsItemList = new ArrayList<FootballNewsItem>();
		// There is no try block inside the loop, so an element that is not a JSON object throws
		// and ends parseData. Items read before it stay in mNewsItemList.
		for (int i = 0; i < newsArray.length(); i++) {
			newsJson = newsArray.getJSONObject(i);
			newsItem = new FootballNewsItem(newsJson);
			mNewsItemList.add(newsItem);
		}

        return false;
    }

}
