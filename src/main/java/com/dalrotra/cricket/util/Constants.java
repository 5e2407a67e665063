/*
 * Holds intent and argument key strings and builds request URLs from templates held in
 * AppConfigData. Most builders put an id into a placeholder of the form %3C%name%%3E, then getUrl
 * either fills a token placeholder or appends a query parameter holding a token made from a
 * timestamp by jumble. When a template is null, the logo helpers return null but the match and
 * points-table builders throw a NullPointerException.
 */
package com.dalrotra.cricket.util;

import com.dalrotra.cricket.entity.AppConfigData;

public class Constants {


	public static final String INTENT_EXTRA_ID = "Constants.INTENT_EXTRA_ID";
	public static final String INTENT_EXTRA_TITLE = "Constants.INTENT_EXTRA_TITLE";
	public static final String INTENT_EXTRA_LEAGUE_NAME = "Constants.INTENT_EXTRA_LEAGUE_NAME";
	public static final String INTENT_EXTRA_IMG_URL = "Constants.INTENT_EXTRA_IMG_URL";
	public static final String INTENT_EXTRA_BASEURL = "Constants.INTENT_EXTRA_BASEURL";
	public static final String INTENT_EXTRA_SELECTED_POSITION = "Constants.INTENT_EXTRA_SELECTED_POSITION";
	public static final String INTENT_EXTRA_NEWS_LIST = "Constants.INTENT_EXTRA_NEWS_LIST";
	public static final String INTENT_EXTRA_LEAGUE_TYPE = "Constants.INTENT_EXTRA_LEAGUE_TYPE";
	public static final String INTENT_EXTRA_START_DATE = "Constants.INTENT_EXTRA_START_DATE";
	public static final String INTENT_EXTRA_END_DATE = "Constants.INTENT_EXTRA_END_DATE";
	/**
	 * These values have no "Constants." prefix, and several similar names map to different
	 * strings, so a sender and its receiver must use the same constant.
	 */
	public static final String INTENT_EXTRA_SELECTED_COMPETION = "INTENT_EXTRA_SELECTED_COMPETION";
	public static final String INTENT_EXTRA_SELECTED_TEAM = "INTENT_EXTRA_SELECTED_TEAM";
	public static final String INTENT_EXTRA_SELECTED_TEAMS = "INTENT_EXTRA_SELECTED_TEAMS";
	public static final String INTENT_EXTRA_TEAMID = "INTENT_EXTRA_TEAMID";
	public static final String INTENT_EXTRA_TEAM_NAME = "INTENT_EXTRA_TEAM_NAME";
	public static final String INTENT_EXTRA_SELECTED_COMPITION = "selected_compition";
	public static final String INTENT_EXTRA_EXTRNAL_LINK = "Constants.INTENT_EXTRA_EXTRNAL_LINK";
	public static final String INTENT_EXTRA_TEAM_INTERNALID = "INTENT_EXTRA_TEAM_INTERNALID";
 
	public static final String ARGS_NEWS_LIST_URL = "Constants.ARGS_NEWS_LIST_URL";
	public static final String ARGS_EXTRA_TEAM_ID = "ARGS_EXTRA_TEAM_ID";
	public static final String ARGS_EXTRA_TEAM_INTERNAL_ID = "ARGS_EXTRA_TEAM_INTERNAL_ID";
	public static final String ARGS_EXTRA_TEAM_NAME = "ARGS_EXTRA_TEAM_NAME";
	public static final String ARGS_EXTRA_TEAM_LOGO_URL = "ARGS_EXTRA_TEAM_LOGO_URL";
	public static final String ARGS_EXTRA_ICON_SOURCE = "ARGS_EXTRA_ICON_SOURCE";
	

	/**
	 * Unlike the other ARGS keys, these values are plain field-style names.
	 */
	public static final String ARGS_EXTRA_COMPETITION_ID = "competitionId";
	public static final String ARGS_EXTRA_SEASON_ID = "seasonId";



	public static String getConfig(long now) {
		final String token = getToken(now);
		final String configUrl = Utility.getConfigUrl("1jdlsisqvrsfrowo1dferwpr2rjih2w2f=rsqwiwlkj");
		// The config URL receives the timestamp token as its requestid query value.
		final String url = configUrl + "?requestid=" + token;
		return url;
	}


	public static String getTeamLogoUrl(String teamId){
		String url = AppConfigData.getTeamIcon();
		// String.replace substitutes every "%@" literally, unlike the replaceAll calls below,
		// which take a regex pattern.
		if(url!=null) return url.replace("%@", teamId);
		return null;
	}

	public static String getLeagueLogoUrl(String leagueId,boolean isInverse){
		String url = isInverse ? AppConfigData.getLeagueInverseIcon() : AppConfigData.getLeagueIcon();
		if(url!=null) return url.replace("%@", leagueId);
		return null;
	}

	/**
	 * Always appends with '?', so newsUrl must not already carry a query string.
	 */
	public static String getNewsConfigUrl(long now, String newsUrl) {
		
		return newsUrl+ "?requestid=" + getToken(now);
	}

	/**
	 * Example: now = 12345 gives "12345", which jumble turns into "32415".
	 */
	public static String getToken(long now) {
		String string = Long.toString(now);
		String jumble = jumble(string);
		return jumble;
	}

	// Reorders the characters outward from the middle: middle, left, right, ...
	private static String jumble(String string) {

		// Every character is used exactly once. An odd length ends with both outer characters; an
		// even length ends with index 0 alone, because the right index has passed the end.
		// Example: "1234" gives "3241".
		int currentIndex = string.length() / 2;
		StringBuffer token = new StringBuffer();
		for (int i = 0; i <= currentIndex; i++) {
			final int minus = currentIndex - i;
			final int plus = currentIndex + i;
			if (minus == plus) {
				token.append(string.charAt(minus));
				continue;
			}

			if (minus >= 0) {
				token.append(string.charAt(minus));
			}
			if (plus < string.length()) {
				token.append(string.charAt(plus));
			}
		}
		// trim only removes whitespace that ends up at either end; the digit strings from getToken
		// contain none.
		return token.toString().trim();
	}

	// Same ordering as jumble, but each character is written as its hex code.
	public static String isCorrect(String string) {

		// An empty string throws StringIndexOutOfBoundsException because the first step reads
		// index 0. Codes are not padded, so a character below 0x10 adds one digit; for example,
		// "12" gives "32" then "31", which is "3231".
		int currentIndex = string.length() / 2;
		StringBuffer token = new StringBuffer();
		for (int i = 0; i <= currentIndex; i++) {
			final int minus = currentIndex - i;
			final int plus = currentIndex + i;
			if (minus == plus) {
				token.append(Integer.toHexString(string.charAt(minus)));
				continue;
			}
			if (minus >= 0) {
				token.append(Integer.toHexString(string.charAt(minus)));
			}
			if (plus < string.length()) {
				token.append(Integer.toHexString(string.charAt(plus)));
			}
		}

		return token.toString().trim();
	}



	public static String getUrl(String url,long now,boolean isAttached)
	{
		String finalURL=url;
		try{
			// The token placeholder takes priority: when it is present it is replaced and
			// isAttached is ignored.
			if(url!=null && url.contains("%3C%ttoken%%3E")){
				String replace = url.replaceAll("%3C%ttoken%%3E", getToken(now));
				finalURL= replace;
			}else if(isAttached){
				String token = getToken(now);
				// Uses "&" when the URL already has a query string. The parameter is reqid here,
				// while getConfig and getNewsConfigUrl use requestid.
				if(url.contains("?"))
					finalURL=url + "&reqid="+token;
				else
					finalURL=url + "?reqid="+token;
			}
		}catch (Exception e) {
		}
		return finalURL;
	}

	public static String getRecentSeriesMatchUrl(String seriesId,long now,boolean addToken){
		String url  = AppConfigData.getSeriesRecentMatchesUrl();
		// seriesId is a replaceAll replacement string, where '$' and '\' have special meaning.
		String seriesUrl = url.replaceAll("%3C%paramseriesid%%3E", seriesId);
		return getUrl(seriesUrl, now,addToken);
	}

	public static String getUpcommingSeriesMatchUrl(String seriesId,long now,boolean addToken){
		String url  = AppConfigData.getSeriesUpcommingMatchesUrl();
		String seriesUrl = url.replaceAll("%3C%paramseriesid%%3E", seriesId);
		return getUrl(seriesUrl, now,addToken);
	}

	public static String getPointsTableUrl(String seriesId,long now,boolean addToken){
		String url  = AppConfigData.getPointsTableUrl();
		String seriesUrl = url.replaceAll("%3C%paramseriesid%%3E", seriesId);
		return getUrl(seriesUrl, now,addToken);
	}

	public static String getRecentTeamMatchUrl(String teamId,long now,boolean addToken){
		String url  = AppConfigData.getTeamsRecentMatchesUrl();
		String teamUrl = url.replaceAll("%3C%paramteamid%%3E", teamId);
		return getUrl(teamUrl, now,addToken);
	}

	public static String getUpcommingTeamMatchUrl(String teamId,long now,boolean addToken){
		String url  = AppConfigData.getTeamsUpcommingMatchesUrl();
		String teamUrl = url.replaceAll("%3C%paramteamid%%3E", teamId);
		return getUrl(teamUrl,now,addToken);
	}

	public static String getCommentryUrl(String baseUrl, String matchId){
		// matchId replaces every occurrence of the placeholder; a null baseUrl throws.
		return baseUrl.replaceAll("%3C%matchfile%%3E", matchId);
	}
}
