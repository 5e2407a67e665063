/*
 * Parses a commentary JSON response into a CommentryScoreData and merges the downloaded balls into
 * two caller-supplied lists exposed as public fields. The last downloaded ball is looked up in the
 * present list: a match joins the download onto the older present entries, while no match against
 * a non-empty present list marks the result for fetching more and merges into the live list
 * instead. After parseData returns, callers read the merged lists from the public fields and the
 * result through getCommentryScorecardData.
 */
package com.dalrotra.cricket.entity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class CommentryScoreDataParser extends AuthErrorHandler{
	
	 private CommentryScoreData mCommentryScoreData;
	
	public ArrayList<Commentry> mPresentCommentryList;
	public ArrayList<Commentry> mLiveCommentaryList;

	private final boolean mIsOnlyRun;

	/**
	 * Both lists must be non-null whenever a response holds commentary, since parseData copies the
	 * present list and reads the live one; they are kept as given, not copied.
	 */
	public CommentryScoreDataParser(ArrayList<Commentry> commentryList,ArrayList<Commentry> liveCommentry,boolean onlyRun)
	{
		mPresentCommentryList = commentryList;
		mLiveCommentaryList = liveCommentry;
		mIsOnlyRun = onlyRun;
	}
	

	@Override
	public boolean parseData(String data) throws  XmlPullParserException,
			IOException, JSONException {
		JSONObject object = new JSONObject(data);

		MatchDeatils matchObj = ScorecardData.getmatchDeatils(object.optJSONObject("matchdeatils"));

		ArrayList<Commentry> commentryList = getCommentryList(object.optJSONArray("commlist"),mIsOnlyRun);
		
		//last entry of the downloaded list
		Commentry liveCommentry =null;
		// A missing "commlist" gives null and an empty one gives no last entry; either way no list
		// is merged and the download flag stays false.
		if(commentryList != null && !commentryList.isEmpty())
			 liveCommentry = commentryList.get(commentryList.size()-1);
		
		boolean downloadCommentry = false;
		if(liveCommentry !=  null)
		{
			ArrayList<Commentry> presentCommentryList = new ArrayList<>(mPresentCommentryList);
			ArrayList<Commentry> liveCommentryList = new ArrayList<>(commentryList);
			
			//index of the ball in the present list that matches the last downloaded ball
			int indexMatch = -1;
			
			// Finds the first present entry with the same ball number, ignoring case; ball numbers
			// come from optString, so they are never null.
			for(int i=0 ; i < presentCommentryList.size(); i++)
			{
				if(presentCommentryList.get(i).getmBallNo().equalsIgnoreCase(liveCommentry.getmBallNo()))
				{
					indexMatch = i;
					break;
				}
			}
			
			if(indexMatch <= -1  && !presentCommentryList.isEmpty())
			{
				if(!commentryList.isEmpty())
				{
					downloadCommentry = true;

					liveCommentry = commentryList.get(commentryList.size()-1);
					
					//new data is not part of the present list, merge it into the live list
					ArrayList<Commentry> globalArrayList = mLiveCommentaryList;
					
					int globalIndex = -1;
					
					if(globalIndex <= -1 && !globalArrayList.isEmpty())
					{
						// There is no break here, so the last live entry with a matching ball
						// number wins.
						for(int i=0 ; i< globalArrayList.size(); i++)
						{
							if(globalArrayList.get(i).getmBallNo().equalsIgnoreCase(liveCommentry.getmBallNo()))
							{
								globalIndex = i;
							}
						}
						
						if(globalIndex > -1)
						{
							// The download is followed by the live entries after the matched ball.
							// E.g. download [a, b, c] with live [x, c, d] gives [a, b, c, d]. With
							// no match the live list is left unchanged.
							ArrayList<Commentry> tempGlobalArrayList = new ArrayList<>(commentryList);
							
							tempGlobalArrayList.addAll(globalArrayList.subList(globalIndex + 1, globalArrayList.size()));
							mLiveCommentaryList = tempGlobalArrayList;
						}
					}
					else if(globalArrayList.isEmpty())
					{
						// An empty live list simply takes the downloaded list itself, not a copy.
						mLiveCommentaryList = commentryList;
					}
				}
			}
			else
			{
				//append the older entries that follow the matched ball
				if(indexMatch > -1)
					liveCommentryList.addAll(presentCommentryList.subList(indexMatch + 1 , presentCommentryList.size()));
				
				// Download [a, b, c] with present [c, d, e] becomes [a, b, c, d, e], and present
				// entries before the match are dropped; an empty present list just becomes a copy
				// of the download.
				mPresentCommentryList = liveCommentryList;
			}
			
		}
		
		String nextUrl = object.optString("nextfcommurl");

		ArrayList<Batsmen> curBatsmen = ScorecardData.getBatsmenList(object.optJSONArray("batsmen"));
		
		ArrayList<Bowler> curBowler = ScorecardData.getBowlerList(object.optJSONArray("bowlers"));
		
		MatchInningsMini curInings = ScorecardData.getMiniInnings(object.optJSONObject("curinngs"));
		
		
		// The result holds the raw downloaded list, not either merged list, so callers that need
		// the merge must read the public fields.
		this.mCommentryScoreData = new CommentryScoreData(matchObj, commentryList, curBatsmen, curBowler, curInings, nextUrl);
		
		
		if(downloadCommentry)
		this.mCommentryScoreData.setDownloadNextCommentryData();
		// Always returns false; the outcome is read through getCommentryScorecardData and the
		// public list fields.
		return false;
	}
	
	
	/**
	 * Returns null for a missing array and skips any element that is not a JSON object, so the
	 * result can be shorter than the array.
	 */
	public static ArrayList<Commentry> getCommentryList(JSONArray commentryArray,boolean onlyRuns)
	{
		if(commentryArray != null)
		{
			ArrayList<Commentry> commentryList = new ArrayList<Commentry>();
			for(int i=0;i < commentryArray.length();i++)
			{
				try {
					commentryList.add(new Commentry(commentryArray.getJSONObject(i),onlyRuns));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			return commentryList;
		}
		else
		{
			return null;
		}
	}


	public CommentryScoreData getCommentryScorecardData()
	{
		return mCommentryScoreData;
	}
	
}
