/*
 * Holds one news category from the config as a pair of a display name and an id, both set once by
 * the constructor.
 */
package com.dalrotra.cricket.entity;

/**
 * One news category of the news config: its name, shown as the page title, and its id, used to
 * request its list.
 */
public class NewsConfigElement {
	private String mName;
	private String mId;

	public NewsConfigElement(String name, String id) {
		mName = name;
		mId = id;
	}

	public String getmName() {
		return mName;
	}

	public String getmId() {
		return mId;
	}
}
