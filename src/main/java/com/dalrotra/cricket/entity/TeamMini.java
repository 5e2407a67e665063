/*
 * Serializable team name and id, with a drawable identifier that is looked up once at
 * construction.
 */
package com.dalrotra.cricket.entity;

import com.dalrotra.cricket.WatchCricketApp;

import java.io.Serializable;

public class TeamMini implements Serializable {
	private static final long serialVersionUID = 8932535441150571601L;
	private String mTeamName;
	private String mTeamId;
	private int mTeamLogoIdentifier;

	public TeamMini(String name, String id) {
		mTeamName = name;
		mTeamId = id;
		// The resource name is "flag" plus the id, so id "12" looks up "flag12".
		mTeamLogoIdentifier = WatchCricketApp
				.getDrawableIdentifier("flag" + mTeamId);
	}

	public String getTeamName() {
		return mTeamName;
	}

	public String getTeamId() {
		return mTeamId;
	}

	public int getTeamLogoIdentifier() {
		return mTeamLogoIdentifier;
	}
}
