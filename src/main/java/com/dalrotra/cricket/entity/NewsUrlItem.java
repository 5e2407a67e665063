/*
 * Holds one named news source built from JSON. name and url are required, and thumburl is
 * optional. Both URLs pass through Utility.getConfigUrl before they are stored.
 */
package com.dalrotra.cricket.entity;

import com.dalrotra.cricket.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsUrlItem {
	private String name;
	private String url;
	private String mThumbUrl;

	public NewsUrlItem(JSONObject obj) throws JSONException {
		this.name = obj.getString("name");
		this.url = Utility.getConfigUrl(obj.getString("url"));
		// optString gives an empty string for a missing thumburl, so getConfigUrl receives an
		// empty value here rather than null.
		mThumbUrl = Utility.getConfigUrl(obj.optString("thumburl"));
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
	
	public String getThumb() {
		return mThumbUrl;
	}
}
