/*
 * Serializable description of a playable link: name, URL, logo URL, flags for flash, web-view and
 * M3U8 playback, and player and app-to-install indices. The three constructors fill different
 * subsets of these fields. Fields a constructor skips keep Java defaults (null, false, 0); for
 * example, a link built with the name, URL and M3U8 constructor reports player index 0 until
 * setPlayerIndex is called.
 */
package com.dalrotra.cricket.entity;

import java.io.Serializable;

public class LinkData implements Serializable {

    /**
     * Fixed serialization version; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = -955465812233123012L;

    private String mName;

    private String mUrl;
    
    private String mLogoUrl;
    
    private boolean mIsFlashLink;
    
    private boolean mIsInWebView;

    private int mPlayerIndex;

    private int mAppToInstallIndex;
    
    private boolean isM3U8Playable;
    
    /**
     * Set only through setLinkFromPage; false by default.
     */
    private boolean mLinkFromPage;

    public boolean isFlashLink() {
        return mIsFlashLink;
    }

    
    public boolean isInWebView() {
        return mIsInWebView;
    }
    
    public String getName() {
        return mName;
    }
    
    public void setName(String name) {
        mName=name;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url){
        mUrl = url;
    }

    /**
     * The only constructor that sets the M3U8 flag; the other two leave it false.
     */
    public LinkData(String name, String url, boolean isM3u8Playable) {
        mName = name;
        mUrl = url;
        isM3U8Playable = isM3u8Playable;
    }

    /**
     * Leaves the web-view flag false.
     */
    public LinkData(String name, String url, String logoUrl, boolean isFlashLink, int playerIndex, int appToInstallIndex) {
        mName = name;
        mUrl = url;
        mLogoUrl = logoUrl;
        mIsFlashLink = isFlashLink;
        mPlayerIndex = playerIndex;
        mAppToInstallIndex = appToInstallIndex;
    }

    /**
     * isInWebView is a boxed Boolean, so passing null throws NullPointerException when it is
     * unboxed into the field.
     */
    public LinkData(String name, String url, String logoUrl, Boolean isInWebView,  boolean isFlashLink, int playerIndex, int appToInstallIndex) {
        mName = name;
        mUrl = url;
        mLogoUrl = logoUrl;
        mIsFlashLink = isFlashLink;
        mIsInWebView = isInWebView;
        mPlayerIndex= playerIndex;
        mAppToInstallIndex = appToInstallIndex;
    }

    public boolean isM3u8Playable() {
        return isM3U8Playable;
    }

    public int getPlayerIndex() {
        return mPlayerIndex;
    }

    public int getAppToInstallIndex() {
        return mAppToInstallIndex;
    }


    public void setLinkFromPage(boolean fromPage) {
        mLinkFromPage=fromPage;
        
    }


    public boolean isLinkFromPage() {
        return mLinkFromPage;
    }
    
    /**
     * Lets the player index change after construction.
     */
    public void setPlayerIndex(int index) {
        mPlayerIndex= index;
    }

    /**
     * Page links are built with the short constructor and get their app-to-install index here.
     */
    public void setAppToInstallIndex(int index) {
        mAppToInstallIndex= index;
    }
    

}
