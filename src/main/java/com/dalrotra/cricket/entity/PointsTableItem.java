/*
 * Holds one team's row of a points table, built from a JSON object. name and id are required and
 * throw JSONException when missing. The counts, position, net run rate and points are optional and
 * default to empty strings. Every value is kept as text, so callers must parse it before sorting
 * or arithmetic.
 */
package com.dalrotra.cricket.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsTableItem {
	private String mName;
	private String mId;
	private String mGroupName;
	private String mPlayed;
	private String won;
	private String homeWon;
	private String awayWon;
	private String tie;
	private String lost;
	private String pos;
	private String netRunRate;
	private String points;

	public String getTeamName() {
		return mName;
	}

	public String getTeamId() {
		return mId;
	}

	public String getStatsPlayed() {
		return mPlayed;
	}

	public String getStatswon() {
		return won;
	}

	public String getHomeWon() {
		return homeWon;
	}

	public String getAwayWon() {
		return awayWon;
	}

	public String getTie() {
		return tie;
	}

	public String getStatslost() {
		return lost;
	}

	/**
	 * Returns the "pos" value, the team's position as the feed gives it.
	 */
	public String getIndex() {
		return pos;
	}

	public String getNetRunRate() {
		return netRunRate;
	}

	public String getPoints() {
		return points;
	}

	/**
	 * groupName comes from the enclosing group object, not from json. A missing name or id throws
	 * here, and PointsTableData then skips this row.
	 */
	public PointsTableItem(JSONObject json, String groupName) throws JSONException {
		mName = json.getString("name");
		mId = json.getString("id");
		mPlayed = json.optString("played");
		won = json.optString("won");
		homeWon = json.optString("homeWon");
		awayWon = json.optString("awayWon");
		tie = json.optString("tie");
		lost = json.optString("lost");
		pos = json.optString("pos");
		netRunRate = json.optString("netRunRate");
		points = json.optString("points");
		mGroupName = groupName;

	}

	/**
	 * @return the mGroupName
	 */
	public String getGroupName() {
		return mGroupName;
	}

}
