/*
 * Turns a JSON array of teams into MatchTeam objects. Each team is checked when its id matches,
 * ignoring case, an id in the already-selected list given at construction. Entries with an empty
 * id or name, or that fail while being read, are skipped.
 */
package com.dalrotra.cricket.entity;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class LeaguesTeamsData extends AuthErrorHandler{

    private String competitionId;
    private String seasonId;
    private String iconSrc;
    private ArrayList<MatchTeam> teamList;
    private  ArrayList<TeamMini> mAlreadySelectedData;

    public LeaguesTeamsData(ArrayList<TeamMini> alreadySelectedTeamData){
        mAlreadySelectedData=alreadySelectedTeamData;
    }

    /**
     * Leaves the selected list null, which isPresent treats as nothing selected.
     */
    public LeaguesTeamsData() {
    }
    
    @Override
    public boolean parseData(String response) throws XmlPullParserException, IOException,
            JSONException {
        // The response must be a top-level JSON array; anything else throws JSONException to the
        // caller.
        JSONArray jsonArray = new JSONArray(response);
        // A new list on every call, so a repeated parse replaces the earlier result instead of
        // adding to it.
        teamList = new ArrayList<MatchTeam>();
        for (int k = 0; k < jsonArray.length(); k++) {
            try {
                String id = jsonArray.getJSONObject(k).optString("id");

                boolean isNational = jsonArray.getJSONObject(k)
                        .optBoolean("nat");

                String teamName = jsonArray.getJSONObject(k).optString("name");

               // Skips an entry when its id or name is empty.
               if(TextUtils.isEmpty(id)||TextUtils.isEmpty(teamName))
                   continue;
               MatchTeam team = new MatchTeam(id, isNational, teamName);
               boolean isAlearedyPresent =isPresent(team,mAlreadySelectedData);
               team.setChecked(isAlearedyPresent);
               teamList.add(team);
            } catch (Exception e) {}
        }

        // Returns false whatever was parsed.
        return false;
    }
    
    /**
     * Linear scan over the selected list, so cost grows with both list sizes.
     */
    private boolean isPresent(MatchTeam team,ArrayList<TeamMini> selectedTeams) {
        //return true if the team's id is contained in the given list
        if (selectedTeams == null)
            return false;
        for (int i = 0; i < selectedTeams.size(); i++) {
            if (selectedTeams.get(i).getTeamId()
                    .equalsIgnoreCase(team.getid())) {
                return true;
            }

        }
        return false;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public ArrayList<MatchTeam> getTeamList() {
        return teamList;
    }

    /**
     * Replaces the list outright; checked flags in the new list are not recomputed.
     */
    public void setTeamlistData(ArrayList<MatchTeam> teamList) {
        this.teamList=teamList;
    }
}
