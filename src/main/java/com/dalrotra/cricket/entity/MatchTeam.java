/*
 * Describes one team by id, name and optional short name, with a national marker and a checked
 * state that callers can set or flip. Both constructors resolve a drawable id for "flag" plus the
 * team id once, at construction. The class is Serializable.
 */
package com.dalrotra.cricket.entity;

import com.dalrotra.cricket.WatchCricketApp;

import java.io.Serializable;

public class MatchTeam implements Serializable {

	private static final long serialVersionUID = 6495610424348895358L;
	private String teamName;
	private String teamId;
	private String mShortName;
    private int mTeamLogoIdentifier;
	private boolean mIsNtaional;
	private boolean mIsChecked;

	/**
	 * Leaves the short name null, so getTeamShortName falls back to the full name.
	 */
	public MatchTeam(String teamId, boolean isNational, String name) {
		this.teamId = teamId;
		this.mIsNtaional = isNational;
		this.teamName = name;
        this.mTeamLogoIdentifier = WatchCricketApp.getDrawableIdentifier("flag" + teamId);
	}

    /**
     * Leaves the national marker at its default of false.
     */
    public MatchTeam(String teamId, String shortName, String teamName){
        this.teamId = teamId;
        this.teamName = teamName;
        this.mShortName = shortName;
        this.mTeamLogoIdentifier = WatchCricketApp.getDrawableIdentifier("flag" + teamId);
    }

	public int getTeamLogoIdentifier() {
        return mTeamLogoIdentifier;
    }

    public String getname() {
		return teamName;
	}

	public String getid() {
		return teamId;
	}

	public boolean isNtaional() {
		return mIsNtaional;
	}

	public boolean isChecked() {
		return mIsChecked;
	}

	public void setChecked(boolean isChecked) {
		mIsChecked = isChecked;
	}

	public void toggleChecked() {
		if(mIsChecked)
			mIsChecked = false;
		else
			mIsChecked = true;
	}

	/**
	 * Only null falls back to the full name; an empty short name is returned as is.
	 */
	public String getTeamShortName(){
		return mShortName == null ? teamName : mShortName;
	}

}
