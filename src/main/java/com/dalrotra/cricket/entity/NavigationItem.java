/*
 * Holds one navigation menu entry: a title and a type code, plus whichever payload its constructor
 * set. The first constructor sets a header label, a method name and a data object. The second sets
 * a logo and an AppTab. The third sets a logo, a news URL and a side thumbnail. Getters for fields
 * that the chosen constructor did not set return null, or -1 for the logo.
 */
package com.dalrotra.cricket.entity;

public class NavigationItem {
    /**
     * Type codes compared against getType. They are not contiguous: LIVETV is 15.
     */
    public static final int LIVE = 1;
    public static final int MY_LEAGUES = 2;
    public static final int MY_TEAM = 3;
    public static final int NEWS = 4;
    public static final int LIVETV = 15;
    private int mType;
    private String mContentTitle;
    private AppTab mAppTab;
    private String mHeaderLabel;
    private String mMethodName;
    private Object mData;
    /**
     * -1 means no logo. Only the two constructors that take logoDrawable change it.
     */
    private int mLogoDrawable = -1;
    private String mNewsUrl;
    private String mNewsSideThumb;


    public String getHeaderLabel() {
        return mHeaderLabel;
    }

    public NavigationItem(String contentTitle, String headerLabel, int type, String methodName, Object object) {
        this.mContentTitle = contentTitle;
        this.mHeaderLabel = headerLabel;
        this.mType = type;
        mMethodName = methodName;
        mData = object;
    }
    public NavigationItem(String contentTitle, int type, int logoDrawable, AppTab objAppTab) {
        this.mContentTitle = contentTitle;
        this.mType = type;
        this.mLogoDrawable = logoDrawable;
        this.mAppTab = objAppTab;
    }
    /**
     * @return the mLogoDrawable
     */
    public int getLogoDrawable() {
    	return mLogoDrawable;
    }
	public NavigationItem(String contentTitle, int type, int logoDrawable, String newsUrl, String newsSideThumb) {
        this.mContentTitle = contentTitle;
        this.mType = type;
        this.mLogoDrawable = logoDrawable;
        this.mNewsUrl = newsUrl;
        this.mNewsSideThumb = newsSideThumb;
    }

    public Object getData() {
        return mData;
    }

    public String getMethodName() {
        return mMethodName;
    }

    public String getContentTitle() {
        return mContentTitle;
    }

    public int getType() {
        return mType;
    }
	public String getNewsSideThumb() {
		return mNewsSideThumb;
	}

	
	public String getNewsUrl() {
		return mNewsUrl;
	}

	public AppTab getAppTab() {
		return mAppTab;
	}

}
