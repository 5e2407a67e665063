/*
 * Groups one innings: batting and bowling lists, score, extras, team info and yet-to-bat text. All
 * of these are stored by reference exactly as passed to the constructor, so the getters return the
 * same list objects and edits made through them change this innings.
 */
package com.dalrotra.cricket.entity;

import java.util.ArrayList;

public class MatchInnings {
    /**
     * Public and final with no getter; its elements are untyped Objects, so readers must cast
     * them.
     */
    public final ArrayList<Object> mScorecardInfo;
    private ArrayList<Batsmen> mBastmen;
	private ArrayList<Bowler> mBowlers;
    private InningsScore mInningsScore;
	private InningsExtra mInningsExtra;
	private TeamInfo mTeamInfo;
	private String mYetToBat;

	public MatchInnings(ArrayList<Object> scorecardInfo, ArrayList<Batsmen> bastmen, ArrayList<Bowler> bowlers,
			InningsScore inningsScore, InningsExtra inningsExtra, TeamInfo teamInfo, String yetToBat){
        mScorecardInfo = scorecardInfo;
		mBastmen = bastmen;
		mBowlers = bowlers;
		mInningsScore = inningsScore;
		mInningsExtra = inningsExtra;
		mTeamInfo = teamInfo;
		mYetToBat = yetToBat;
    }

	public String getYetToBat() {
		return mYetToBat;
	}

	public TeamInfo getTeamInfo() {
		return mTeamInfo;
	}

	public InningsScore getmInningsScore(){
		return mInningsScore;
	}

	public InningsExtra getInningsExtra() {
		return mInningsExtra;
	}

	public ArrayList<Batsmen> getmInngsBatsmen(){
		return mBastmen;
	}

	public ArrayList<Bowler> getInngsBowlers() {
		return mBowlers;
	}

}
