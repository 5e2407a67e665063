/*
 * Base for response parsers that treats a response as an auth error when its headers carry a
 * numeric Server-CurTimestamp value, keeping that value for getTimeStamp; the body-based check
 * never reports one.
 */
package com.dalrotra.cricket.entity;

import android.text.TextUtils;

import com.dalrotra.cricket.volley.IParsable;

import java.util.Map;

public abstract class AuthErrorHandler implements IParsable {

	private long mTimeStamp;
	
	@Override
	public boolean isAuthError(Map<String, String> header) {
		 String timetamp = header.get("Server-CurTimestamp");
		 
		 if(timetamp != null && !TextUtils.isEmpty(timetamp))
		 {
			 try
			 {
				 // Stored before returning true; on a missing, blank or non-numeric header
				 // mTimeStamp keeps its earlier value, 0 if never set.
				 mTimeStamp = Long.parseLong(timetamp.trim());
				 return true;
			 }
			 catch(Exception e)
			 {
				 return false;
			 }
		 }
		 
		 return false;
		
	}
	
	@Override
	public boolean isAuthError(String data) {
		return false;
	}
	
	
	public long getTimeStamp()
	{
		return mTimeStamp;
	}
}
