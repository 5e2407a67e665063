/*
 * Turns a configured list of external players into either a launch or an install prompt. The lists
 * come from comma-and-slash text or from a JSON array. showPlayerInstallDialog and playVideo map a
 * 1-based index to one entry and swap in its alternate when the device SDK is below the entry's
 * minimum. If no entry is found, they fall back to the first entry marked as a player, then test
 * whether that exact activity resolves. A player that resolves is launched with an explicit
 * intent; otherwise a dialog links to the store, and no state is kept between calls.
 */
package com.dalrotra.cricket.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.dalrotra.cricket.WatchCricketApp;
import com.dalrotra.cricket.entity.AppToInstall;
import com.dalrotra.cricket.entity.PlayerObj;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks an external video player from a configured list, then launches it or offers to install it.
 * List positions are 1-based, and FIRST_INSTALLED_PLAYER is the one index with a special meaning.
 */
public class PlayerLaunchUtility {

	/**
	 * Passing this as playerIndex skips the index lookup; the list is instead scanned in order for
	 * the first entry whose activity resolves.
	 */
	private static final int FIRST_INSTALLED_PLAYER = 100;

	/**
	 * Returns false only when it has just shown the install dialog, so the caller stops; true
	 * means go on. Example: playerIndex 0 is treated as 1 and reads playerList.get(0).
	 */
	public static boolean showPlayerInstallDialog(Context context,
			View callerView, ArrayList<PlayerObj> playerList, int playerIndex,
			boolean showDialog, Activity finishableActivity,
			boolean layoutSpecPlayerRequired) {
		// A layout-specific player skips every check below.
		if (layoutSpecPlayerRequired) {
			return true;
		}
		if (playerIndex <= 0) {
			playerIndex = 1;
		}
		PlayerObj playerObjRequired = null;
		if (playerIndex != FIRST_INSTALLED_PLAYER) {
			// An index past the end leaves the player null for the fallback below. Example: with
			// size 2, index 3 tests 2 > 2, which is false.
			if (playerList.size() > (playerIndex - 1)) {
				playerObjRequired = playerList.get(playerIndex - 1);
				// The alternate replaces the entry only when the device SDK is below the entry's
				// minimum and an alternate exists; otherwise the entry is used as is.
				if (playerObjRequired.getMinimumAndroidVersion() > android.os.Build.VERSION.SDK_INT) {
						if(playerObjRequired.getAlternatePlayer()!=null){
								playerObjRequired = playerObjRequired
										.getAlternatePlayer();
						}
				}
			}
		} else {
			// The resolve check here uses an empty URL rather than a stream URL.
			playerObjRequired = getInstalledPlayer(playerList, context, "");
		}
		if (playerObjRequired == null) {
			// Fallback is the first entry flagged as a player, or its alternate.
			playerObjRequired = getPlayer(playerList);
		}
		if (isInstalledAquaPlayer(playerObjRequired.getPackageName(),
				playerObjRequired.getVideoPlayerName(), context, "")) {
			return true;
		} else {
			if (showDialog) {
				// Tests the object chosen so far; when that is already an alternate, its own
				// minimum and alternate decide whether it is swapped again.
				if (playerObjRequired.getMinimumAndroidVersion() > android.os.Build.VERSION.SDK_INT) {
						if(playerObjRequired.getAlternatePlayer()!=null){
								playerObjRequired = playerObjRequired
										.getAlternatePlayer();
						}
				
				}
				createFlashNotInsalledAlert(callerView, context,
						playerObjRequired, finishableActivity);
				return false;
			}
			// With showDialog off, a missing player is not reported.
			return true;
		}
	}

	/**
	 * Returns the first entry, in list order and after alternate substitution, whose activity
	 * resolves for dataUrl; a null list or no match gives null. The isPlayer flag is not checked
	 * here.
	 */
	private static PlayerObj getInstalledPlayer(
			ArrayList<PlayerObj> playerList, Context context, String dataUrl) {
		if (playerList != null) {
			for (int i = 0; i < playerList.size(); i++) {
				PlayerObj obj = playerList.get(i);
				if (obj.getMinimumAndroidVersion() > android.os.Build.VERSION.SDK_INT) {
					if (obj.getAlternatePlayer() != null) {
						obj = obj.getAlternatePlayer();
					}
				}
				if (isInstalledAquaPlayer(obj.getPackageName(),
						obj.getVideoPlayerName(), context, dataUrl)) {
					return obj;
				}
			}
		}
		return null;
	}

	/**
	 * getPackageInfo throws for an unknown package, and any exception is read as not installed.
	 */
	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * configRequest is a 1-based position. Example: with three apps, 3 reads get(2), while 0 or 4
	 * return null; a null entry or one not yet eligible also gives null.
	 */
	public static AppToInstall getAppRequired(
			ArrayList<AppToInstall> appToInstall, int configRequest) {
		if (appToInstall != null) {
			if (configRequest > 0 && appToInstall.size() >= configRequest) {
				try {
					AppToInstall obj = appToInstall.get(configRequest - 1);
					if (obj != null) {
						if (isEligibleForInstall(obj.getInstallAppTime())) {
							return obj;
						}
					}
				} catch (Exception e) {

				}
			}
		}
		return null;
	}

	/**
	 * 0 means always eligible, and negative values mean never. A positive value goes through
	 * CricUtility.getMillsInHour and is added to CricUtility.getAppInstalledTime(); the app
	 * qualifies only once the current time is strictly past that sum.
	 */
	public static boolean isEligibleForInstall(int installAppTime) {
		if (installAppTime == 0) {
			return true;
		}
		if (installAppTime > 0) {
			long installTime = Calendar.getInstance().getTimeInMillis();
			long appEligible = CricUtility.getMillsInHour(installAppTime)
					+ CricUtility.getAppInstalledTime();
			if (installTime > appEligible) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike getInstalledPlayer, this skips entries not flagged as players and never substitutes
	 * alternates, resolving with an empty URL; a null list or no match gives null.
	 */
	public static PlayerObj isPlayerInstalled(ArrayList<PlayerObj> playerList,
			Context context) {
		try {
			for (int i = 0; i < playerList.size(); i++) {
				PlayerObj obj = playerList.get(i);
				if (isInstalledAquaPlayer(obj.getPackageName(),
						obj.getVideoPlayerName(), context, "")
						&& obj.isPlayer()) {
					return obj;
				}
			}
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * A missing prerequisite app blocks playback first. After that the player is chosen the same
	 * way as in showPlayerInstallDialog, but the resolve check uses the real URL. isM3u,
	 * isRequiredPlayer and forcePlay are not read.
	 */
	public static void playVideo(Context context, String url, View callerView,
			ArrayList<PlayerObj> playerList, boolean isM3u,
			int playerIndex,
			AppToInstall appToInstallBeforeViewingTheVideo,
			String title, boolean isRequiredPlayer, Activity finishableActivity,boolean forcePlay) {
		
		

		
		// A missing prerequisite app shows its install dialog and stops here, so no player is
		// launched; the check uses the WatchCricketApp context, not the argument.
		if (appToInstallBeforeViewingTheVideo != null) {

			if (appToInstallBeforeViewingTheVideo.getAppPackage() != null) {
				if (!isPackageInstalled(
						appToInstallBeforeViewingTheVideo.getAppPackage(),
						WatchCricketApp.getContext())) {
					// show install app dialog.
					createAppInstall(callerView, context,
							appToInstallBeforeViewingTheVideo);
					return;
				}
			}
		}

		
		if (playerIndex <= 0) {
			playerIndex = 1;
		}
		PlayerObj playerObjRequired = null;
		if (playerIndex != FIRST_INSTALLED_PLAYER) {
			if (playerList.size() > (playerIndex - 1)) {
				playerObjRequired = playerList
						.get(playerIndex - 1);
				if (playerObjRequired.getMinimumAndroidVersion() > android.os.Build.VERSION.SDK_INT) {
					if(playerObjRequired.getAlternatePlayer()!=null){
						playerObjRequired = playerObjRequired
										.getAlternatePlayer();
					}
				}
			}
		} else {
			// Here the scan tests each player against the stream URL itself.
			playerObjRequired = getInstalledPlayer(playerList, context, url);
		}
		if (playerObjRequired == null) {
			playerObjRequired = getPlayer(playerList);
		}
		if (isInstalledAquaPlayer(playerObjRequired.getPackageName(),
				playerObjRequired.getVideoPlayerName(), context, url)) {
			launchExternalPlayer(playerObjRequired.getPackageName(),
					playerObjRequired.getVideoPlayerName(), context, url,
					title);
		} else {
			// below the player's minimum version, offer the alternate player if there is one
			if (playerObjRequired.getAlternatePlayer() != null && playerObjRequired.getMinimumAndroidVersion() > android.os.Build.VERSION.SDK_INT) {
				playerObjRequired = playerObjRequired.getAlternatePlayer();
			}
			createFlashNotInsalledAlert(callerView, context,
					playerObjRequired, finishableActivity);
		}
	}

	private static void launchExternalPlayer(String packageName,
			String activityClassName, Context context, String playerUrl,
			String title) {
	
				launchPlayer(packageName, activityClassName, context,
						playerUrl, title);
		
	}

	/**
	 * The explicit class name targets a single activity. The URL is sent both as data and as the
	 * "data_url" extra, and the title as "name". Nothing is caught here, so callers check
	 * isInstalledAquaPlayer first.
	 */
	private static void launchPlayer(String packageName,
			String activityClassName, Context context, String playerUrl,
			String title) {
		Intent playerIntent = new Intent();
		playerIntent.setAction(Intent.ACTION_VIEW);
		playerIntent.setClassName(packageName, activityClassName);
		playerIntent.setData(Uri.parse(playerUrl));
		playerIntent.putExtra("name", title);
		playerIntent.putExtra("data_url", playerUrl);
		context.startActivity(playerIntent);
	}

	/**
	 * Installed means this exact component resolves for ACTION_VIEW with this URL. Any exception,
	 * such as a null URL, gives false.
	 */
	public static boolean isInstalledAquaPlayer(String packageName,
			String activityClassName, Context context, String playerUrl) {
		try {
			Intent playerIntent = new Intent();
			playerIntent.setAction(Intent.ACTION_VIEW);
			playerIntent.setData(Uri.parse(playerUrl));
			playerIntent.setComponent(new ComponentName(packageName,
					activityClassName));
			PackageManager pMgr = context.getPackageManager();
			// Setting a component limits the query to that one activity, so the list is either
			// empty or holds a single match.
			List<ResolveInfo> appList = pMgr.queryIntentActivities(
					playerIntent, 0);
			if (appList != null && appList.size() > 0) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;

	}

	/**
	 * Does nothing when the caller view has no window token, that is, when it is not attached to a
	 * window. Install opens getPlayerInstallPath() with ACTION_VIEW; a failure there is ignored
	 * and the dialog still closes.
	 */
	public static void createAppInstall(View callView, Context context,
			final AppToInstall appToInstall) {

		if (callView.getWindowToken() != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(appToInstall.getDialogTitle());
			builder.setMessage(appToInstall.getDialogDisplay())
					.setCancelable(true)
					.setPositiveButton("Install App",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									try {
										context.startActivity(new Intent(
												Intent.ACTION_VIEW, Uri
														.parse(appToInstall
																.getPlayerInstallPath())));
									} catch (Exception e) {

									}
									dialog.dismiss();
								}
							});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Shown only while the caller view is attached. Cancelling with back or a tap outside finishes
	 * finishableActivity when one is given; tapping Install dismisses without cancelling, so that
	 * activity stays open.
	 */
	public static void createFlashNotInsalledAlert(View callView,
			Context context, final PlayerObj playerObj,
			final Activity finishableActivity) {
		if (callView.getWindowToken() != null) {

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(playerObj.getTitle());
			builder.setMessage(playerObj.getDescription())
					.setCancelable(true)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {

							if (finishableActivity != null) {
								finishableActivity.finish();
							}

						}
					})
					.setPositiveButton("Install Player",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// The market scheme is tried first; if no app handles it, the
									// Play Store web page for the same package is opened instead.
									try {
										context.startActivity(new Intent(
												Intent.ACTION_VIEW, Uri
														.parse("market://details?id="
																+ playerObj
																		.getPackageName())));
									} catch (Exception e) {
										context.startActivity(new Intent(
												Intent.ACTION_VIEW, Uri
														.parse("https://play.google.com/store/apps/details?id="
																+ playerObj
																		.getPackageName())));
									}
									dialog.dismiss();
								}
							});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Each element needs pname, vpname, dics and title, and minv reads as 0 when absent. An
	 * element that fails is skipped, so later players move up and the 1-based indexes shift.
	 * altplayer uses the same keys, but its minv is not read.
	 */
	public static ArrayList<PlayerObj> getSupportedJsonPlayerList(
			JSONArray playerContained) throws JSONException {
		ArrayList<PlayerObj> supportedPlayer = new ArrayList<PlayerObj>();
		for (int i = 0; i < playerContained.length(); i++) {
			try {
				JSONObject playerJsonObj = playerContained.getJSONObject(i);
				PlayerObj obj = getPlayerObjFromJson(playerJsonObj);
				int minv = playerJsonObj.optInt("minv");
				obj.setMinimumAndroidVersion(minv);
				if (playerJsonObj.has("altplayer")) {
					JSONObject alternateObjJson = playerJsonObj
							.getJSONObject("altplayer");
					PlayerObj alternateObj = getPlayerObjFromJson(alternateObjJson);
					obj.setAlternatePlayer(alternateObj);
				}
				supportedPlayer.add(obj);

			} catch (Exception e) {

			}
		}
		return supportedPlayer;
	}

	private static PlayerObj getPlayerObjFromJson(JSONObject playerJsonObj)
			throws JSONException {
		// An absent isplayer means true; a value optBoolean cannot read as true gives false.
		boolean isPlayer = true;
		if (playerJsonObj.has("isplayer")) {
			isPlayer = playerJsonObj.optBoolean("isplayer");
		}

		return new PlayerObj(playerJsonObj.getString("pname"),
				playerJsonObj.getString("vpname"),
				playerJsonObj.getString("dics"),
				playerJsonObj.getString("title"), isPlayer);

	}

	/**
	 * Entries are separated by commas, each laid out as
	 * package/activity[/description[/title[/flag]]], and missing texts get defaults. An entry with
	 * fewer than two fields throws and nulls the whole result. Example: a fifth field of 0 gives
	 * isPlayer false.
	 */
	public static ArrayList<PlayerObj> getSupportedPlayerList(String playerText) {
		PlayerObj playerObj;
		if (playerText != null) {
			try {
				String[] entries = playerText.split(",");
				ArrayList<PlayerObj> supportedPlayer = new ArrayList<PlayerObj>();
				for (int i = 0; i < entries.length; i++) {
					String[] fields = entries[i].split("/");
					playerObj = new PlayerObj(
							fields[0],
							fields[1],
							(fields.length > 2) ? fields[2]
									: "Your Device does not support the video link. Please install the external player to watch these links",
							(fields.length > 3) ? fields[3] : "Player Required",
							getIsPlayer(fields));
					supportedPlayer.add(playerObj);
				}
				return supportedPlayer;

			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Uses the same layout as the player list: package first, then two optional texts with
	 * defaults and an optional fourth field that is null when absent. imageUrl is shared by all
	 * entries, and any exception nulls the result.
	 */
	public static ArrayList<AppToInstall> getSupportedAppList(String playerText,
			String imageUrl) {
		AppToInstall app;
		if (playerText != null) {
			try {
				String[] entries = playerText.split(",");
				ArrayList<AppToInstall> supportedApps = new ArrayList<AppToInstall>();
				for (int i = 0; i < entries.length; i++) {
					String[] fields = entries[i].split("/");
					app = new AppToInstall(
							fields[0],
							(fields.length > 1) ? fields[1]
									: "You Need to Install a App to play this link.",
							(fields.length > 2) ? fields[2]
									: "App Required",
							(fields.length > 3) ? fields[3] : null, imageUrl);
					supportedApps.add(app);
				}
				return supportedApps;

			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Only a fifth field that parses to 0 gives false; an absent field, a non-numeric one or any
	 * other number gives true.
	 */
	private static boolean getIsPlayer(String[] config) {
		try {
			if (config.length > 4) {
				int value = Integer.parseInt(config[4]);
				if (value == 0) {
					return false;
				}
			}
		} catch (Exception e) {

		}

		return true;
	}

	/**
	 * True only for a URL starting with http, not under the YouTube address, with no vt key in
	 * linkJson. Any other URL gives false, and a null argument is caught and also gives false.
	 */
	public static boolean isPlayableUrl(String newLinkUrl, JSONObject linkJson) {
		try {
			if (newLinkUrl.startsWith("MMSH")
					|| newLinkUrl.startsWith("rtmp")
					|| newLinkUrl.startsWith("mmsh")
					|| newLinkUrl.startsWith("mms")
					|| !newLinkUrl.startsWith("http")
					|| newLinkUrl
							.startsWith("https://www.youtube.com")
					|| linkJson.has("vt")) {
				// no need for playing these
			} else {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Takes the first entry flagged as a player, or its alternate when the SDK is below that
	 * entry's minimum and one exists; no such entry gives null. Installation is not checked.
	 */
	public static PlayerObj getPlayer(ArrayList<PlayerObj> playerList) {
		PlayerObj playerObjRequired;
		for (int i = 0; i < playerList.size(); i++) {
			playerObjRequired = playerList.get(i);
			if (playerObjRequired.isPlayer()) {
				if (playerObjRequired.getMinimumAndroidVersion() > android.os.Build.VERSION.SDK_INT
						&& playerObjRequired.getAlternatePlayer() != null) {
					return playerObjRequired.getAlternatePlayer();
				}
				return playerObjRequired;
			}
		}
		return null;
	}

	/**
	 * Any failure, such as no app able to handle the URL, is ignored.
	 */
	public static void launchUrlInWebbrowser(Context context, String websiteurl) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(websiteurl)));
		} catch (Exception e) {

		}
	}
}
