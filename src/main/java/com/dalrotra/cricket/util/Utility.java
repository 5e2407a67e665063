/*
 * Holds stateless helpers for the app's screens. The date helpers step from the current clock in
 * units of 24 hours: index 0 means the day before, 1 the current day and anything else the next
 * day. getDate formats in GMT, while getDateForIndex uses the device zone. The view helpers look
 * up a child by id and act only when the view exists, so null parents are ignored. The string
 * helpers rebuild strings from encoded input, and getConfigUrl and getUpdateData turn stored
 * configuration into a URL or into update-dialog data.
 */
package com.dalrotra.cricket.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.UpdateDilogInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class Utility  {
	
	/**
	 * User-facing message and button texts.
	 */
	public static final String PLEASE_CONNECT_TO_NETWORK_AND_RETRY = "Please connect to network and retry";
	public static final String SERVER_MIGHT_BE_BUSY_PLEASE_RETRY = "Server might be busy, Please retry";
	public static final String NO_NETWORK = "No Network";
	public static final String RETRY = "Retry";
	public static final String CANCEL = "Cancel";
	public static final String COULD_NOT_GET_DATA = "Could not get Data";
	
	
	
	/**
	 * True only with an active network that reports itself connected; getActiveNetworkInfo needs
	 * the ACCESS_NETWORK_STATE permission.
	 */
	public  static boolean isOnline(Context context) {
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
	}
	/**
	 * The day length 1000*60*60*24 is 86,400,000 ms, which still fits in an int. Example: at 23:30
	 * GMT, index 2 gives the next GMT date and index 0 the previous one.
	 */
	public static String getDate(int index){
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date currentDate = Calendar.getInstance().getTime();
		Date tomorrow = new Date(currentDate.getTime() + (1000 * 60 * 60 * 24));
		
		if(index==0){
		  return sdf.format(new Date(currentDate.getTime() - (1000 * 60 * 60 * 24)));
		}
		else if (index==1){
			return sdf.format(currentDate);
		}else{
			return sdf.format(tomorrow);
		}
		
	}
	/**
	 * Formatting and then parsing with the same pattern drops the time of day, giving local
	 * midnight of that day; if that fails, the unrounded current time is returned.
	 */
	public static Date getDateForIndex(int index){
		Date currentDate = Calendar.getInstance().getTime();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			if (index == 0) {
				return sdf.parse( sdf.format(new Date(currentDate.getTime() - (1000 * 60 * 60 * 24))));
			} else if (index == 1) {
				return sdf.parse(sdf.format(currentDate));
			} else {
				return sdf.parse(sdf.format(new Date(currentDate.getTime() + (1000 * 60 * 60 * 24))));
			}	
		} catch (Exception e) {
		}
		return 	currentDate;		
		
		
	}
	/**
	 * Reads the text as GMT; null or unparseable input gives null.
	 */
	public static Date getKikOffTime(String kickOff) {
		
		try {
			//2013-05-14T19:30:00
			    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				return sdf.parse(kickOff);
		} catch (Exception e) {
		}
	    return null;

		
	}
	/**
	 * Cuts the zone out of Date.toString(). Example: a string containing GMT+05:30 followed by a
	 * space gives GMT+05:30. When the string has no GMT, indexOf gives -1, substring throws, and
	 * the fallback GMT is returned.
	 */
	public static String getTimeZone(){
		try {
			
			String strTime = Calendar.getInstance().getTime().toString();
			int nTimeZoneIndex = strTime.indexOf("GMT");
			String strTimeZone = strTime.substring(nTimeZoneIndex);
			int nSpaceIndex = strTimeZone.indexOf(" ");
			if (nSpaceIndex != -1)
			    strTimeZone = strTimeZone.substring(0, nSpaceIndex);
			return strTimeZone.trim();
		} catch (Exception e) {
		}		
		return "GMT";
	}
	/**
	 * Null-safe, and sets the visibility only when it would change.
	 */
	public static void setVisibility(View view, int visibility) {
		if(view!=null){
			if(view.getVisibility()!=visibility){
				view.setVisibility(visibility);
			}
		}
		
	}
	public static boolean isHoneyCombOrLater(){
		return true;
	}
	
	/**
	 * Reads the input as two-digit hex pairs, each becoming one char; an odd trailing digit is
	 * ignored, and a non-hex pair throws NumberFormatException to the caller. Even-numbered chars
	 * are appended and odd-numbered ones prepended, so pairs p0 p1 p2 p3 come out as p3 p1 p0 p2.
	 */
	public static String isProperVideoUrl(String link) {
		String returnLink="";
		int location=-1;
		int k=0;
	    for (int i = 0, j = i + 1; i < link.length() && j < link.length(); i += 2, j += 2) {
	   
	          int value=  Integer.parseInt(("" + link.charAt(i) + "" + link.charAt(j)), 16);
	          if (k % 2 == 0) {
					  returnLink += ((char) value);
					  if(k>location){
						  location++;
						  k++;
						  continue;
					  }
					} else {
						returnLink =(  ((char) value)+ returnLink);
						if(k>location){
							  location++;
							  k++;
							  continue;
						  }
					}
	          location--;
			  k++;	          
	    }
		return returnLink;
	 
	}
	
	/**
	 * This method and the four below rebuild fixed strings through isProperVideoUrl on every call.
	 */
	public static String FootBallD() {
		return isProperVideoUrl("6f7074732e7063706f616d2e2f3366786f696f7774646261616c6c6c6c612f6263746f6f6e6f7466652f6e2f743a73702e747474786874");
	}
	public static String FootBallM() {
		return isProperVideoUrl("737070706f61742e2e3363786f696d772f6466616f6c6f6c7461626261746c6f6c6f2f666d2f652f743a61702e747474786874");
	}
	public static String WORLDD() {
		return isProperVideoUrl("632e6f746d6f2f7077736f7072706c61642e743276672f6977666f6e726f6c6364765f747464766c5f72636f6f776e2f662f693a67702e747474786874");
	}
	public static String WORLDM() {
		return isProperVideoUrl("2e74636f6f706d732f7077706f61722e6c326467746976662f6e776f6f6372766c746464746c76725f6f6d77652f742f613a2e70747478747468");
	}
	public static String UPDATE_URL(){
		return isProperVideoUrl("6576727231652e73616570747061736470706f7574782e6963776f646d612f2f752f703a64706174747465682f");
	}
	/**
	 * Both dates give a range, only a start gives a "Starts from" text, and a missing start gives
	 * an empty string; dates are formatted in the device zone.
	 */
	public static String getTimeFrame(Date startDate,Date endDate) {
		String returnData = "";
		SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy");
		if(startDate!=null&&endDate!=null){
			returnData="Date : " + (sdf.format(startDate)) +" - "+ sdf.format(endDate);
		}else{
			if(startDate!=null){
				returnData="Starts from "+sdf.format(startDate);
			}
			
		}
		return returnData;
		
	}
	/**
	 * Uses a 12-hour clock with an AM/PM marker; null gives null.
	 */
	public static String getFormattedDate(Date date) {
		if(date!=null){
			
			SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy, hh:mm a");
			return sdf.format(date);
		}
		return null;
	}
	public static boolean isEmpty(String string) {
		
		return TextUtils.isEmpty(string);
	}
	/**
	 * status is a View visibility constant such as View.GONE; a missing parent or child is
	 * ignored.
	 */
	public static void setProgress(View parentView, int status) {	
		if(parentView!=null){
			View progressView = parentView.findViewById(R.id.main_progress_layout);
			if(progressView!=null){
				progressView.setVisibility(status);
			}
		}
	}
	public static void setProgress(View parentView,int layout,int status) {	
		if(parentView!=null){
			View progressView = parentView.findViewById(layout);
			if(progressView!=null){
				progressView.setVisibility(status);
			}
		}
	}
	/**
	 * A value starting with http is used as is; any other value goes through isCheckProper, and a
	 * null or failing value gives null.
	 */
	public static  String getConfigUrl(String updateUrl) {
		if(updateUrl!=null){
			if (updateUrl.startsWith("http")) {
				return updateUrl;
			}else{
				try {
					return isCheckProper(updateUrl);
				} catch (Exception e) {					
				}
			}
		}
		return null;
	}
	/**
	 * Shifts each char code down by 3, then orders the chars as isProperVideoUrl does. Example:
	 * DEF becomes A, B, C, assembled as BAC.
	 */
	public static String isCheckProper(String link) {
		String returnLink="";
		int location=-1;
		int k=0;
	    for (int i = 0; i < link.length(); i ++) {
	      char h= (char) (link.charAt(i)-3);
	      if (k % 2 == 0) {
			  returnLink += (h);
			  if(k>location){
				  location++;
				  k++;
				  continue;
			  }
			} else {
				returnLink =(  h+ returnLink);
				if(k>location){
					  location++;
					  k++;
					  continue;
				  }
			}
          location--;
		  k++;	          
			
		}
		return returnLink;
	}
	/**
	 * Hides pg_refresh_indicator; showReseshIndicator below shows the same view.
	 */
	public static void hideRefreshIndicator(View parentView) {
		if(parentView!=null){
			View viewRefrshIndicator = parentView.findViewById(R.id.pg_refresh_indicator);
			if(viewRefrshIndicator!=null){
				viewRefrshIndicator.setVisibility(View.GONE);							
			}				
		}				
	}
	public static void showReseshIndicator(View tabView) {
		if(tabView!=null){
			View viewRefrshIndicator = tabView.findViewById(R.id.pg_refresh_indicator);
			if(viewRefrshIndicator!=null){
				viewRefrshIndicator.setVisibility(View.VISIBLE);							
			}				
		}				
	}
	/**
	 * Reads the JSON from AppConfigData.getUpdate(). redirect, desc and title are required, while
	 * version, isredirect and redirectomarket default to 0 and false. A missing update, bad JSON
	 * or a missing required key gives null.
	 */
	public static UpdateDilogInfo getUpdateData() {
			try {
				String updateData = AppConfigData.getUpdate();
				if (updateData != null) {
					JSONObject json = new JSONObject(updateData);
					int version = json.optInt("version");
					String redirect = json.getString("redirect");
					String desc = json.getString("desc");
					String title = json.getString("title");
					boolean isRedirect = json.optBoolean("isredirect");
					boolean redirectToMarket = json.optBoolean("redirectomarket");
					return new UpdateDilogInfo(version, title, desc, redirect, isRedirect, redirectToMarket);
				}

			} catch (Exception e) {
			}
		return null;
	}
	

	/**
	 * Runs the same steps as isProperVideoUrl, so both return the same string for any input.
	 */
	public static String isOldProperUrl(String link) {
		String returnLink="";
		
		int location=-1;
		int k=0;
	    for (int i = 0, j = i + 1; i < link.length() && j < link.length(); i += 2, j += 2) {
	   
	          int value=  Integer.parseInt(("" + link.charAt(i) + "" + link.charAt(j)), 16);
	          if (k % 2 == 0) {
					  returnLink += ((char) value);
					  if(k>location){
						  location++;
						  k++;
						  continue;
					  }
					} else {
						returnLink =(  ((char) value)+ returnLink);
						if(k>location){
							  location++;
							  k++;
							  continue;
						  }
					}
	          location--;
			  k++;	          
	    }
		return returnLink;
	 
	}
	/**
	 * Parses month/day/year as midnight in GMT+5:30; null or bad input gives null, with the parse
	 * error printed.
	 */
	public static Date getTime(String dateObj) {
		if(dateObj!=null){
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
				return sdf.parse(dateObj);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		return null;
	}
	/**
	 * Trims before parsing; null or non-numeric input gives -1, which cannot be told apart from a
	 * real -1.
	 */
	public static int getInteger(String string) {
		try {
			return Integer.parseInt(string.trim());
		} catch (Exception e) {
			return -1;
		}
		
	}
	/**
	 * Converts dp to pixels and truncates the result to whole pixels, returned boxed as a Float.
	 * Example: 10 at density 1.5 gives 15.0.
	 */
	public static Object getDPValue(Activity activity,int dp){//for dpi converstion		
		float px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics()); 
		return px;
	}
	public static long getTimeMillSecInHour() {
		return 0L;
	}
	
	

}
