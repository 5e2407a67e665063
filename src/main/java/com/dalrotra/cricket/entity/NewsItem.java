/*
 * Serializable holder for one news story: title, description, link, guid, thumbnail URL and photo
 * URL. The fields are filled through setters and read through getters.
 */
package com.dalrotra.cricket.entity;

import java.io.Serializable;

public class NewsItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored instances readable for as long as this value stays the
	 * same.
	 */
	private static final long serialVersionUID = 311665384422466005L;

	private String mTitle, mDesc, mLink, mGuid, mThimbUrl, mPhotoUrl;

	public String getTitle() {
		return mTitle;
	}

	public String getDesc() {
		return mDesc;
	}

	public String getLink() {
		return mLink;
	}

	public String getGuid() {
		return mGuid;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public void setDESCRIPTION(String discription) {
		this.mDesc = discription;
	}

	public void setLINK(String linkHref) {
		this.mLink = linkHref;
	}

	public void setGUID(String guId) {
		this.mGuid = guId;
	}

	/**
	 * setUrl fills the thumbnail field that getThimbUrl returns, not the link.
	 */
	public void setUrl(String url) {
		this.mThimbUrl = url;
	}

	public String getThimbUrl() {
		return mThimbUrl;
	}

	public void setPhotoUrl(String url) {
		this.mPhotoUrl = url;
	}

	public String getPhotoUrl()
	{
		return mPhotoUrl;
	}
}
