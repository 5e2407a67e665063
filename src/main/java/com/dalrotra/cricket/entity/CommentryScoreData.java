/*
 * Bundles one commentary download: match header, the downloaded commentary list, current batsmen
 * and bowlers, current innings and the URL for the next page, plus a flag the parser sets when
 * more commentary should be fetched.
 */
package com.dalrotra.cricket.entity;

import java.util.ArrayList;

public class CommentryScoreData {

	/**
	 * Stores the given lists themselves, not copies, so later changes the caller makes to them
	 * show through the getters.
	 */
	public CommentryScoreData(MatchDeatils matchHeader,ArrayList<Commentry> commentryList,
			ArrayList<Batsmen> curBatsmen,ArrayList<Bowler> curBowler,MatchInningsMini curInngs,
			String nextUrl)
	{
		mMatchDeatils = matchHeader;
		mCommentryList = commentryList;
		mCurBatsmen = curBatsmen;
		mCurBolwler = curBowler;
		mCurInnings = curInngs;
		mNextUrl = nextUrl;
	}
	
	
	
	private MatchDeatils mMatchDeatils;
	
	private ArrayList<Commentry> mCommentryList;
	
	private ArrayList<Batsmen> mCurBatsmen;
	
	private ArrayList<Bowler> mCurBolwler;

	private MatchInningsMini mCurInnings;
	
	private final String mNextUrl;

	/**
	 * Starts false and can only be switched on through setDownloadNextCommentryData; nothing
	 * resets it.
	 */
	private boolean mDownloadNextCommentry;
	
	
	public ArrayList<Commentry> getCommentryList()
	{
		return mCommentryList;
	}
	
	
	public ArrayList<Batsmen> getCurBatsmens()
	{
		return mCurBatsmen;
	}
	
	
	public ArrayList<Bowler> getCurBowlers()
	{
		return mCurBolwler;
	}
	
	
	public MatchDeatils getMatchHeader()
	{
		return mMatchDeatils;
	}

	public MatchInningsMini getCurInngs()
	{
		return mCurInnings;
	}
	
	public String getNextUrl(){return mNextUrl;}
	
	
	public void setDownloadNextCommentryData()
	{
		mDownloadNextCommentry = true;
	}
	
	public boolean isDownloadNextCommentry()
	{
		return mDownloadNextCommentry;
	}
	
}
