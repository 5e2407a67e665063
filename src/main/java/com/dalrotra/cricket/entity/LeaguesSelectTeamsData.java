/*
 * Parses the team list exactly as LeaguesTeamsData does, including checking teams that were
 * already selected, then reorders that list with TeamsSelectionSort.
 */
package com.dalrotra.cricket.entity;

import com.dalrotra.cricket.util.TeamsSelectionSort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class LeaguesSelectTeamsData extends LeaguesTeamsData {

    public LeaguesSelectTeamsData(ArrayList<TeamMini> alreadySelectedTeamData) {
        super(alreadySelectedTeamData);
    }

    @Override
    public boolean parseData(String response) throws XmlPullParserException, IOException,
            JSONException {
        super.parseData(response);
        
        //sort the list of teams
        Collections.sort(getTeamList(), new TeamsSelectionSort());
        // Returns false, as the parent does.
        return false;
    }
}
