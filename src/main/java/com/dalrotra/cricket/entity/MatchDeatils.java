/*
 * Holds the details of one match as plain strings read from a single JSON object. The constructor
 * pulls each field out by key through ScorecardData.getString and keeps the result. Nothing is
 * parsed, checked or combined, and no field is written again after the constructor, so an instance
 * reflects the JSON as it stood when it was built. The getters only hand those strings back, so
 * any conversion of ids, dates, margins or flags to other types falls to the callers.
 */
package com.dalrotra.cricket.entity;

import org.json.JSONObject;

public class MatchDeatils {
	/**
	 * Every value, including ids, dates, times and margins, is kept as a String exactly as
	 * returned for its key; for example a winning margin stays text and has to be parsed by
	 * whoever needs a number.
	 */
	private String Matchday,Session,equation, Calendarfile, commrec, isso,
			matchdate, matchtype, noref, currentinning,
			Umpire1_Id, Umpire2_Id, Umpire3_Id, Referee_Id, MatchResult, ManoftheMatch, ManoftheSeries, SeriesStatus,
			Winningteam_Id, Winningmargin, ManoftheMatch_Id, ManoftheMatch_Team_Id,
			ManoftheSeries_Id, ManoftheSeries_Team_Id, ManoftheMatch2_Id,
			ManoftheMatch2_Team_Id, ManoftheSeries2_Id,
			ManoftheSeries2_Team_Id, raw_matchresult
			, raw_margin_value,raw_result_extras, raw_margin, raw_margin_type, Event, Hometeam, Awayteam, Status, Pitch,
			Venue, Umpires, Referee, Tosswonby, Weather, MatchNo, LastUpdateddate, LastUpdatedtime, Folder, Filename,
			RunsinthisOver, OverDetail,Match_Id,Series_Id,Venue_Id,Hometeam_Id,Awayteam_Id,Tosswonby_Id;

	/**
	 * Each field takes the value of one key and no assignment depends on another, so the order of
	 * these lines carries no meaning. What a missing or null key yields is decided by
	 * ScorecardData.getString, not here. Several keys do not match their field names and are read
	 * literally as written, so renaming a field never changes which key it reads.
	 */
	public MatchDeatils(JSONObject mdJsonObject) {
		Matchday = ScorecardData.getString(mdJsonObject, "matchday");
		Session = ScorecardData.getString(mdJsonObject, "session");
		equation = ScorecardData.getString(mdJsonObject, "equation");
		// Calendarfile is filled from the key "calenderfile", matchtype from "mtype" and
		// currentinning from "curinn"; a key change in the JSON has to be mirrored in these
		// strings.
		Calendarfile =  ScorecardData.getString(mdJsonObject, "calenderfile");
		commrec =  ScorecardData.getString(mdJsonObject, "commrec");
		isso =  ScorecardData.getString(mdJsonObject, "isso");
		matchdate =  ScorecardData.getString(mdJsonObject, "matchdate");
		matchtype =  ScorecardData.getString(mdJsonObject, "mtype");
		noref =  ScorecardData.getString(mdJsonObject, "noref");
		currentinning =  ScorecardData.getString(mdJsonObject, "curinn");
		Umpire1_Id =  ScorecardData.getString(mdJsonObject, "umpire1id");
		Umpire2_Id =  ScorecardData.getString(mdJsonObject, "umpire2id");
		Umpire3_Id =  ScorecardData.getString(mdJsonObject, "umpire3id");
		// Referee_Id reads the key "refreeid" and Referee further down reads "refree"; these exact
		// strings are what is looked up.
		Referee_Id =  ScorecardData.getString(mdJsonObject, "refreeid");
		// MatchResult comes from "matchResult", the one camel-case key here, while raw_matchresult
		// further down comes from the separate key "mresult"; the two are stored independently and
		// never reconciled.
		MatchResult =  ScorecardData.getString(mdJsonObject, "matchResult");
		ManoftheMatch =  ScorecardData.getString(mdJsonObject, "mom");
		ManoftheSeries =  ScorecardData.getString(mdJsonObject, "mos");
		SeriesStatus =  ScorecardData.getString(mdJsonObject, "sstatus");
		Winningteam_Id =  ScorecardData.getString(mdJsonObject, "winteamid");
		Winningmargin =  ScorecardData.getString(mdJsonObject, "winmargin");
		ManoftheMatch_Id =  ScorecardData.getString(mdJsonObject, "momid");
		ManoftheMatch_Team_Id =  ScorecardData.getString(mdJsonObject, "momteamid");
		ManoftheSeries_Id =  ScorecardData.getString(mdJsonObject, "mosid");
		ManoftheSeries_Team_Id =  ScorecardData.getString(mdJsonObject, "mosteamid");
		// The "2" keys give a second set of man-of-the-match and man-of-the-series ids and team
		// ids, held alongside the first set with no link between them.
		ManoftheMatch2_Id =  ScorecardData.getString(mdJsonObject, "mom2id");
		ManoftheMatch2_Team_Id =  ScorecardData.getString(mdJsonObject, "mom2teamid");
		ManoftheSeries2_Id =  ScorecardData.getString(mdJsonObject, "mos2id");
		ManoftheSeries2_Team_Id =  ScorecardData.getString(mdJsonObject, "mos2teamid");
		// The five raw_ fields come from their own keys, separate from Winningmargin's
		// "winmargin"; nothing in this class derives one from the other.
		raw_matchresult =  ScorecardData.getString(mdJsonObject, "mresult");
		raw_margin_value =  ScorecardData.getString(mdJsonObject, "rawmarginval");
		raw_result_extras =  ScorecardData.getString(mdJsonObject, "rawresultext");
		raw_margin =  ScorecardData.getString(mdJsonObject, "rawmargin");
		raw_margin_type =  ScorecardData.getString(mdJsonObject, "rawmargintype");
		// Display names for event, teams, venue, umpires, referee and toss winner are read here,
		// while the matching ids come from other keys further down, so a name and its id are not
		// checked against each other.
		Event =  ScorecardData.getString(mdJsonObject, "event");
		Hometeam =  ScorecardData.getString(mdJsonObject, "hteam");
		Awayteam =  ScorecardData.getString(mdJsonObject, "ateam");
		Status =  ScorecardData.getString(mdJsonObject, "status");
		Pitch =  ScorecardData.getString(mdJsonObject, "pitch");
		Venue =  ScorecardData.getString(mdJsonObject, "venue");
		Umpires =  ScorecardData.getString(mdJsonObject, "umpires");
		Referee =  ScorecardData.getString(mdJsonObject, "refree");
		Tosswonby =  ScorecardData.getString(mdJsonObject, "tosswon");
		Weather =  ScorecardData.getString(mdJsonObject, "weather");
		MatchNo =  ScorecardData.getString(mdJsonObject, "matchno");
		LastUpdateddate =  ScorecardData.getString(mdJsonObject, "lastupdatedate");
		LastUpdatedtime =  ScorecardData.getString(mdJsonObject, "lastupdatetime");
		Folder =  ScorecardData.getString(mdJsonObject, "folder");
		Filename =  ScorecardData.getString(mdJsonObject, "filename");
		RunsinthisOver =  ScorecardData.getString(mdJsonObject, "runsinthisover");
		OverDetail =  ScorecardData.getString(mdJsonObject, "overdetail");
		// Ids for the match, series, venue, both teams and the toss winner, each read from its own
		// id key and kept as text.
		Match_Id =  ScorecardData.getString(mdJsonObject, "matchid");
		Series_Id =  ScorecardData.getString(mdJsonObject, "seriesid");
		Venue_Id =  ScorecardData.getString(mdJsonObject, "venueid");
		Hometeam_Id =  ScorecardData.getString(mdJsonObject, "hteamid");
		Awayteam_Id =  ScorecardData.getString(mdJsonObject, "ateamid");
		Tosswonby_Id =  ScorecardData.getString(mdJsonObject, "tosswonid");
	}

	/**
	 * Getters return the stored reference; Strings are immutable, so callers cannot alter this
	 * record through them.
	 */
	public String getEvent() {
		return Event;
	}

	public String getHometeam() {
		return Hometeam;
	}

	public String getAwayteam() {
		return Awayteam;
	}

	public String getStatus() {
		return Status;
	}

	public String getPitch() {
		return Pitch;
	}

	public String getVenue() {
		return Venue;
	}

	public String getUmpires() {
		return Umpires;
	}

	public String getReferee() {
		return Referee;
	}

	public String getTosswonby() {
		return Tosswonby;
	}

	public String getWeather() {
		return Weather;
	}

	public String getMatchNo() {
		return MatchNo;
	}

	public String getLastUpdateddate() {
		return LastUpdateddate;
	}

	public String getLastUpdatedtime() {
		return LastUpdatedtime;
	}

	public String getFolder() {
		return Folder;
	}

	public String getFilename() {
		return Filename;
	}

	public String getRunsinthisOver() {
		return RunsinthisOver;
	}

	public String getOverDetail() {
		return OverDetail;
	}

	public String getMatch_Id() {
		return Match_Id;
	}

	public String getSeries_Id() {
		return Series_Id;
	}

	public String getVenue_Id() {
		return Venue_Id;
	}

	public String getHometeam_Id() {
		return Hometeam_Id;
	}

	public String getAwayteam_Id() {
		return Awayteam_Id;
	}

	public String getTosswonby_Id() {
		return Tosswonby_Id;
	}

	public String getMatchday() {
		return Matchday;
	}

	public String getSession() {
		return Session;
	}

	public String getEquation() {
		return equation;
	}

	public String getCalendarfile() {
		return Calendarfile;
	}

	public String getCommrec() {
		return commrec;
	}

	public String getIsso() {
		return isso;
	}

	public String getMatchdate() {
		return matchdate;
	}

	public String getMatchtype() {
		return matchtype;
	}

	public String getNoref() {
		return noref;
	}

	public String getCurrentinning() {
		return currentinning;
	}

	public String getUmpire1_Id() {
		return Umpire1_Id;
	}

	public String getUmpire2_Id() {
		return Umpire2_Id;
	}

	public String getUmpire3_Id() {
		return Umpire3_Id;
	}

	public String getReferee_Id() {
		return Referee_Id;
	}

	/**
	 * Returns the value of "matchResult", not "mresult"; getRaw_matchresult gives the latter.
	 */
	public String getMatchResult() {
		return MatchResult;
	}

	public String getManoftheMatch() {
		return ManoftheMatch;
	}

	public String getManoftheSeries() {
		return ManoftheSeries;
	}

	public String getSeriesStatus() {
		return SeriesStatus;
	}

	public String getWinningteam_Id() {
		return Winningteam_Id;
	}

	public String getWinningmargin() {
		return Winningmargin;
	}

	public String getManoftheMatch_Id() {
		return ManoftheMatch_Id;
	}

	public String getManoftheMatch_Team_Id() {
		return ManoftheMatch_Team_Id;
	}

	public String getManoftheSeries_Id() {
		return ManoftheSeries_Id;
	}

	public String getManoftheSeries_Team_Id() {
		return ManoftheSeries_Team_Id;
	}

	public String getManoftheMatch2_Id() {
		return ManoftheMatch2_Id;
	}

	public String getManoftheMatch2_Team_Id() {
		return ManoftheMatch2_Team_Id;
	}

	public String getManoftheSeries2_Id() {
		return ManoftheSeries2_Id;
	}

	public String getManoftheSeries2_Team_Id() {
		return ManoftheSeries2_Team_Id;
	}

	public String getRaw_matchresult() {
		return raw_matchresult;
	}

	public String getRaw_margin_value() {
		return raw_margin_value;
	}

	public String getRaw_result_extras() {
		return raw_result_extras;
	}

	public String getRaw_margin() {
		return raw_margin;
	}

	public String getRaw_margin_type() {
		return raw_margin_type;
	}
}
