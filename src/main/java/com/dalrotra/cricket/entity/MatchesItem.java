/*
 * Holds one row of a match list: almost every value is a String passed positionally to the
 * constructor and returned unchanged by a getter. While building, the constructor also derives
 * display data from the team ids: a drawable id via WatchCricketApp.getDrawableIdentifier for
 * "flag" plus each id, and a logo URL via Constants.getTeamLogoUrl. It also builds a "Starts
 * "-prefixed copy of the upcoming text. These derived values are fixed at construction, while
 * getMatchNo assembles its label on each call from the match number, series short name and
 * upcoming text.
 */
package com.dalrotra.cricket.entity;

import com.dalrotra.cricket.WatchCricketApp;
import com.dalrotra.cricket.util.Constants;

public class MatchesItem {
	/**
	 * The source fields are private with no setters, so the derived flags and upcoming text below
	 * always match the values given to the constructor.
	 */
	private String         
    mdaynight,
    mgmt_offset,
    mgroup,
    mleague,
    mlive,
    mlivecoverage,
    mmatch_Id,
    mmatchdate_gmt ,
    mend_matchdate_gmt ,
    mmatchfile ,
    mmatchnumber ,
    mmatchresult ,
    mmatchstatus ,
    mmatchtime_gmt ,
    mend_matchtime_gmt ,
    mmatchtype ,
    mpriority ,
    mrecent ,
    mseries_end_date ,
    mseries_Id ,
    mseries_short_display_name ,
    mseries_start_date ,
    mseries_type ,
    mseriesname ,
    mstage ,
    mteama ,
    mteama_short ,
    mteama_Id ,
    mteamb ,
    mteamb_short ,
    mteamb_Id ,
    mtoss_elected_to ,
    mtoss_won_by ,
    mtour_Id ,
    mtourname ,
    mupcoming ,
    mvenue ,
    mvenue_Id ,
    mwinningmargin ,
    mwinningteam_Id ,
    mcurrent_score ,
    mcurrent_batting_team ,
    mteamscores ,
    minn_team_1 ,
    minn_score_1 ,
    minn_team_2 ,
    minn_score_2,
    mUpcoomingStr;
	/**
	 * Public and final, set only from the last constructor argument; this class does not compute
	 * it.
	 */
	public final String  mcomputedMatchSatus;
	/**
	 * Drawable ids for team A and team B, looked up once from "flag" plus the team id; a null id
	 * is looked up as "flagnull" by string concatenation.
	 */
	private int mTeamAIdentifier, mTeamBIdentifier;
	/**
	 * Logo URLs built by Constants.getTeamLogoUrl from teama_Id and teamb_Id, with team A treated
	 * as home and team B as away.
	 */
	private String mHomeTeamflag;
	private String mAwayTeamflag;
	private String mUpcommingDataeStr;
	private int mPosition;
    /**
     * All 49 parameters are Strings taken by position, so swapping two neighbouring arguments at a
     * call site still compiles but fills the wrong fields; keep call sites in exactly this order.
     */
    public MatchesItem(String daynight, String gmt_offset, String group,
            String league, String live, String livecoverage, String match_Id,
            String matchdate_gmt, String end_matchdate_gmt, String matchfile,
            String matchnumber, String matchresult, String matchstatus,
            String matchtime_gmt,
            String end_matchtime_gmt,
            String matchtype, String priority, String recent,
            String series_end_date, String series_Id,
            String series_short_display_name, String series_start_date,
            String series_type, String seriesname, String stage, String teama,
            String teama_short, String teama_Id, String teamb,
            String teamb_short, String teamb_Id, String toss_elected_to,
            String toss_won_by, String tour_Id, String tourname,
            String upcoming, String venue,
            String venue_Id, String winningmargin, String winningteam_Id,
            String current_score,
            String current_batting_team, String teamscores,
            String inn_team_1, String inn_score_1, String inn_team_2,
            String inn_score_2,
			String upcoomingStr,
			String computedMatchSatus){
        mdaynight = daynight;
        mgmt_offset=gmt_offset;
        mgroup=group;
        mleague=league;
        mlive=live;
        mlivecoverage=livecoverage;
        mmatch_Id=match_Id;
        mmatchdate_gmt  =matchdate_gmt;
        mend_matchdate_gmt  =end_matchdate_gmt;
        mmatchfile  =matchfile;
        mmatchnumber  =matchnumber;
        mmatchresult  =matchresult;
        mmatchstatus  =matchstatus;
        mmatchtime_gmt  =matchtime_gmt;
        mend_matchtime_gmt  =end_matchtime_gmt;
        mmatchtype  =matchtype;
        mpriority  =priority;
        mrecent  =recent;
        mseries_end_date  =series_end_date;
        mseries_Id  =series_Id;
        mseries_short_display_name  =series_short_display_name;
        mseries_start_date  =series_start_date;
        mseries_type  =series_type;
        mseriesname  =seriesname;
        mstage  =stage;
        mteama  =teama;
        mteama_short  =teama_short;
        mteama_Id  =teama_Id;
        mteamb  =teamb;
        mteamb_short  =teamb_short;
        mteamb_Id  =teamb_Id;
        mtoss_elected_to  =toss_elected_to;
        mtoss_won_by  =toss_won_by;
        mtour_Id  =tour_Id;
        mtourname  =tourname;
        mupcoming  =upcoming;
        mvenue  =venue;
        mvenue_Id  =venue_Id;
        mwinningmargin  =winningmargin;
        mwinningteam_Id  =winningteam_Id;
        mcurrent_score  =current_score;
        mcurrent_batting_team  =current_batting_team;
        mteamscores  =teamscores;
        minn_team_1  =inn_team_1;
        minn_score_1  =inn_score_1;
        minn_team_2  =inn_team_2;
        minn_score_2=inn_score_2;
		mUpcoomingStr = upcoomingStr;
		// The derived values read fields assigned above, so these lines must stay after the
		// assignments; moved earlier, they would see null ids and text.
		mTeamAIdentifier = WatchCricketApp.getDrawableIdentifier("flag" + mteama_Id);
		mTeamBIdentifier = WatchCricketApp.getDrawableIdentifier("flag" + mteamb_Id);
		mHomeTeamflag = Constants.getTeamLogoUrl(mteama_Id);
		mAwayTeamflag = Constants.getTeamLogoUrl(mteamb_Id);
		// Prefixes the upcoming text once: with upcoomingStr "Today", getCommingUpString returns
		// "Starts Today", and a null argument gives "Starts null".
		mUpcommingDataeStr = "Starts " + mUpcoomingStr;
	 	mcomputedMatchSatus = computedMatchSatus;
    }

	/**
	 * Identifiers come from the constructor lookup and are not refreshed.
	 */
	public int getTeamAIdentifier() {
		return mTeamAIdentifier;
	}

	public int getTeamBIdentifier() {
		return mTeamBIdentifier;
	}

	/**
	 * The plain accessors from here on return the constructor arguments unchanged, field for
	 * field.
	 */
	public String getdaynight(){
		return mdaynight;
    }
	public String getgmt_offset(){
		return mgmt_offset;
    }
	public String getgroup(){
		return mgroup;
    }
	public String getleague(){
		return mleague;
    }
	public String getlive(){
		return mlive;
    }
	public String getlivecoverage(){
		return mlivecoverage;
    }
	public String getmatch_Id(){
		return mmatch_Id;
    }
	/**
	 * Start and end dates and times are kept as separate GMT strings, with the offset held apart
	 * in gmt_offset; none of them are combined here.
	 */
	public String getmatchdate_gmt(){
		return mmatchdate_gmt ;
    }
	public String getend_matchdate_gmt(){
		return mend_matchdate_gmt;
    }
	public String getmatchfile(){
		return mmatchfile;
    }
	public String getmatchnumber(){
		return mmatchnumber;
    }
	public String getmatchresult(){
		return mmatchresult;
    }
	public String getmatchstatus(){
		return mmatchstatus;
    }
	public String getmatchtime_gmt(){
		return mmatchtime_gmt;
    }
	public String getend_matchtime_gmt(){
		return mend_matchtime_gmt;
    }
	public String getmatchtype(){
		return mmatchtype ;
    }
	public String getpriority(){
		return mpriority;
    }
	public String getrecent(){
		return mrecent;
    }
	public String getseries_end_date(){
		return mseries_end_date;
    }
	public String getseries_Id(){
		return mseries_Id;
    }
	 
	public String getseries_short_display_name(){
		return mseries_short_display_name;
    }
	public String getseries_start_date(){
		return mseries_start_date;
    }
	public String getseries_type(){
		return mseries_type;
    }
	public String getseriesname(){
		return mseriesname;
    }
	public String getstage(){
		return mstage;
    }
	public String getteama(){
		return mteama;
    }
	public String getteama_short(){
		return mteama_short;
    }
	public String getteama_Id(){
		return mteama_Id;
    }
	public String getteamb(){
		return mteamb;
    }
	public String getteamb_short(){
		return mteamb_short;
    }
	public String getteamb_Id(){
		return mteamb_Id;
    }
	public String gettoss_elected_to(){
		return mtoss_elected_to;
    }
	public String gettoss_won_by(){
		return mtoss_won_by;
    }
	public String gettour_Id(){
		return mtour_Id;
    }
	public String gettourname(){
		return mtourname;
    }
	public String getupcoming(){
		return mupcoming;
    }
	public String getvenue(){
		return mvenue;
    }
	public String getvenue_Id(){
		return mvenue_Id;
    }
	public String getwinningmargin(){
		return mwinningmargin;
    }
	public String getwinningteam_Id(){
		return mwinningteam_Id;
    }
	public String getcurrent_score(){
		return mcurrent_score;
    }
	public String getcurrent_batting_team(){
		return mcurrent_batting_team;
    }
	public String getteamscores(){
		return mteamscores;
    }
	public String getinn_team_1(){
		return minn_team_1;
    }
	public String getinn_score_1(){
		return minn_score_1;
    }
	public String getinn_team_2(){
		return minn_team_2;
    }
	public String getinn_score_2(){
		return minn_score_2;
    }

	/**
	 * Returns the "Starts "-prefixed text built in the constructor, whereas getMatchNo uses the
	 * upcoming string without the prefix.
	 */
	public String getCommingUpString() {
		return mUpcommingDataeStr;
	}

	/**
	 * Home and away flags are URLs for team A and team B respectively, separate from the drawable
	 * ids returned by getTeamAIdentifier and getTeamBIdentifier.
	 */
	public String getHomeTeamFlag(){
		return mHomeTeamflag;
	}

	public String getAwayTeamFlag(){
		return mAwayTeamflag;
	}

	public void setPosition(int position){
		mPosition = position;
	}

	/**
	 * Joins the match number, the optional series short name and the upcoming text with ", ". For
	 * "2nd Test", "Tri Series" and "Today", seriesFlag true gives "2nd Test, Tri Series, Today"
	 * and false gives "2nd Test, Today". The series name is also skipped when it is null or empty,
	 * and a null or empty match number returns just "Today".
	 */
	public String getMatchNo(boolean seriesFlag){
		// The series part is added only when both the name test and seriesFlag hold; a null
		// upcoming string is appended as "null" in the first branch and returned as null in the
		// second.
		if(mmatchnumber != null && !mmatchnumber.isEmpty())
			return mmatchnumber + ", " + (((mseries_short_display_name != null && !mseries_short_display_name.isEmpty()) && seriesFlag)? (mseries_short_display_name + ", ") : "") + mUpcoomingStr;
		else
			return mUpcoomingStr;
	}
}
