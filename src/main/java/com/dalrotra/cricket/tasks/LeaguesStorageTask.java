/*
 * Converts a list of CompetitionMini entries into a JSON array string, stores it with
 * AppConfigData.setSelectedLeagueJson, and parses such a string back into a list. execute runs
 * doInBackground on a background thread to do the write. parseJson is the static reverse step and
 * reads the same five keys, so both sides must keep using these constants.
 */
package com.dalrotra.cricket.tasks;

import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.CompetitionMini;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaguesStorageTask  {

	/**
	 * Keys shared by doInBackground and parseJson; changing one means strings already stored under
	 * the old key can no longer be read back.
	 */
	private static final String ENDDATE="edate";
	private static final String START_DATE="sdate";

	private static final String NAME = "name";
	private static final String COMPETION_TYPE="type";
	private static final String COMPETITIONID = "id";
	public LeaguesStorageTask() {

	}

	protected Void doInBackground(ArrayList<CompetitionMini> selectedCompition) {

		JSONArray json = new JSONArray();

		// An entry whose put throws is dropped by the empty catch, so the stored array can be
		// shorter than the input list.
		for(int i=0;i<selectedCompition.size();i++){
			try{
				CompetitionMini mini = selectedCompition.get(i);
				JSONObject object = new JSONObject();
				object.put(COMPETITIONID, mini.getCompetitionId());
				object.put(COMPETION_TYPE, mini.getType());
				object.put(NAME,mini.getCompetitionName());
				object.put(ENDDATE,mini.getmEndDate());
				object.put(START_DATE,mini.getmStartDate());
				json.put(object);
			}catch (Exception e) {
			}
		}
		// The whole array is written in one call and replaces the previous value; an empty input
		// list stores "[]".
		AppConfigData.setSelectedLeagueJson(json.toString());
		return null;
	}
	
	public static ArrayList<CompetitionMini> parseJson(String selectedCompitionJson) {
		// A null argument returns null, and malformed top-level JSON also returns null, while an
		// empty array gives an empty list.
		if(selectedCompitionJson!=null){
			ArrayList<CompetitionMini> selectedCompition = new ArrayList<CompetitionMini>();
			try {
				JSONArray jsonArray = new JSONArray(selectedCompitionJson);
				
				for(int i=0;i<jsonArray.length();i++){
					try {
						JSONObject object = jsonArray.getJSONObject(i);
						// type is read with getInt and the other fields with getString; an entry
						// that lacks a key or has a non-numeric type is skipped instead of failing
						// the whole parse.
						selectedCompition.add(new CompetitionMini(object.getString(NAME), object.getString(COMPETITIONID), object.getInt(COMPETION_TYPE), object.getString(ENDDATE), object.getString(START_DATE)));
					}catch (Exception e) {}	
				}				
				return selectedCompition;
				
			} catch (Exception e) {
				return null;
			}
		}
		return null;	
	}

	/**
	 * Each call starts its own single-thread executor, which ends after its write. Writes from two
	 * calls are therefore not ordered against each other, and the caller does not wait for either.
	 */
	public void execute(final ArrayList<CompetitionMini> selectedCompition ) {
		final ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {
			public void run() {
				doInBackground(selectedCompition);
			}
		});
		executor.shutdown();
	}


}
