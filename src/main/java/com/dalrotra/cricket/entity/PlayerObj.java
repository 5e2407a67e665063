/*
 * Serializable description of a video player. The constructor sets the package name, player name,
 * description, title and an isPlayer flag once. A minimum Android version and an alternate
 * PlayerObj are set afterwards through setters. Alternates can chain, because each alternate is
 * itself a PlayerObj with its own alternate field.
 */
package com.dalrotra.cricket.entity;

import java.io.Serializable;

public class PlayerObj implements Serializable {

	private static final long serialVersionUID = 8978639403946246902L;
	private String mPackageName,mVideoPlayerName,mDescription,mTitle;
	/**
	 * Null unless setAlternatePlayer is called. Serializing this object also serializes the whole
	 * alternate chain.
	 */
	private PlayerObj alternatePlayer;
	/**
	 * Stays 0 until setMinimumAndroidVersion is called.
	 */
	private int minimumAndroidVersion;
	private boolean mPlayer;
	
	public PlayerObj(String packageName,String videoPlayerName,String description,String title,boolean isPlayer) {
		this.mPackageName = packageName;
		this.mVideoPlayerName = videoPlayerName;
		this.mDescription = description;
		this.mTitle = title;
		this.mPlayer = isPlayer;
	}

	/**
	 * @return the mDescription
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * @return the mPackageName
	 */
	public String getPackageName() {
		return mPackageName;
	}

	/**
	 * @return the mTitle
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * @return the mVideoPlayerName
	 */
	public String getVideoPlayerName() {
		return mVideoPlayerName;
	}
	
	/**
	 * @return the mPlayer
	 */
	public boolean isPlayer() {
		return mPlayer;
	}
	
	public void setMinimumAndroidVersion(int version)
	{
		this.minimumAndroidVersion = version;
	}

	public void setAlternatePlayer(PlayerObj alternatePlayer) {
		this.alternatePlayer = alternatePlayer;
	}

	/**
	 * @return the alternatePlayer
	 */
	public PlayerObj getAlternatePlayer() {
		return alternatePlayer;
	}

	/**
	 * @return the minimumAndroidVersion
	 */
	public int getMinimumAndroidVersion() {
		return minimumAndroidVersion;
	}
	
	
}
