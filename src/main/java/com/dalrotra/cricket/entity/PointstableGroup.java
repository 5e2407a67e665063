/*
 * Wraps a list of PointsTableItem team rankings, read through getTeamRankings.
 */
package com.dalrotra.cricket.entity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PointstableGroup {

    private ArrayList<PointsTableItem> mTeamRankings;

    public PointstableGroup(JSONObject o, int count) throws JSONException {

    }

    public ArrayList<PointsTableItem> getTeamRankings() {
        return mTeamRankings;
    }

}
