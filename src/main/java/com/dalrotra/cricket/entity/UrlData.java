/*
 * Serializable description of one channel entry: its link list, name, logo, priority, two team
 * labels, a message and flags for ads, player need and forced in-app playback. No setters exist,
 * so every value is fixed by the constructor.
 */
package com.dalrotra.cricket.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class UrlData implements Serializable{

	private static final long serialVersionUID = -629942007691953940L;
	private ArrayList<LinkData> mUrl;
	private String mName;
	private boolean mDisplayAd;
	private String mChannelLogo;
	private int mPriority;
	private String mTeam1;
	private String mTeam2;
	private String mMsg;
	private boolean mRequiredPlayer;
	/**
	 * Final, so it is set only in the constructor.
	 */
	private final boolean mIsForcePlayInInappPlayer;
	
	public boolean isRequiredPlayer() {
		return mRequiredPlayer;
	}

	public boolean isForcePlayInInappPlayer(){
		return mIsForcePlayInInappPlayer;
	}
	
	public String getMsg() {
		return mMsg;
	}

	public int getPriority() {
		return mPriority;
	}

	

	public String getTeam1() {
		return mTeam1;
	}

	public String getTeam2() {
		return mTeam2;
	}

	

	public UrlData(ArrayList<LinkData> url, String channelName,
			boolean displayAd, String channelLogo, int priority, String team1,
			String team2, String msg,boolean requiredPlayer,boolean forcePlayInInappPlayer) {
		// The list reference is kept as passed, so later changes the caller makes to that list
		// show through getUrl.
		mUrl = url;
		mName = channelName;
		mDisplayAd = displayAd;
		mChannelLogo = channelLogo;
		mPriority = priority;
		mTeam1 = team1;
		mTeam2 = team2;
		mMsg = msg;
		mRequiredPlayer = requiredPlayer;
		mIsForcePlayInInappPlayer = forcePlayInInappPlayer;
	}

	public ArrayList<LinkData> getUrl() {
		return mUrl;
	}

	public String getName() {
		return mName;
	}

	public boolean isDisplayAd() {
		return mDisplayAd;
	}
}
