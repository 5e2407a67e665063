/*
 * Follows the league storage pattern for teams. execute serializes each TeamMini's id and name
 * into a JSON array on a background thread and stores it with AppConfigData.setSelectedTeamJson,
 * and parseJson rebuilds the list from that string using the same two keys.
 */
package com.dalrotra.cricket.tasks;

import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.TeamMini;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamsStorageTask {

	private static final String NAME = "name";
	private static final String ID = "id";
	public TeamsStorageTask() {
	}

	protected Void doInBackground(ArrayList<TeamMini> selectedTeams) {

		JSONArray json=new JSONArray();

		// An entry that fails to serialize is skipped without notice.
		for(int i=0;i<selectedTeams.size();i++){
			try{
				TeamMini teamMini=selectedTeams.get(i);
				JSONObject object = new JSONObject();
				object.put(ID, teamMini.getTeamId());
				object.put(NAME, teamMini.getTeamName());
				json.put(object);
			}catch (Exception e) {
			}
		}

		// Overwrites the stored team selection with the full array; an empty list stores "[]".
		AppConfigData.setSelectedTeamJson(json.toString());

		return null;
	}

	public static ArrayList<TeamMini> parseJson(String selectedTeamJson) {
		// A null string, or a JSONException from the outer array, returns null after the stack
		// trace is printed; an element that is not an object or lacks name or id is skipped, so
		// the result can be shorter than the array.
		if(selectedTeamJson!=null){
			try {
				ArrayList<TeamMini> selectedTeams = new ArrayList<TeamMini>();
				JSONArray jsonArray = new JSONArray(selectedTeamJson);

				for(int i=0;i<jsonArray.length();i++){
					try {
						JSONObject object = jsonArray.getJSONObject(i);
						// The TeamMini constructor takes the name first and the id second, the
						// reverse of the order written.
						selectedTeams.add(new TeamMini(object.getString(NAME), object.getString(ID)));
					}catch (Exception e) {}	
				}
				return selectedTeams;
			}catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;	
	}

	/**
	 * Every call runs the write on a fresh single-thread executor, which ends after the write, and
	 * returns at once.
	 */
	public void execute(final ArrayList<TeamMini> selectedTeams ) {
		final ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {
			public void run() {
				doInBackground(selectedTeams);
			}
		});
		executor.shutdown();
	}



}
