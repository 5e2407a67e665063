/*
 * Reads an innings' extras (byes, leg byes, wides, no-balls and penalty) from one JSON object
 * through ScorecardData.getString and keeps each value as a string.
 */
package com.dalrotra.cricket.entity;

import org.json.JSONObject;

public class InningsExtra {
    private String Legbyes;
    private String TotalWides;
    private String Penalty;
    private String TotalNoballs;
    private String Byes;

    public InningsExtra(JSONObject jsonObject) {
        Byes = ScorecardData.getString(jsonObject,"bye");
        Legbyes = ScorecardData.getString(jsonObject,"lbye");
        TotalWides = ScorecardData.getString(jsonObject,"wd");
        TotalNoballs = ScorecardData.getString(jsonObject,"noballs");
        // Keys are short codes: bye, lbye, wd, noballs and penaty. Each getter returns the string
        // read from its key.
        Penalty = ScorecardData.getString(jsonObject,"penaty");
    }
    
    public String getByes() {
        return Byes;
    }
    public String getLegbyes() {
        return Legbyes;
    }
    public String getTotalWides() {
        return TotalWides;
    }

    public String getTotalNoballs() {
        return TotalNoballs;
    }

    public String getPenalty() {
        return Penalty;
    }
}
