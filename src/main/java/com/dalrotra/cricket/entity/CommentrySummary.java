/*
 * Holds an over summary for commentary: score fields, striker, non-striker, bowler and per-ball
 * runs, and precomputes two display strings from them in the constructor.
 */
package com.dalrotra.cricket.entity;

import android.text.SpannableString;

import java.util.ArrayList;

public class CommentrySummary {

	//this summary for commentry only
	public final String mScore , mOver ,mRuns,mWicket,mBalls,mCrr;
	public final CommBatsmen mCommStriker;
	public final CommBatsmen mCommNonStriker;
	public final CommBowler mCommBowler;
	
	private final ArrayList<OverRunInfo> mOverRunInfoList;
	
	public final int mInnings;
	public final String mBatTeamName;
	public final SpannableString mOverInfoText;
	public final String mBowlerFigure;
	
	
	public CommentrySummary(String score,String over,String runs,String wicket,String balls,String crr,CommBatsmen striker,CommBatsmen nonstriker,
			CommBowler bowler,int inning,ArrayList<OverRunInfo> overRunInfoList,String batTeamName)
	{
		mScore = score;
		mOver = over;
		mRuns = runs;
		mWicket = wicket;
		mBalls = balls;
		mCrr = crr;
		mCommStriker = striker;
		mCommNonStriker =nonstriker;
		mCommBowler = bowler;
		mInnings = inning;
		mOverRunInfoList = overRunInfoList;
		mBatTeamName = batTeamName;
		
		// overRunInfoList must be non-null; with runs "7" and entries whose mRun are "1", "4" and
		// "2", the text is "7 Runs      1  4  2".
		String overInfoText = mRuns + " Runs    ";
		for(int i=0;i<mOverRunInfoList.size();i++)
		{
			overInfoText += "  " + mOverRunInfoList.get(i).mRun;
		}
		
		mOverInfoText = new SpannableString(overInfoText);
		
		//overs-maidens-runs-wickets
		mBowlerFigure = mCommBowler.mOver + "-" + mCommBowler.mMaiden + "-" + mCommBowler.mRun + "-" + mCommBowler.mWicket;
	}
	
}
