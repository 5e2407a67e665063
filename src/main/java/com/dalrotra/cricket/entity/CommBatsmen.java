/*
 * Reads a batsman's live figures from a commentary summary JSON object into public string fields
 * and a striker flag.
 */
package com.dalrotra.cricket.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommBatsmen {

	  public boolean ismStrike;
	
	  public String mBatsmenId ;
	  public String mRuns ;
	  public String mFours  ;
	  public String mSix ;
	  public String mName ;
	  public String mBalls ;
	
	  
	  public CommBatsmen(JSONObject obj)
	  {
		  // Each missing key yields "" or false, but a JSONException, such as a non-boolean
		  // "isstrike", stops at that key and leaves the fields after it null.
		  try
		  {
			  
			  mBatsmenId = (obj.has("batsmanid")? obj.getString("batsmanid"):"");
				  
				  ismStrike = (obj.has("isstrike") && obj.getBoolean("isstrike"));;
			  mRuns = (obj.has("cbruns")?obj.getString("cbruns"):"");
			  mFours = (obj.has("cbfour") ? obj.getString("cbfour") : "");
			  mSix = (obj.has("cbsix") ? obj.getString("cbsix") : "");
			  mName = (obj.has("name")? obj.getString("name"):"");
			  mBalls = (obj.has("cbball")? obj.getString("cbball"):"");
			  
		  }
		  catch(JSONException e)
		  {
			  e.printStackTrace();
		  }
	  }
}
