/*
 * Reads one innings' total, wickets, overs, bowlers used and run rate from a JSON object through
 * ScorecardData.getString and keeps each as a string.
 */
package com.dalrotra.cricket.entity;

import org.json.JSONObject;

public class InningsScore {

    private String Total;
    private String Wickets;
    private String Overs;
    private String Bowlersused;
    private String Runrate;
    
    public InningsScore(JSONObject jsonObject) {
       // Key to field: t total, w wickets, ov overs, bused bowlers used, rr run rate.
       Total = ScorecardData.getString(jsonObject,"t");
       Wickets = ScorecardData.getString(jsonObject,"w");
       Overs = ScorecardData.getString(jsonObject,"ov");
       Bowlersused = ScorecardData.getString(jsonObject,"bused");
       Runrate = ScorecardData.getString(jsonObject,"rr");
    }


    public String getTotal() {
        return Total;
    }


    public String getWickets() {
        return Wickets;
    }


    public String getOvers() {
        return Overs;
    }


    public String getBowlersused() {
        return Bowlersused;
    }


    public String getRunrate() {
        return Runrate;
    }
}
