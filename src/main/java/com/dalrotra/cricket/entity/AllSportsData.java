/*
 * Parses a JSON object into three results: a list of channels, each holding its links; a player
 * list; and a list of apps to install. The player list comes from the first of "playerj34",
 * "playerjson" or "pl" that yields a non-empty list; otherwise the constructor's list is kept.
 * Channels come from the "d" array, where each entry is read in the first shape that matches, in
 * the order m/u, m2/u2, m9, then m8. Comma-separated URL, name and logo strings are paired by
 * index into one LinkData per URL. parseData returns false only if the top-level object cannot be
 * handled.
 */
package com.dalrotra.cricket.entity;

import android.content.Context;

import com.dalrotra.cricket.pnetwork.Parsable;
import com.dalrotra.cricket.util.PlayerLaunchUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllSportsData implements Parsable {

	private ArrayList<UrlData> mChannelListArray;
	private ArrayList<PlayerObj> mPlayerArray;
	private ArrayList<AppToInstall> mAppsRequired;
	private static final String F2_KEY = "f2";
	private static final String M2_KEY = "m2";
	private static final String N2_KEY = "n2";
	private static final String U2_KEY = "u2";

	public AllSportsData(ArrayList<PlayerObj> playerArray, Context context) {
		mPlayerArray = playerArray;
	}

	@Override
	public boolean parseData(String json) {
		try {
			// Created before anything can throw, so after a failed parse the channel list is empty
			// rather than null.
			mChannelListArray = new ArrayList<UrlData>();
			JSONObject jObj = new JSONObject(json);
			String baseUrl ="";
			// Failures while reading "lb" or the player lists are swallowed here, so channel
			// parsing below still runs. baseUrl stays at its initial value if "lb" is missing or
			// unreadable.
			try{
				if(jObj.has("lb"))
					baseUrl = jObj.getJSONObject("lb").getString("u");
				if (jObj.has("playerj34")) {
					try {
						mPlayerArray = PlayerLaunchUtility
								.getSupportedJsonPlayerList(jObj
										.getJSONArray("playerj34"));
					} catch (Exception e) {

					}
				}
				// A fallback is tried only while no non-empty list has been found, so an earlier
				// source always takes precedence.
				if (mPlayerArray == null || mPlayerArray.isEmpty()) {
					if (jObj.has("playerjson")) {
						try {
							mPlayerArray = PlayerLaunchUtility
									.getSupportedJsonPlayerList(jObj
											.getJSONArray("playerjson"));
						} catch (Exception e) {
	
						}
					}
				}
				if (mPlayerArray == null || mPlayerArray.isEmpty()) {
					if (jObj.has("pl")) {
						mPlayerArray = PlayerLaunchUtility
								.getSupportedPlayerList(jObj.optString("pl"));
					}
				}
			}catch(Exception e){
				
			}
			
			if (jObj.has("d")) {
				JSONArray jArray = jObj.getJSONArray("d");
				for (int i = 0; i < jArray.length(); i++) {
					// a malformed entry is skipped, the rest are still parsed
					try {
						JSONObject jObject = jArray.getJSONObject(i);
						if (jObject.has("m") && jObject.has("u")) {
							String channelName = jObject.getString("m");
							String ct1 = jObject.optString("ct1");
							String ct2 = jObject.optString("ct2");
							String ctmsg = jObject.optString("ctmsg");
							String name = null;
							String[] namesArray = null;
							if (jObject.has("n")) {
								name = jObject.getString("n");
								namesArray = name.split(",");
							}
							// Uses "zp" when present and readable as an int, and 1000 otherwise.
							int priority = getPriority(jObject);
							ArrayList<LinkData> linkData = new ArrayList<LinkData>();
							String uObj = jObject.getString("u");
							String imgUrl = null;
							int atiid = 0;
							if(jObject.has("atiid")){
								atiid = jObject.optInt("atiid");
							}
							if (uObj instanceof String) {

								// Links are paired by index with names and logos. For example,
								// m="Star", u="x,y", n="HD" gives links named "HD" and "Star [2]".
								String[] logoArry = getLogoUrls(jObject);
								String[] uArray = uObj.split(",");
								for (int ii = 0; ii < uArray.length; ii++) {
									String linkName = null;
									try {
										if (namesArray != null
												&& namesArray.length > ii) {
											linkName = namesArray[ii];
										} else {
											linkName = null;
										}
									} catch (Exception e) {

									}
									String linkUrl = uArray[ii].trim();
									String logoUrl = getLogoUrl(logoArry, ii,
											baseUrl);
									// A link is marked not playable only when the entry has a "vt"
									// key.
									boolean isPlayble = isPlayble(jObject);
									int playerIndex = jObject.optInt("pindex");
									if (linkName == null) {
										linkName = channelName + " [" + (ii + 1)
												+ "]";
									}
									LinkData ld = new LinkData(linkName, linkUrl,
											logoUrl, isPlayble, playerIndex , atiid);
									linkData.add(ld);
									// The channel image is the first non-null logo among its
									// links.
									if (imgUrl == null)
										imgUrl = logoUrl;
								}
							}
							// A channel in this shape is added only if at least one link was
							// built.
							if (!linkData.isEmpty()) {
								UrlData urlData = new UrlData(linkData,
										channelName, true, imgUrl, priority, ct1,
										ct2, ctmsg, getRequirePlayer(jObject), getIsForcePlayInAppPlayer(jObject));
								mChannelListArray.add(urlData);
								
							}
						}else if(jObject.has(M2_KEY) && jObject.has(U2_KEY)){
							String channelName = jObject.getString(M2_KEY);
							String name = null;
							String[] namesArray = null;
							if (jObject.has(N2_KEY)) {
								name = jObject.getString(N2_KEY);
								namesArray = name.split(",");
							}
							// links are force played when F2_KEY is present
							boolean forcePlay = jObject.has(F2_KEY);
							int atiid = 0;
							if(jObject.has("atiid")){
								atiid = jObject.optInt("atiid");
							}
							ArrayList<LinkData> linkData = new ArrayList<LinkData>();
							String uObj = jObject.getString(U2_KEY);
							String imgUrl = null;
							if (uObj instanceof String) {

								String[] logoArry = getLogoUrls(jObject);
								String[] uArray = uObj.split(",");
								for (int ii = 0; ii < uArray.length; ii++) {
									String linkName = null;
									try {
										if (namesArray != null
												&& namesArray.length > ii) {
											linkName = namesArray[ii];
										} else {
											linkName = null;
										}
									} catch (Exception e) {

									}
									String linkUrl = uArray[ii].trim();
									String logoUrl = getLogoUrl(logoArry, ii,
											baseUrl);
									// m2 links always open in the browser, with priority 0 and
									// no ct texts.
									boolean isInWebView = true;
									int playerIndex = jObject.optInt("pindex");
									if (linkName == null) {
										linkName = channelName + " [" + (ii + 1)
												+ "]";
									}
									LinkData ld = new LinkData(linkName, linkUrl,
											logoUrl, isInWebView, forcePlay,
											playerIndex , atiid);
									linkData.add(ld);
									if (imgUrl == null)
										imgUrl = logoUrl;
								}
							}
							// Unlike the m/u shape, this one passes priority 0 and null ct fields.
							UrlData urlData = new UrlData(linkData, channelName,
									true, imgUrl, 0, null, null, null, getRequirePlayer(jObject) , getIsForcePlayInAppPlayer(jObject));
							mChannelListArray.add(urlData);
						}else if (jObject.has("m9") && jObject.has("u9")) {
							// Only one of m9 or m8 is read per entry; m9 wins when both are
							// present.
							String name = jObject.getString("m9");
							String url = jObject.getString("u9");
							mChannelListArray.add(getUrlInfo(name, url , getRequirePlayer(jObject), getIsForcePlayInAppPlayer(jObject), jObject.optInt("pindex"), jObject.optInt("atiid")));
						}else if (jObject.has("m8") && jObject.has("u8")) {
							String name = jObject.getString("m8");
							String url = jObject.getString("u8");
							mChannelListArray.add(getUrlInfo(name, url , getRequirePlayer(jObject), getIsForcePlayInAppPlayer(jObject), jObject.optInt("pindex"), jObject.optInt("atiid")));
						}
					} catch (Exception e) {

					}
				}
			}
			// Read after the channels. A null result means "ati" was absent or could not be
			// parsed.
			mAppsRequired = getAppList(jObj, getApptoInstallHost(jObj));

			return true;
		} catch (Exception e) {

		}

		return false;
	}

	/**
	 * True only when "fplayinapp" is present and equals 1.
	 */
	private boolean getIsForcePlayInAppPlayer(JSONObject jObj) {
		try {
			if(jObj.has("fplayinapp") && jObj.optInt("fplayinapp") == 1)
				return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Returns false only when "reqp" is present and equals 1; in every other case it returns true.
	 */
	private boolean getRequirePlayer(JSONObject jObj) {
		try {
			if(jObj.has("reqp") && jObj.optInt("reqp") == 1)
				return false;
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Builds a channel holding a single link marked as coming from a page, with priority 1000 and
	 * no image.
	 */
	private UrlData getUrlInfo(String name, String url, boolean requirePlayer, boolean forcePlayInAppPlayer,
			int playerIndex, int appToInstallIndex) {
		ArrayList<LinkData> linkData = new ArrayList<LinkData>();
		LinkData ld = new LinkData(name, url, false);
		ld.setPlayerIndex(playerIndex);
		ld.setAppToInstallIndex(appToInstallIndex);
		ld.setLinkFromPage(true);
		linkData.add(ld);
		return new UrlData(linkData, name, true, null, 1000, null,
				null, null , requirePlayer, forcePlayInAppPlayer);
	}

	/**
	 * Uses "atihost" when present, otherwise the market details prefix shown here.
	 */
	private String getApptoInstallHost(JSONObject jObj) {
		if (jObj.has("atihost")) {
			return jObj.optString("atihost");
		}
		return "market://details?id=";
	}

	private ArrayList<AppToInstall> getAppList(JSONObject object, String host) {
		try {
			if (object.has("ati")) {
				return PlayerLaunchUtility.getSupportedAppList(
						object.optString("ati"), host);
			}
		} catch (Exception e) {

		}
		return null;
	}

	private boolean isPlayble(JSONObject jObj) {
		try {
			if (jObj.has("vt"))
				return false;
		} catch (Exception e) {
		}
		return true;
	}

	private int getPriority(JSONObject jObj) {
		try {
			if (jObj.has("zp"))
				return jObj.getInt("zp");
		} catch (Exception e) {
		}
		return 1000;
	}

	/**
	 * Takes the logo at the same index as the link; if there are fewer logos than links but
	 * exactly one logo, that one is shared. For example, l="a,b" with three URLs gives the third
	 * link a null logo, while l="a" gives every link "a".
	 */
	private String getLogoUrl(String[] logoArry, int position,
			String baseUrl) {
		try {
			if (logoArry != null) {
				if (logoArry.length > position) {
					return getFullUrl(logoArry[position].trim(),
							baseUrl);
				} else if (logoArry.length == 1) {
					return getFullUrl(logoArry[0].trim(), baseUrl);
				}
			}

		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Absolute http or https URLs are kept as they are; anything else non-null gets baseUrl
	 * prepended, and null stays null.
	 */
	private String getFullUrl(String str,
			String baseUrl) {
		if (str != null && (str.startsWith("https://") || str.startsWith("http://"))) {
			return str;
		} else if (str != null) {
			return baseUrl + str;
		}
		return null;
	}

	private String[] getLogoUrls(JSONObject jObj) {
		try {
			if (jObj.has("l")) {
				// Only the whole string is trimmed here; getLogoUrl trims each piece.
				return jObj.getString("l").trim().split(",");
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Null until parseData has run.
	 */
	public ArrayList<UrlData> getChannelListArray() {
		return mChannelListArray;
	}

	@Override
	public String getCacheDirectory() {
		return null;
	}

	@Override
	public boolean isCacheData() {
		return true;
	}

	public ArrayList<PlayerObj> getPlayerArray() {
		return mPlayerArray;
	}

	/**
	 * May be null when no app list was parsed.
	 */
	public ArrayList<AppToInstall> getmAppsRequired() {
		return mAppsRequired;
	}

}
