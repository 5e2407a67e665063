/*
 * Helpers used by the app's screens: parsing server JSON into tabs and stored selections, turning
 * encoded link strings into URLs, checking which packages are installed, routing a tapped link to
 * a player, browser, install prompt or update dialog, and formatting cricket figures. The install
 * time and the "checkAppsInstalled" flag live in the default shared preferences and are shared by
 * several methods. A tap flows from onItemClick through the adapter's UrlData and its LinkData
 * list into playVideo, lanchPagelinkActivity, launchWebBrowser or MediaIntermediateScreen.
 * isOldProperUrl is the common decoder behind getString and getUrl1.
 */
package com.dalrotra.cricket.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalrotra.cricket.ActionBarDialogDisplayActivity;
import com.dalrotra.cricket.LinkFromWebPage;
import com.dalrotra.cricket.MediaIntermediateScreen;
import com.dalrotra.cricket.WatchCricketApp;
import com.dalrotra.cricket.adapter.CricketLinkAdapter;
import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.AppTab;
import com.dalrotra.cricket.entity.AppToInstall;
import com.dalrotra.cricket.entity.LinkData;
import com.dalrotra.cricket.entity.PlayerObj;
import com.dalrotra.cricket.entity.UpdateDilogInfo;
import com.dalrotra.cricket.entity.UrlData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CricUtility {

	public static final String FULL_COMMENTRY_BASE = "FULL_COMMENTRY_BASE";
	public static final String SCORECARD_URL = "scorecardUrl";
	public static final String COMMENTRY_URL = "commentryUrl";
	/**
	 * Intent extra key under which the required AppToInstall is passed to MediaIntermediateScreen
	 * and LinkFromWebPage.
	 */
	public static final String EXTRA_APP_TO_INSTALL = "EXTRA_APP_TO_INSTALL";
	public static final String IS_TRAKER = "IS_TRAKER";
	public static final String DEFAULT_LIVEMSG = "Our Server Experiencing too much load. Please visit in couple of hours.";
	public static final String DEFAULT_LIVEMSG_TRAKER = "ALL Live Links are removed from app by the respective Owners, Please Follow the Scores in the app.";

	public static final String DEFAULT_MSG = "Please visit during live match";
	public static final String DEFAULT_STATUS1_MSG = "Watch live match only when match is live.";

	public static final String RETRY = "Retry";
	public static final String CANCEL = "Cancel";
	public static final String NO_NETWORK = "No Network";
	public static final String COULD_NOT_GET_DATA = "Could not get Data";
	public static final String OUR_ADS_DISPLAY_STRING = "ouradsdisplay";
	public static final String OUR_ADS_CLICK_URL = "ouradsclick";
	public static final String OUR_ADS_IMAGE_URL = "ouradsimage";
	public static final String OUR_ADS_IMAGE_HEIGHT = "ouradsheight";
	/**
	 * Intent extra key for the intAd string passed to both link activities.
	 */
	public static final String INTERSIAL_AD_STRING = "intersialad";
	
	public static final String MATCHES_LIST_URL = "MATCHES_LIST_URL";
	public static final String PLEASE_CONNECT_TO_NETWORK_AND_RETRY = "Please connect to network and retry";
	public static final String SERVER_MIGHT_BE_BUSY_PLEASE_RETRY = "Server might be busy, Please retry";

	public static final String  MATCH_STATUS = "match status"; 

	public static final String CRICKETTVSTATUS = "CRICKETTVSTATUS";
	public static final String CRICKETDATAURL = "CRICKETDATAURL";
	public static final String CRICKETMETAURL = "CRICKETMETAURL";
	public static final String APP_INSTALLED = "appinstalled";
	public static final String FROM_FOOTBALL_LIVETV = "FROM_FOOTBALL_LIVETV";
	
	public static final String IS_DISPLAYTOPAD = "IS_DISPLAYTOPAD";
	public static final String IS_ONLY_RUN = "isonlyconstant";

	/**
	 * Returns null rather than throwing when the text is null, does not match the pattern, or
	 * fails to parse, so callers must null-check.
	 */
	public static Date getKikOffTime(String kickOffTime) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			// The string carries no zone, so it is read as GMT; a time of 03:30:00 gives the
			// instant 03:30 UTC whatever the device zone is.
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			date = simpleDateFormat.parse(kickOffTime);
		} catch (Exception ex) {

		}

		return date;
	}

	/**
	 * Records the first call's time under "installedTimeInMills", with -1 meaning not yet stored,
	 * and returns that same value on every later call; getAppInstalledTime uses the same key and
	 * logic, so both return one shared value.
	 */
	public static long getInstalledTime() {
		SharedPreferences prefs = WatchCricketApp.getDefaultPref();
		long t = prefs.getLong("installedTimeInMills", -1);
		if (t == -1) {
			t = Calendar.getInstance().getTimeInMillis();
			prefs.edit().putLong("installedTimeInMills", t).commit();
		}
		return t;
	}

	// Decodes hex character pairs, alternately appending and prepending each character
	public static String isOldProperUrl(String url) {
		// Each step reads two characters as a base-16 number and turns it into one char, then
		// advances both indexes by 2, so an odd trailing character is ignored and an empty input
		// returns "". After each step counter is exactly tracker + 1, so pairs at even positions
		// are appended and odd ones prepended: pairs decoding to a, b, c, d build a, ba, bac,
		// dbac. A non-hex pair throws NumberFormatException.
		int left =0; int right = 1;
		String output = "";
		int counter = 0;
		int tracker = -1;
		while( left < url.length() && right < url.length()){
			String st = ""+url.charAt(left)+""+url.charAt(right);
			char ch = (char) Integer.parseInt(st, 16);
			if( (counter)%2 == 0 ){
				output = output + ""+ch;
				if( counter > tracker ){
					tracker++; counter ++;
					left+=2; right+=2;
				}
			}else{
				output = ch + output;
				if( counter > tracker ){
					tracker++; counter++;
					left+=2; right+=2;
				}else{
					tracker--;  counter++;
					left += 2; right += 2;
				}
			}
		}
		return output;
	}

	/**
	 * Returns null for a null array; otherwise an entry whose "n" is missing or whose parsing
	 * throws is skipped, so the list may be shorter than the array.
	 */
	public static ArrayList<AppTab> getAppTab(JSONArray array, boolean isRateApp){
		if( array != null ){
			ArrayList<AppTab> list = new ArrayList<AppTab>();
			for (int i = 0; i < array.length(); i++) {
				try {
					JSONObject object =  array.getJSONObject(i);
					String name = object.getString("n");
					String url = object.optString("u");
					String trackerCode = object.optString("tabcd");
					String trakerUrl = object.optString("trakercd");

					String metaUrl = object.optString("mt");
					int category = object.optInt("i");
				
					// When "mt" is absent or empty, the tab's meta value falls back to its "u"
					// URL.
					String meta = TextUtils.isEmpty(metaUrl) ? url : metaUrl;
					int inv = -1;
					if( object.has("inv")  && !isRateApp ){
						inv = object.optInt("inv");
					}
					
					// Only for categories 30 and 31 the "ssl" and "stl" arrays seed the stored
					// series and team selections; any failure there is swallowed so the tab is
					// still built.
					if( category == 30 || category == 31 ){
						try{
							if( object.has("ssl") ){
								handleAlreadySelectedSeries(object.optJSONArray("ssl"));
							}
							if( object.has("stl") ){
								handleAlreadySelectedTeam(object.optJSONArray("stl"));
							}
						}catch(Exception ex){
							
						}
					}
					
					AppTab tab = new AppTab(name, url, meta, category, inv , trackerCode, trakerUrl);
					// A tab is kept only when inv stayed -1; with isRateApp false, any entry
					// having "inv" is dropped unless its value is -1, and a non-numeric "inv"
					// reads as 0 and is dropped too.
					if( inv == -1 )
					list.add(tab);
				} catch (Exception e) {
				}
			}
			return list;
		}
		return null;
	}
	
	/**
	 * Stores the server team list only when nothing is stored yet; an existing selection is never
	 * overwritten or merged.
	 */
	private static void handleAlreadySelectedTeam(JSONArray selectedTeamsJson)
	{
		if( selectedTeamsJson != null && selectedTeamsJson.length() > 0 ){
			String prefference = AppConfigData.getSelectedTeamsJson();
			if( TextUtils.isEmpty(prefference)){
				AppConfigData.setSelectedTeamJson(selectedTeamsJson.toString());
			}
		}
	}
	
	/**
	 * Merges server series into the stored list: incoming entries whose "id" matches a stored id,
	 * ignoring case, are dropped, and the rest are placed before the old entries. With stored
	 * [{id:A}] and incoming [{id:a},{id:B}], the result is [{id:B},{id:A}].
	 */
	private static void handleAlreadySelectedSeries(JSONArray selectedSeriesJson)
	{
		if( selectedSeriesJson != null && selectedSeriesJson.length() > 0 ){
			String prefference = AppConfigData.getSelectedLeagueJson();
			if( TextUtils.isEmpty(prefference)){
				AppConfigData.setSelectedLeagueJson(selectedSeriesJson.toString());
			}else{
				try
				{
					JSONArray newJsonArray = new JSONArray();
					JSONArray oldArray = new JSONArray(prefference);
					// The labelled continue skips to the next incoming entry as soon as a
					// duplicate id is found; entries with an empty id never count as duplicates.
					next: for( int i = 0; i < selectedSeriesJson.length(); i++){
						JSONObject object = selectedSeriesJson.getJSONObject(i);
						String newId = object.optString("id");
						for( int j = 0; j < oldArray.length(); j++ ){
							JSONObject oldJsonObject = oldArray.getJSONObject(j);
							String oldID = oldJsonObject.optString("id");
							if( !TextUtils.isEmpty(oldID) && !TextUtils.isEmpty(newId)){
								if( oldID.equalsIgnoreCase(newId)){
									continue next;
								}
							}
						}
						newJsonArray.put(object);
					}
					// Preferences are written only when at least one new series exists, so an
					// all-duplicate list leaves the stored JSON untouched.
					if( newJsonArray.length() > 0 ){
						for( int i = 0; i < oldArray.length(); i++ ){
							newJsonArray.put(oldArray.get(i));
						}
						AppConfigData.setSelectedLeagueJson(newJsonArray.toString());
					}
				}catch(Exception ex){}
			}
		}
		
	}
	
	/**
	 * A missing key gives null; values not starting with "http" go through isOldProperUrl, whose
	 * NumberFormatException is not caught here.
	 */
	private static String getString(String key, JSONObject object) {
		try {
			String st = object.getString(key);
			if (st.startsWith("http")) {
				return st;
			} else {
				return isOldProperUrl(st);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Yields 0 when "a" is absent or not numeric; -1 is returned only for a null object.
	 */
	public static int getIntersialAdInfo(JSONObject jsonObject) {
		if (jsonObject != null) {
			return jsonObject.optInt("a");

		}

		return -1;
	}

	// True when every package of at least one "|"-separated combination is installed
	public static boolean isUserATraker(String string) {
		// Never changes; true leaves only through the early return.
		boolean isTraker = false;
		try {
			String[] combinations = string.split(",");
			if (combinations != null) {
				for (int i = 0; i < combinations.length; i++) {
					String st = combinations[i];
					String[] values = st.split("\\|");
					for (int j = 0; j < values.length; j++) {
						String v = values[j];
						if (!isAppInstalled(v)) {
							break;
						}
						if (j == (values.length - 1)) {
							return true;
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return isTraker;
	}

	/**
	 * Once the persistent flag is true this returns true at once, even if the package has since
	 * been removed. The first installed package in the comma list sets that flag through
	 * isPackageInstalled.
	 */
	public static boolean checkAppsInstalled(String strings) {
		boolean isInstalled = false;
		try {
			SharedPreferences defaultPref = WatchCricketApp.getDefaultPref();
			isInstalled = defaultPref.getBoolean("checkAppsInstalled", false);
			if( isInstalled )
			{
				return isInstalled;
			}
			if (strings != null) {
				String[] values = strings.split(",");
				for (int i = 0; i < values.length; i++) {
					String st = values[i];
					isInstalled = isPackageInstalled(st);
					if( isInstalled )
					{
						return isInstalled;
					}
				}
			}
		} catch (Exception ex) {
		}
		return isInstalled;
	}

	/**
	 * Same check as isPackageInstalled, but it leaves the persistent "checkAppsInstalled" flag
	 * untouched.
	 */
	private static boolean isAppInstalled(String packageName) {
		try {
			WatchCricketApp.getContext().getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (Exception ex) {
		}
		return false;
	}

	public static boolean isPackageInstalled(String packagename) {

		try {
			WatchCricketApp.getContext().getPackageManager()
					.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			setAppInstalled();
			return true;
		} catch (Exception e) {
			return false;
		}

	}
	
	/**
	 * Also set by isAppEligibleForFullVersion, so one flag covers both an installed package and
	 * elapsed install time.
	 */
	public static void setAppInstalled(){
		SharedPreferences defaultPref = WatchCricketApp.getDefaultPref();
		defaultPref.edit().putBoolean("checkAppsInstalled", true).commit();
	}

	public static long getAppInstalledTime() {
		SharedPreferences prefs = WatchCricketApp.getDefaultPref();
		long t = prefs.getLong("installedTimeInMills", -1);
		if (t == -1) {
			t = Calendar.getInstance().getTimeInMillis();
			prefs.edit().putLong("installedTimeInMills", t).commit();
		}
		return t;
	}

	/**
	 * True only when an active network exists and reports connected; a connecting network counts
	 * as offline.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * When no market redirect is pending, only CricketLinkAdapter items outside flash mode are
	 * handled. A single link opens a page-link activity, the player, a browser or an install
	 * prompt, and several links open MediaIntermediateScreen; an empty list does nothing. Any
	 * exception, including from startActivity, is printed and swallowed.
	 */
	public static void onItemClick(AdapterView<?> parent, View view, int pos, long id , Context mContext ,boolean is_flash ,
		    ArrayList<PlayerObj> players ,ArrayList<AppToInstall>  appsToInstall ,String intAd , boolean isDisplayTopAd)
	{
			try
			{
				if ( !ActionBarDialogDisplayActivity.isRedirectToMarket(mContext))
				{
					Adapter adapter = parent.getAdapter();
					if( adapter instanceof CricketLinkAdapter){
						CricketLinkAdapter linkAdapter = (CricketLinkAdapter) adapter;
						UrlData data = linkAdapter.getItem(pos);
						if( !linkAdapter.ismIsFlash() ){
							ArrayList<LinkData> list = data.getUrl();
							// The display name joins the item name and the link name with " - ".
							if( list.size() == 1 ){
								String url = list.get(0).getUrl().trim();
								String name = data.getName() + " - " + list.get(0).getName();
								LinkData linkdata = list.get(0);
								AppToInstall appToInstall = PlayerLaunchUtility.getAppRequired(appsToInstall, linkdata.getAppToInstallIndex());
								if( !linkdata.isInWebView() ){
									//if the new activity to be opened
									if( linkdata.isLinkFromPage()){
										lanchPagelinkActivity(mContext,players , intAd ,data, appToInstall);
									}else{
										playVideo(mContext, url, view, players, linkdata.isM3u8Playable() , linkdata.getPlayerIndex(), appToInstall, name , data.isRequiredPlayer() , null , data.isForcePlayInInappPlayer() );
									}
								}else{
									// Without a required app the URL opens straight in a browser;
									// otherwise the browser opens only after the app is found
									// installed.
									if( appToInstall == null ){
										launchWebBrowser(url, mContext);
									}else{
										// check installed package
										if( !PlayerLaunchUtility.isPackageInstalled(appToInstall.getAppPackage(), WatchCricketApp.getContext()) ){
											PlayerLaunchUtility.createAppInstall(view,mContext, appToInstall);
										}else{
											launchWebBrowser(url, mContext);
										}
									}
								}
							}else if( list.size() > 0 ){
								Intent intent = new Intent();
								intent.setClass(mContext, MediaIntermediateScreen.class);
								intent.putExtra("players", players);
								// With several links, only the first link's required app is passed
								// on.
								intent.putExtra(EXTRA_APP_TO_INSTALL, PlayerLaunchUtility.getAppRequired(appsToInstall, list.get(0).getAppToInstallIndex()));
								intent.putExtra(INTERSIAL_AD_STRING, intAd);
								intent.putExtra("data" , data);
								intent.putExtra(IS_DISPLAYTOPAD, isDisplayTopAd);
								mContext.startActivity(intent);
							}
						}
					}
				}
				else
				{
					// The update info's flag inverts the choice: false sends the user straight to
					// the market, true shows the version dialog instead.
					UpdateDilogInfo updateDilogInfo = Utility.getUpdateData();
					if ( !updateDilogInfo.isRedirectToMarket() )
					{
						ActionBarDialogDisplayActivity.redirectToMarket(mContext);
					}
					else
					{
						handleUpdateDialog(updateDilogInfo , mContext);
					}
				}
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
	}

	private static void lanchPagelinkActivity(Context context ,
			ArrayList<PlayerObj> players, String intAd ,UrlData data, AppToInstall appToInstall){
		Intent intent = new Intent();
		intent.setClass(context, LinkFromWebPage.class);
		intent.putExtra("players", players);
		intent.putExtra(EXTRA_APP_TO_INSTALL, appToInstall);
		intent.putExtra(INTERSIAL_AD_STRING, intAd);
		intent.putExtra("data" , data);
		context.startActivity(intent);

	}


	public static void playVideo(Context context, String url, View view,
			ArrayList<PlayerObj> players, boolean isM3u , int playerIndex, AppToInstall appToInstall , String title , boolean isRequiredPlayer ,  Activity from , boolean forcePlay){
		if( url.startsWith("market://")){
			ActionBarDialogDisplayActivity.rateApp(context, url);
		}else{
			PlayerLaunchUtility.playVideo(context, url, view, players, isM3u , playerIndex, appToInstall, title , isRequiredPlayer , from , forcePlay );
		}
	}
	
	/**
	 * Shows nothing unless the installed versionCode is below getCurVersion; the dialog can't be
	 * cancelled by back press, only by a button. Failures to read package info or to open the
	 * update URL are swallowed.
	 */
	public static void handleUpdateDialog(final UpdateDilogInfo updateDilogInfo , final Context mContext){
		try
		{
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			if( pi.versionCode < updateDilogInfo.getCurVersion() ){
				AlertDialog.Builder dilog = new AlertDialog.Builder(mContext);
				dilog.setTitle(updateDilogInfo.getVersionTitle());
				dilog.setCancelable(false);
				dilog.setMessage(updateDilogInfo.getVersionDesc()).setPositiveButton("Update", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						try
						{
							String url = updateDilogInfo.getVersionUrl();
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_VIEW,uri);
							mContext.startActivity(intent);
						}catch(Exception ex)
						{}
						
					}
				}).setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				dilog.create().show();
			}
			
		}catch(Exception ex)
		{}
		
	}

	/**
	 * No exception is caught here, so a URL no app can handle throws to the caller.
	 */
	public static void launchWebBrowser(String url, Context context){
		Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * Null-safe, and skips the call when the view already has that visibility.
	 */
	public static void setVisibility(View view, int visibility){
		if( view != null && view.getVisibility() != visibility ){
			view.setVisibility(visibility);
		}
	}

	/**
	 * Null or blank input yields null; a decode failure is caught and the original string is
	 * returned, because url starts as liveurl.
	 */
	public static String getUrl1(String liveurl){
		String url = liveurl;
		try{
			if (liveurl == null || TextUtils.isEmpty(liveurl.trim())) {
				return null;
			} else {
				if (liveurl.startsWith("http")) {
					url = liveurl;
				} else {
					url = CricUtility.isOldProperUrl(liveurl);
				}
			}
		}catch(Exception ex){}
		return url;
	}

	/**
	 * With 24 hours the window is 86,400,000 ms; once now exceeds install time plus that, this
	 * sets the shared flag and returns true. Zero or negative hours always give false.
	 */
	public static boolean isAppEligibleForFullVersion(int inverstimeInHour){
		if( inverstimeInHour > 0 ){
			long currentTimeInMills = Calendar.getInstance().getTimeInMillis();
			long eligibilityTime = getMillsInHour(inverstimeInHour);
			if( currentTimeInMills > (getAppInstalledTime() + eligibilityTime) ){
				setAppInstalled();
				return true;
			}
		}
		return false;
	}

	/**
	 * The positive button only dismisses the dialog; no other action is taken.
	 */
	public static void showDialog(String msg , Context context , CharSequence title, CharSequence posiButton){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setMessage(msg).setCancelable(true).setPositiveButton(posiButton, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setCancelable(true);
		builder.create().show();
	}

	/**
	 * The 60L forces long arithmetic: 1000 hours is 3,600,000,000 ms, beyond the int range.
	 */
	public static long getMillsInHour(int inverstimeInHour){
		return inverstimeInHour * 60L * 60 * 1000;
	}
	
	/**
	 * Only the first digit after the dot counts as balls: overs "4.3", runs "30" gives 4 * 6 + 3 =
	 * 27 balls, 30 / 27 * 6 = 6.666, formatted "6.67". A null or unparsable input returns "0.0".
	 */
	public static String getEconomyRate(String overs, String runs  ){
		String erate = "0.0";
		try{
			int balls = 0;
			int dotIndex = overs.indexOf(".");
			String totalOvers = "0";
			if( dotIndex > -1 ){
				if( (dotIndex + 2) <= overs.length() ){
					String ballDigit = overs.substring(dotIndex + 1 , dotIndex + 2); 
					try{ balls = Integer.parseInt(ballDigit);}catch(Exception ex){}
				}
				totalOvers = overs.substring(0, dotIndex);
			}else{
				totalOvers = overs;
			}
			float completedOvers = Float.parseFloat(totalOvers);
			float totalBalls = (completedOvers * 6) + balls;
			int runCount = Integer.parseInt(runs);
			float economy = (runCount / totalBalls) * 6;
			erate = String.format("%.2f", economy);
		}catch(Exception ex){}
		return erate;
	}
	
	/**
	 * Returns false, without any change, for null or any view that is not a TextView.
	 */
	public static boolean setText(View view, String text) {
		if( view instanceof TextView ){
			((TextView) view).setText(text);
			return true;
		}
		return false;
	}
}
