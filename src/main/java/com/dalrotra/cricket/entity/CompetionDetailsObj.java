/*
 * Pairs a numeric id with a display title and builds two fixed lists of such entries, one
 * depending on a category code.
 */
package com.dalrotra.cricket.entity;

import java.util.ArrayList;

public class CompetionDetailsObj {

	private String mTitle;
	
	private int mId;

	/**
	 * The constants 101 to 104 are the values stored in mId; one id can carry different titles, as
	 * 103 is "POINTS TABLE" in one list and "STANDINGS" in the other.
	 */
	public static final int COMPETION_LIVE = 101;

	public static final int COMPETITION_SCHEDULE = 102;

	public static final int COMPETIION_STANDINGS = 103;
	
	public static final int COMPETION_TEAM = 104;
	
	
	public CompetionDetailsObj(int id,String title)
	{
		mTitle = title;
		mId=id;
	}
	
	
	public String getTitle()
	{
		return mTitle;
	}
	
	
	public int getCompetionDetailsId()
	{
		return mId;
	}
	

	/**
	 * Always starts with the recent and upcoming entries in that order; only comptCategory 1 adds
	 * the points table as a third entry, so 0 or 2 give two entries.
	 */
	public static ArrayList<CompetionDetailsObj> getMainComptList(int comptCategory)
	{
		ArrayList<CompetionDetailsObj> compListObj = new ArrayList<CompetionDetailsObj>();
		
		compListObj.add(new CompetionDetailsObj(COMPETION_LIVE, "RECENT MATCHES"));
		
		compListObj.add(new CompetionDetailsObj(COMPETITION_SCHEDULE, "UPCOMMING MATCHES"));
		
		if(comptCategory == 1)
		compListObj.add(new CompetionDetailsObj(COMPETIION_STANDINGS, "POINTS TABLE"));
		
		
		return compListObj;
	}
	
	
	/**
	 * Builds a new three-entry list on every call, standings first, so changes to one result do
	 * not affect later calls.
	 */
	public static ArrayList<CompetionDetailsObj> getTeamComptList()
	{
		ArrayList<CompetionDetailsObj> compListObj = new ArrayList<CompetionDetailsObj>();
		compListObj.add(new CompetionDetailsObj(COMPETIION_STANDINGS, "STANDINGS"));
		compListObj.add(new CompetionDetailsObj(COMPETITION_SCHEDULE, "SCHEDULE"));
		compListObj.add(new CompetionDetailsObj(COMPETION_TEAM, "TEAMS"));
		return compListObj;
	}
	
}
