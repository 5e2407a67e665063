/*
 * Holds the team and status fields of one innings, read once from a JSON object in the constructor
 * and never changed afterwards.
 */
package com.dalrotra.cricket.entity;

import org.json.JSONObject;

public class TeamInfo {
	private String Battingteam, Bowlingteam, InnStatus, InnDeclare, PlayDate,
			Battingteam_Id, Bowlingteam_Id;

	/**
	 * Each field goes through ScorecardData.getString, so an absent key or a "null" value leaves
	 * that field null. A null jsonObject throws.
	 */
	public TeamInfo(JSONObject jsonObject) {
		Battingteam = ScorecardData.getString(jsonObject, "batteam");
		Bowlingteam = ScorecardData.getString(jsonObject, "bowlteam");
		InnStatus = ScorecardData.getString(jsonObject, "innstatus");
		InnDeclare = ScorecardData.getString(jsonObject, "inndeclare");
		PlayDate = ScorecardData.getString(jsonObject, "playdate");
		Battingteam_Id = ScorecardData.getString(jsonObject, "batteamid");
		Bowlingteam_Id = ScorecardData.getString(jsonObject, "bowlteamid");
	}

	public String getBattingteam() {
		return Battingteam;
	}

	public String getBowlingteam() {
		return Bowlingteam;
	}

	public String getInnStatus() {
		return InnStatus;
	}

	public String getInnDeclare() {
		return InnDeclare;
	}

	public String getPlayDate() {
		return PlayDate;
	}

	public String getBattingteam_Id() {
		return Battingteam_Id;
	}

	public String getBowlingteam_Id() {
		return Bowlingteam_Id;
	}
}
