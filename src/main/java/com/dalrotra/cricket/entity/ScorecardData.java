/*
 * Turns a scorecard JSON response into a Scorecard of up to four innings, match details and
 * optional squad info, which getScorecardData returns after parseData runs. parseData reads the
 * "inng" object and hands each numbered innings to getInnings. getInnings combines the static list
 * and object helpers into one ordered row list for display, kept alongside the raw lists. The
 * static helpers, including both getString overloads, are also called from other entity classes
 * such as TeamInfo, so their null rules apply there too.
 */
package com.dalrotra.cricket.entity;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class ScorecardData extends AuthErrorHandler {

	/**
	 * Set by each parseData call and null until the first one.
	 */
	private Scorecard mScorecardData;

	public ScorecardData() {
	}

	/**
	 * Always returns false. Only invalid JSON in data escapes, as a JSONException; squad and
	 * per-innings failures are swallowed and leave those parts null.
	 */
	@Override
	public boolean parseData(String data) throws XmlPullParserException,
			IOException, JSONException {
		JSONObject responseJSONObject = new JSONObject(data);
		JSONObject inningJsonObject = responseJSONObject.optJSONObject("inng");
		MatchSquadInfo matchSquad = null;
		try {
			JSONObject jsonSqaudInfoObject = responseJSONObject
					.optJSONObject("squad");
			// Squad info is built only while no second innings exists, so squad rows appear only
			// during the first innings.
			if (jsonSqaudInfoObject != null
					&& !(inningJsonObject != null && inningJsonObject
							.has("2"))) {
				String homeTeamName = jsonSqaudInfoObject
						.optString("homeTeamName");
				String awayTeamName = jsonSqaudInfoObject
						.optString("awayTeamName");
				String homeTeamSquad = jsonSqaudInfoObject
						.optString("homeTeamSquad");
				String awayTeamSquad = jsonSqaudInfoObject
						.optString("awayTeamSquad");
				matchSquad = new MatchSquadInfo(homeTeamName, awayTeamName,
						homeTeamSquad, awayTeamSquad);
			}
		} catch (Exception e) {
		}
		// Only the first innings receives the squad rows. A missing "inng" object makes each
		// getInnings call fail inside its own try and return null.
		MatchInnings innings1 = getInnings(inningJsonObject, "1", matchSquad);
		MatchInnings innings2 = getInnings(inningJsonObject, "2", null);
		MatchInnings innings3 = getInnings(inningJsonObject, "3", null);
		MatchInnings innings4 = getInnings(inningJsonObject, "4", null);
		MatchDeatils mdeatils = getmatchDeatils(responseJSONObject
				.optJSONObject("mdeatils"));
		mScorecardData = new Scorecard(innings1, innings2, innings3, innings4,
				mdeatils, matchSquad);
		return false;
	}

	/**
	 * Returns null when the innings key is absent or any step throws, including when
	 * parentJsonObject itself is null.
	 */
	private MatchInnings getInnings(JSONObject parentJsonObject, String inningNo,
			MatchSquadInfo matchSquad) {
		try {
			JSONObject inningJsonObject = parentJsonObject
					.optJSONObject(inningNo);
			if (inningJsonObject == null)
				return null;

			ArrayList<Batsmen> batsmenList = getBatsmenList(inningJsonObject
					.optJSONArray("batsmen"));
			ArrayList<Bowler> bowlerList = getBowlerList(inningJsonObject
					.optJSONArray("bowlers"));
			InningsScore inningsScore = getInningsScore(inningJsonObject
					.optJSONObject("inngscore"));
			InningsExtra inningsExtra = getInningsExtra(inningJsonObject
					.optJSONObject("inngextra"));
			TeamInfo teamInfo = getTeamInfo(inningJsonObject
					.optJSONObject("teaminfo"));
			String yetToBat = getString(inningJsonObject, "yettobat");
			// Row order is batsman header, batsmen, extras row, yet-to-bat row, bowler header,
			// bowlers, squad. For example, two batsmen, a score, no yet-to-bat text and one bowler
			// give six rows: header, two batsmen, extras, header, bowler.
			ArrayList<Object> scorecardData = new ArrayList<Object>();
			scorecardData.add(new BatsmanHeader());

			if (batsmenList != null) {
				scorecardData.addAll(batsmenList);
			}
			// One extras row stands for both score and extras, and it is added if either one is
			// present.
			if (inningsScore != null || inningsExtra != null) {
				scorecardData.add(new InningsExtraInfo());
			}
			if (!TextUtils.isEmpty(yetToBat)) {
				scorecardData.add(new YetToBatInfo());
			}
			scorecardData.add(new BowlerHeader());
			if (bowlerList != null) {
				scorecardData.addAll(bowlerList);
			}
			if (matchSquad != null) {
				scorecardData.add(matchSquad);
			}
			return new MatchInnings(scorecardData, batsmenList, bowlerList,
					inningsScore, inningsExtra, teamInfo, yetToBat);
		} catch (Exception e) {
		}
		return null;

	}

	public static MatchDeatils getmatchDeatils(JSONObject jsonObject) {
		if (jsonObject != null) {
			return new MatchDeatils(jsonObject);
		}
		return null;
	}

	/**
	 * Builds the score, extras and team parts of an innings without player lists; null input or a
	 * failure gives null.
	 */
	public static MatchInningsMini getMiniInnings(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				InningsScore inningsScore = getInningsScore(jsonObject
						.optJSONObject("inngscore"));
				InningsExtra inningsExtra = getInningsExtra(jsonObject
						.optJSONObject("inngextra"));
				TeamInfo teamInfo = getTeamInfo(jsonObject
						.optJSONObject("teaminfo"));
				return new MatchInningsMini( inningsScore, inningsExtra, teamInfo);
			} catch (Exception e) {
			}
		}
		return null;

	}

	public static TeamInfo getTeamInfo(JSONObject jsonObject) {
		if (jsonObject != null) {
			return new TeamInfo(jsonObject);
		}
		return null;
	}

	public static InningsExtra getInningsExtra(JSONObject jsonObject) {
		if (jsonObject != null) {
			return new InningsExtra(jsonObject);
		}
		return null;
	}

	public static InningsScore getInningsScore(JSONObject jsonObject) {
		if (jsonObject != null) {
			return new InningsScore(jsonObject);
		}
		return null;
	}

	/**
	 * Returns null, not an empty list, for a missing or empty array. An entry that is not an
	 * object or lacks "name" throws inside the loop and is skipped, so the list can be shorter
	 * than the array.
	 */
	public static ArrayList<Bowler> getBowlerList(JSONArray bowlerArray) {
		if (bowlerArray != null && bowlerArray.length() > 0) {
			ArrayList<Bowler> bowlerList = new ArrayList<Bowler>();
			for (int i = 0; i < bowlerArray.length(); i++) {
				try {
					JSONObject jobject = bowlerArray.getJSONObject(i);
					Bowler bowler = new Bowler(jobject.getString("name"),
							getString(jobject, "no"), getString(jobject, "ov"),
							getString(jobject, "m"), getString(jobject, "r"),
							getString(jobject, "w"),
							getString(jobject, "noball"),
							getString(jobject, "wd"),
							getString(jobject, "bowlrs"),
							getString(jobject, "bowl"),
							getString(jobject, "bowlerid"));
					bowlerList.add(bowler);
				} catch (Exception e) {
				}
			}
			return bowlerList;
		}
		return null;
	}

	/**
	 * Follows the same rules as getBowlerList: null for a missing or empty array, and entries
	 * without "name" are dropped.
	 */
	public static ArrayList<Batsmen> getBatsmenList(JSONArray batsmanArray) {
		if (batsmanArray != null && batsmanArray.length() > 0) {
			ArrayList<Batsmen> batsmenList = new ArrayList<Batsmen>();
			for (int i = 0; i < batsmanArray.length(); i++) {
				try {
					JSONObject jobject = batsmanArray.getJSONObject(i);
					Batsmen batsemn = new Batsmen(jobject.getString("name"),
							getString(jobject, "no"),
							getString(jobject, "hout"),
							getString(jobject, "run"),
							getString(jobject, "ball"),
							getString(jobject, "four"),
							getString(jobject, "six"),
							getString(jobject, "wicno"),
							getString(jobject, "striker"),
							getString(jobject, "batid"),
							getString(jobject, "dismissal"),
							getString(jobject, "bowlid"));
					batsmenList.add(batsemn);
				} catch (Exception e) {
				}
			}
			return batsmenList;
		}
		return null;
	}

	/**
	 * Returns null for an absent key and for a value whose text is "null" in any letter case. That
	 * covers a JSON null, since optString renders it as that text. Other values come back in
	 * string form, so numbers become text; a null jsonObject throws.
	 */
	public static String getString(JSONObject jsonObject, String name) {
		if (jsonObject.has(name)) {
			String value = jsonObject.optString(name);
			if (value.equalsIgnoreCase("null"))
				return null;
			else
				return value;
		}
		return null;

	}

	/**
	 * Reads a DOM attribute value by name, or returns null when the attribute is absent.
	 */
	public static String getString(NamedNodeMap nodeMap, String name) {
		Node node = nodeMap.getNamedItem(name);
		if (node != null) {
			return node.getNodeValue();
		}
		return null;
	}

	public Scorecard getScorecardData() {
		return mScorecardData;
	}
}
