/*
 * Parses a points table sent as a JSON array of groups, each with a name and a teamList array. The
 * result is one flat list of PointsTableItem rows, and each row carries its group's name. Callers
 * get the grouping back from getGroupName on each row.
 */
package com.dalrotra.cricket.entity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class PointsTableData extends AuthErrorHandler {

    private ArrayList<PointsTableItem> mGroupList;

    @Override
    public boolean parseData(final String result) throws XmlPullParserException, IOException, JSONException {
        mGroupList = new ArrayList<PointsTableItem>();
        JSONObject jsonObj;
        JSONArray jsonArray = new JSONArray(result);
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObj = jsonArray.getJSONObject(i);
            String groupName = jsonObj.optString("name");
            // getJSONArray throws for a group without teamList and ends the whole parse. A bad
            // team entry below is only skipped.
            JSONArray jsonGroupList = jsonObj.getJSONArray("teamList");
            for (int g = 0; g < jsonGroupList.length(); g++) {
                try {
                    jsonObj = jsonGroupList.getJSONObject(g);
                    mGroupList.add(new PointsTableItem(jsonObj, groupName));
                } catch (Exception e) {

                }
            }
        }
        // Returns true when the parse completes.
        return true;
    }

    public ArrayList<PointsTableItem> getmGroupList() {
        return mGroupList;
    }
}
