/*
 * Parses a news configuration object. Each entry of the "rssdata" array becomes a
 * NewsConfigElement built from its name and id, and the top-level "url" string is stored beside
 * the list. Both are read afterwards through the getters.
 */
package com.dalrotra.cricket.entity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class NewsConfigData extends AuthErrorHandler {

    private ArrayList<NewsConfigElement> mNewsConfigList;
    private String mUrl;

    @Override
    public boolean parseData(final String result) throws XmlPullParserException, IOException, JSONException
    {
        JSONObject obj = new JSONObject(result);
        JSONArray newsArray = obj.getJSONArray("rssdata");
        NewsConfigElement newsConfigObj;
        mNewsConfigList=new ArrayList<NewsConfigElement>();
        for (int i=0;i<newsArray.length();i++)
        {
            JSONObject newsConfigElement = newsArray.getJSONObject (i);
            // getString throws when an element has no name or no id, so one incomplete element
            // fails the whole parse. The list filled so far stays in mNewsConfigList.
            newsConfigObj = new NewsConfigElement(newsConfigElement.getString("name"),newsConfigElement.getString("id"));
            mNewsConfigList.add(newsConfigObj);
        }
        // url is read after the list, so if it is missing the exception leaves the new list in
        // place and mUrl unchanged.
        mUrl = obj.getString("url");
        return false;
    }

    public ArrayList<NewsConfigElement> getNewsConfigList() {
        return mNewsConfigList;
    }

    public String getUrl() {
        return mUrl;
    }


}
