/*
 * Parses a JSON array of competitions into Competition objects. Entries without a name, id or type
 * are dropped. When a list of previously selected leagues is given, matching competitions are
 * marked checked and the whole list is sorted with CompetionSorter.
 */
package com.dalrotra.cricket.entity;

import com.dalrotra.cricket.util.CompetionSorter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class AllSerieslistData extends AuthErrorHandler {
	private ArrayList<Competition> mCompetionList;
	private ArrayList<CompetitionMini> mSelectedLeagues;

	public ArrayList<Competition> getCompetionList() {
		return mCompetionList;
	}

	public AllSerieslistData(ArrayList<CompetitionMini> selectedLeagues) {
		mSelectedLeagues = selectedLeagues;
	}

	@Override
	public boolean parseData(String json) throws XmlPullParserException,
			IOException, JSONException {
		JSONArray jArray = new JSONArray(json);
		mCompetionList = new ArrayList<Competition>();
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject jObj = jArray.getJSONObject(i);
			// Any of the three required keys missing skips the entry; missing optional fields fall
			// back to the org.json opt defaults.
			if (jObj.has("name") && jObj.has("id") && jObj.has("type")) {
				Competition comp = new Competition(jObj.optString("name"),
						jObj.optString("id"), jObj.optString("shname"),
						jObj.optString("sdate"), jObj.optString("edate"),
						jObj.optInt("type"));
				mCompetionList.add(comp);
			}
		}
		if (mSelectedLeagues != null) {
			handleAlreadySelected(mCompetionList, mSelectedLeagues);
		}
		// Returns false even after a successful parse; callers read the result through
		// getCompetionList.
		return false;
	}

	private void handleAlreadySelected(ArrayList<Competition> compList,
			ArrayList<CompetitionMini> selectedLeagues) {
		for (int i = 0; i < compList.size(); i++) {
			Competition comp = compList.get(i);
			for (int j = 0; j < selectedLeagues.size(); j++) {
				// Ids are compared ignoring case, and the first match ends the inner loop, so
				// duplicate selections have no further effect.
				if (selectedLeagues.get(j).getCompetitionId()
						.equalsIgnoreCase(comp.getCompetitionId())) {
					comp.setChecked(true);
					break;
				}
			}
		}
		// Sorting happens only here, so the list stays in JSON order when no selected leagues were
		// passed in.
		Collections.sort(compList, new CompetionSorter());
	}
}
