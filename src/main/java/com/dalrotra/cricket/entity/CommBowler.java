/*
 * Reads a bowler's figures from a commentary summary JSON object into public string fields.
 */
package com.dalrotra.cricket.entity;

import org.json.JSONObject;

public class CommBowler {

	
	 public String mBowlerid ;
	 public String mOver ;
	 public String mMaiden   ;
	 public String mRun ;
	 public String mWicket ;
	 public String mBallsBowled ;
	 public String mDotBalls ;
	 public String mBowlerName  ;
	
	public CommBowler(JSONObject obj)
	{
		
		 // Every key is required and read in order: if "maiden" is missing, mBowlerid and mOver
		 // are set but mMaiden and every later field stay null, with no error reported.
		 try
		 {
			 mBowlerid = obj.getString("bowlerid");
			 mOver = obj.getString("over");
			 mMaiden= obj.getString("maiden");
			 mRun= obj.getString("run");
			 mWicket= obj.getString("wicket");
			 mBallsBowled =obj.getString("bb");
			 mDotBalls = obj.getString("dotb");
			 mBowlerName = obj.getString("name");
		 }
		 catch(Exception e)
		 {
			 
		 }
	}
}
