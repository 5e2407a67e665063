/*
 * Parses a JSON array of match objects into MatchesItem entries and derives two display texts for
 * each: a start-time label and a status line. parseData walks the array and hands each object to
 * getMatchItem. getMatchItem reads every field with optString, builds the start-time label through
 * getUpcoomingStr, then passes that label and other fields to getMatchStatus. An element that
 * throws while being read is dropped, and the rest of the list is still built. The list lives in
 * mMatchList, is replaced on each parseData call, and is read through getMatchList.
 */
package com.dalrotra.cricket.entity;

import android.text.TextUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class MatchesList extends AuthErrorHandler {
	/**
	 * Built again from scratch by each parseData call, and null until the first call.
	 */
	protected ArrayList<MatchesItem> mMatchList;

	/**
	 * Joins the date and the trimmed time with one space and parses the result as a GMT instant.
	 * It returns null instead of throwing when either part is null or the text does not fit inDt's
	 * pattern. setTimeZone changes the time zone of the format object the caller passed in.
	 * Example with pattern "M/d/yyyy HH:mm": "3/14/2015" and " 09:30 " become "3/14/2015 09:30".
	 */
	public static Date getUpcommingDate(String mdtgmt, String timegmt, DateFormat inDt) {
		Date updtDat;
		try {
			inDt.setTimeZone(TimeZone.getTimeZone("GMT"));
			timegmt = timegmt.trim();
			updtDat = inDt.parse(mdtgmt + " " + timegmt);
		} catch (Exception e) {
			updtDat = null;
		}
		return updtDat;
	}

	/**
	 * Formats the match instant with outDt and compares that text with today's and tomorrow's
	 * dates formatted the same way. A match on either day is labelled Today or Tomorrow, and the
	 * time from timeOut is appended. With the formats passed from getMatchItem, a match tomorrow
	 * at 15:00 gives "Tomorrow at 03:00 PM", and a later one gives something like "20 Mar Fri at
	 * 03:00 PM". Any failure while parsing or formatting the match time returns the fixed fallback
	 * text.
	 */
	private static String getUpcoomingStr(String mdtgmt, String timegmt, DateFormat inDt, DateFormat outDt, DateFormat timeOut) {
		Date upcommingDat, todayDate, tomorrowDate;
		String todayDt = null, tomorrowDt, upcomingDtStr;
		try {
			todayDate = Calendar.getInstance().getTime();
			Calendar tomorrow = Calendar.getInstance();
			tomorrow.add(Calendar.DATE, 1);
			tomorrowDate = tomorrow.getTime();
			todayDt = outDt.format(todayDate);
			tomorrowDt = outDt.format(tomorrowDate);
		} catch (Exception e) {
			tomorrowDt = null;
		}
		try {
			inDt.setTimeZone(TimeZone.getTimeZone("GMT"));
			timegmt = timegmt.trim();
			upcommingDat = inDt.parse(mdtgmt + " " + timegmt);
			upcomingDtStr = outDt.format(upcommingDat);
			// The comparison is made on the formatted day text, in the device's default zone, so
			// it matches by calendar day rather than by a 24-hour window.
			if (todayDt != null && upcomingDtStr.equalsIgnoreCase(todayDt)) {
				upcomingDtStr = "Today";
			} else if (tomorrowDt != null && upcomingDtStr.equalsIgnoreCase(tomorrowDt)) {
				upcomingDtStr = "Tomorrow";
			}
			upcomingDtStr += " at " + timeOut.format(upcommingDat);
		} catch (Exception e) {
			upcomingDtStr = "Upcomming Match";
		}
		return upcomingDtStr;
	}

	@Override
	public boolean parseData(String result) throws XmlPullParserException, IOException, JSONException {
		MatchesItem matchItem;
		mMatchList = new ArrayList<MatchesItem>();
		JSONObject jsonObj;
		JSONArray jsonArray = new JSONArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				jsonObj = jsonArray.getJSONObject(i);
				matchItem = getMatchItem(jsonObj);
				mMatchList.add(matchItem);
			} catch (Exception e) {
				// ignore Match
			}
		}
		return false;
	}

	/**
	 * A missing key becomes an empty string through optString, so none of the strings passed to
	 * MatchesItem is null.
	 */
	private MatchesItem getMatchItem(JSONObject jsonObj) {
		// dnmatch,gmtoffset,group,league,live,livecvg,mid,mdtgmt,mno,result,timegmt,type
		//$priority,$recent,$seriesenddt,$seriesid,$seriesshname,$seriesstartdt,$stype,$sname,$stage,$teama,$teamashort,$teamaid,$teamb,$taembshort,$teambid,$tosselect,$tosswon,$tourid,$tourname,$upcomming,$venue,$venueid,$winmargin,$winteamid
		String dnmtach, gmtofst, group, league, live, livecvg, mtchid, mdtgmt, mtchno, result, timegmt, type, mfile, endTimeGmt, status, matchStatus, equation;
		String priority, recent, seriesEndDate, seriesid, seriesShortName, seriesStartDate, seriesType, seriesName;
		String stage, teamaName, teamaShortName, teamaid, teambName, teambShortName, teambid, tosselect, tosswon;
		String tourid, tourname, venue, venueid, winmargin, winteamid, curscore, curbatteam;
		String mtchenddtgmt, teamScoreResult, inn1team, inn1score, inn2team, inn2score, upcomming, upcmdt;
		dnmtach = jsonObj.optString("dnmatch");
		gmtofst = jsonObj.optString("gmtoffset");
		group = jsonObj.optString("group");
		league = jsonObj.optString("league");
		live = jsonObj.optString("live");
		livecvg = jsonObj.optString("livecvg");
		mtchid = jsonObj.optString("mid");
		mdtgmt = jsonObj.optString("mdtgmt");
		mtchno = jsonObj.optString("mno");
		result = jsonObj.optString("result");
		timegmt = jsonObj.optString("timegmt");
		type = jsonObj.optString("type");
		priority = jsonObj.optString("priority");
		recent = jsonObj.optString("recent");
		seriesEndDate = jsonObj.optString("seriesenddt");
		seriesid = jsonObj.optString("seriesid");
		seriesShortName = jsonObj.optString("seriesshname");
		seriesStartDate = jsonObj.optString("seriesstartdt");
		seriesType = jsonObj.optString("stype");
		seriesName = jsonObj.optString("sname");
		stage = jsonObj.optString("stage");
		teamaName = jsonObj.optString("teama");
		teamaShortName = jsonObj.optString("teamashort");
		teamaid = jsonObj.optString("teamaid");
		teambName = jsonObj.optString("teamb");
		teambShortName = jsonObj.optString("taembshort");
		teambid = jsonObj.optString("teambid");
		tosselect = jsonObj.optString("tosselect");
		tosswon = jsonObj.optString("tosswon");
		tourid = jsonObj.optString("tourid");
		tourname = jsonObj.optString("tourname");
		venue = jsonObj.optString("venue");
		venueid = jsonObj.optString("venueid");
		winmargin = jsonObj.optString("winmargin");
		winteamid = jsonObj.optString("winteamid");
		curscore = jsonObj.optString("curscore");
		curbatteam = jsonObj.optString("curbatteam");
		teamScoreResult = jsonObj.optString("teamscore");
		inn1team = jsonObj.optString("inn1team");
		inn1score = jsonObj.optString("inn1score");
		inn2team = jsonObj.optString("inn2team");
		inn2score = jsonObj.optString("inn2score");
		mtchenddtgmt = jsonObj.optString("menddtgmt");
		endTimeGmt = jsonObj.optString("endtimegmt");
		status = jsonObj.optString("status");
		upcomming = jsonObj.optString("upcomming");
		mfile = jsonObj.optString("mfile");
		// New format objects are created for each item, so the GMT zone set inside getUpcoomingStr
		// affects only this call. The formats produce a day label such as "14 Mar Sat" and a
		// 12-hour time such as "09:30 PM".
		upcmdt = getUpcoomingStr(mdtgmt, timegmt, (new SimpleDateFormat("M/d/yyyy HH:mm")), (new SimpleDateFormat("d MMM EEE")), (new SimpleDateFormat("hh:mm a")));
		equation = jsonObj.optString("equation");
		matchStatus = getMatchStatus(result, equation, status, tosswon, tosselect, teamaid, teamaName, teambName, upcmdt);
		return new MatchesItem(dnmtach, gmtofst, group, league, live, livecvg, mtchid, mdtgmt, mtchenddtgmt, mfile, mtchno, result, status, timegmt, endTimeGmt, type, priority, recent, seriesEndDate,
				seriesid, seriesShortName, seriesStartDate, seriesType, seriesName, stage, teamaName, teamaShortName, teamaid, teambName, teambShortName, teambid, tosselect, tosswon, tourid, tourname, upcomming, venue,
				venueid, winmargin, winteamid, curscore, curbatteam, teamScoreResult, inn1team, inn1score, inn2team, inn2score, upcmdt, matchStatus);
	}

	/**
	 * The chosen text is upper-cased with Locale.ENGLISH, so the device locale cannot change the
	 * letters, as it can for the Turkish dotted i. The fallback start-time label is the one
	 * exception, because it is returned as built. Example: tosswon equals teamaid, tosselect is
	 * "bat" and teamaName is "Team A", which gives "TOSS WON BY TEAM A & ELECTED TO BAT".
	 */
	private String getMatchStatus(String result, String equation, String statusTxt, String tosswon, String tosselect, String teamaid, String teamaName, String teambName, String upcmdt) {
		// result, else equation, else status, else toss info, else "Match begins" with the upcoming date
		if (TextUtils.isEmpty(result)) {
			if (TextUtils.isEmpty(equation)) {

				if (TextUtils.isEmpty(statusTxt)) {

					if (!TextUtils.isEmpty(tosswon) && !TextUtils.isEmpty(tosselect)) {
						// Any tosswon that does not equal teamaid (ignoring case) is credited to
						// team B, including an id that matches neither team.
						if (tosswon.equalsIgnoreCase(teamaid)) {

							statusTxt = "TOSS WON BY " + teamaName.toUpperCase(Locale.ENGLISH) + " & ELECTED TO " + tosselect.toUpperCase(Locale.ENGLISH);
						} else {

							statusTxt = "TOSS WON BY " + teambName.toUpperCase(Locale.ENGLISH) + " & ELECTED TO " + tosselect.toUpperCase(Locale.ENGLISH);
						}
					}

					// This branch is also reached when either toss field is empty, so a match with
					// no result, equation, status or toss still gets a start-time line.
					if (TextUtils.isEmpty(statusTxt)) {
						statusTxt = "Match begins " + upcmdt;
					}
				} else {
					statusTxt = statusTxt.toUpperCase(Locale.ENGLISH);
				}
			} else {
				statusTxt = equation.toUpperCase(Locale.ENGLISH);
			}
		} else {
			statusTxt = result.toUpperCase(Locale.ENGLISH);
		}
		return statusTxt;
	}

	public ArrayList<MatchesItem> getMatchList() {
		return mMatchList;
	}
}
