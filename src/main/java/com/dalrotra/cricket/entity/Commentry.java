/*
 * Parses one ball of live commentary from JSON: ball number, runs, batsman text, commentary text,
 * an icon resource for fours, sixes and wickets, and, when present, an over summary built from
 * nested striker, non-striker and bowler objects. The display text is assembled last from the
 * parsed fields, and the onlyRuns flag decides whether the commentary text joins it.
 */
package com.dalrotra.cricket.entity;

import com.dalrotra.cricket.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commentry {

      private String mCommentryString;
      
      //short report of a ball like ONE, TWO
      private String mRunText;
      
      private String mBallNo;
      
      private String mRuns;
      
      private String mBallBatsmen;
      
      private String mCommData;
      
      private int mResId;
      
      /**
       * summary of the over, only present when the entry has a "summary" object
       */
      public CommentrySummary mSummaryInfo;
      
      public Commentry(JSONObject obj,boolean onlyRuns)
      {
    	
    	  // optString returns "" for a missing key, so these fields are never null; the parser's
    	  // ball-number matching relies on that.
    	  mBallNo = obj.optString("bno");
    	  mRuns = obj.optString("r");
    	  mBallBatsmen = obj.optString("bmen");
    	  mCommData = obj.optString("cd");
    	  // A missing "rid" reads as 0 and maps to no icon.
    	  mResId = getProperResId(obj.optInt("rid"));
    	  
    	  mRunText = obj.optString("rtxt");
    	  
      	if(obj.has("summary"))
      	{
      		// Every key below except "batteamsh" is required; one missing key or a malformed over
      		// entry jumps to the empty catch and leaves mSummaryInfo null, while the ball fields
      		// above stay set.
      		try
      		{
      			JSONObject summary = obj.getJSONObject("summary");
      			
      			
      			JSONObject strikerJson = summary.getJSONObject("striker");
      			JSONObject nonStrikerJson = summary.getJSONObject("nonstriker");
      			JSONObject bowler = summary.getJSONObject("bowler");
      			
      			int inning = summary.getInt("inning");
      			JSONArray overArry = summary.getJSONArray("overrun");
      			
      			ArrayList<OverRunInfo> overRunInfo = getOverInfo(overArry);
      			
      			
      			String score = summary.getString("score");
      			String over = summary.getString("over");
      			String runs = summary.getString("runs");
      			String wickets = summary.getString("wicket");
      			String balls = summary.getString("balls");
      			String crr = summary.getString("crr");
      			
      			String batTeam = (summary.has("batteamsh")? summary.getString("batteamsh") : "");
      			
      			
      			CommBatsmen striker = new CommBatsmen(strikerJson);
      			CommBatsmen nonStriker = new CommBatsmen(nonStrikerJson);
      			
      			CommBowler comBowler = new CommBowler(bowler);
      			
      			mSummaryInfo = new CommentrySummary(score,over,runs,wickets,balls,crr,striker,nonStriker,comBowler,inning,overRunInfo,batTeam);
      			
      		}
      		catch(Exception e)
      		{
      		
      		}
      	}
      	
      	// Batsman text and run text are joined with no separator: "A to B " and "FOUR" with cd
      	// "great shot" give "A to B FOUR, great shot", or "A to B FOUR" when onlyRuns is true.
      	mCommentryString = getmBallBatsmen() + getmRunText() + (onlyRuns? "": ", " + getmCommData());
      }
      
      
      /**
       * Each entry must be an object with "o" and "r"; the first bad entry throws to the caller,
       * dropping the whole summary instead of skipping that entry.
       */
      private ArrayList<OverRunInfo> getOverInfo(JSONArray overJson) throws JSONException
      {
    	  ArrayList<OverRunInfo> overInfo = new ArrayList<OverRunInfo>();
    	  
    	  for(int i=0; i<overJson.length();i++)
    	  {
    		  JSONObject obj = overJson.getJSONObject(i);
    		  
    		  overInfo.add(new OverRunInfo(obj.getString("o"),obj.getString("r")));
    	  }
    	  return overInfo;
      }
      
      public int getResId()
	{
    	  return mResId;
	}
      
      /**
       * Maps code 4 to the four icon, 6 to the six icon and 9 to the wicket icon; every other code
       * gives 0, which Android never assigns as a resource id.
       */
      public int getProperResId(int resId)
      {
    	  if(resId == 4)
    	  {
    		  return R.drawable.ic_four_runs;
    	  }
    	  else if(resId == 6)
    	  {
    		  return R.drawable.ic_six_runs;
    	  }
    	  else if(resId == 9)
    	  {
    		  return R.drawable.ic_wicket;
    	  }
    	  else
    	  {
    		  return 0;
    	  }
    	  
      }

      public String getmBallNo() {
            return mBallNo;
      }


      public String getmBallBatsmen() {
            return mBallBatsmen;
      }

      public String getmRuns() {
            return mRuns;
      }


      public String getmCommData()
      {
    	  return mCommData;
      }

      
      public String getCommentryText()
      {
    	  return mCommentryString;
      }
      
      public String getmRunText()
      {
    	  return mRunText;
      }
      
}
