/*
 * Describes one app tab: a name, meta text, category code, visibility flag and up to three URLs,
 * and chooses at read time which URL a caller gets. The constructor passes any URL not starting
 * with "http" through CricUtility.isOldProperUrl. The tab and tracker URLs win only when the
 * caller asks for the new UI and the stored value starts with "http".
 */
package com.dalrotra.cricket.entity;

import com.dalrotra.cricket.util.CricUtility;

import java.io.Serializable;

public class AppTab implements Serializable {

	private static final long serialVersionUID = 1800707694378739583L;

	public static final int CATEGORY_LIVE_MATCH = 1;

	public static final int CATEGORY_LIVE_TV = 5;
	
	public static final int CATEGORY_SERIES = 30;
	
	public static final int CATEGORY_TEAM = 31;
	
	public static final int CATEGORY_NEWS = 32;

	private String mName;
	
	private String mUrl;

	private String mMeta;

	private int mCategory;
	
	//1 means visible
	private int mVisibility;
	
	//url opened after clicking on an item of the list
	private String mTabUrl;

	private String mTrakerUrl;

	public boolean isVisible()
	{
		// Only the exact value 1 counts as visible; 0, 2 or any other number hides the tab.
		return (mVisibility == 1)? true: false;
	}

	public AppTab(String name,String url,String meta,int category,int visible,String tabUrl,String trakerUrl)
	{
		mName = name;
		mUrl = (url.startsWith("http"))? url :CricUtility.isOldProperUrl(url);
		mMeta = meta;
		mCategory = category;
		mVisibility = visible;
		
		// Any exception from the conversions below is swallowed, so a failing tab URL leaves both
		// later URLs null, and a failing tracker URL leaves only the tracker URL null.
		try
		{
			mTabUrl = (tabUrl == null ||  !tabUrl.startsWith("http"))?  CricUtility.isOldProperUrl(tabUrl) : tabUrl;
			mTrakerUrl = (trakerUrl == null || !trakerUrl.startsWith("http"))? CricUtility.isOldProperUrl(trakerUrl) : trakerUrl;
		}
		catch(Exception e)
		{

		}
	}

	public String getName() {
		return mName;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getMeta() {
		return mMeta;
	}

	public int getCategory() {
		return mCategory;
	}

	public String getUrl(boolean newUi)
	{
		if(newUi && mTabUrl != null && mTabUrl.startsWith("http"))
		{
			return mTabUrl;
		}
		
		return mUrl;
	}
	
	
	/**
	 * Tries the tracker URL only under the new UI, otherwise delegates to getUrl(newApi), so newUi
	 * false with newApi true yields the tab URL when valid, else mUrl.
	 */
	public String getTrakerUrl(boolean newUi,boolean newApi)
	{
		if(newUi && mTrakerUrl != null && mTrakerUrl.startsWith("http"))
		{
			return mTrakerUrl;
		}
		
		return getUrl(newApi); 
	}
}
