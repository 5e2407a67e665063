/*
 * Stores the raw response text unchanged as the news detail body. parseData does no parsing and
 * returns false.
 */
package com.dalrotra.cricket.entity;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class NewsDeatilsData extends AuthErrorHandler {
	

	private String mNewsDetails;

	@Override
    public boolean parseData(final String result) throws XmlPullParserException, IOException, JSONException
    {
		mNewsDetails = result;
        return false;
    }

	public String getNewsDetails() {
		return mNewsDetails;
	}

}
