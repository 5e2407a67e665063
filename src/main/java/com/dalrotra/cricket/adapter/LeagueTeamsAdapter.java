/*
 * Lists teams with a name and an icon. getView splits the work into getlayout, which supplies the
 * row view, and setTeamsData, which fills it, so subclasses can swap the layout and add to the
 * binding. Teams come from a LeaguesTeamsData through setData, and icons are bundled drawables or
 * remote logos loaded with Volley.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.LeaguesTeamsData;
import com.dalrotra.cricket.entity.MatchTeam;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.volley.VolleySingleton;

import java.util.ArrayList;

public class LeagueTeamsAdapter extends ArrayAdapter<MatchTeam> {

	private ArrayList<MatchTeam> mTeamsList;

	public LeagueTeamsAdapter(Context context, int res) {
		super(context, res);
	}

	public void setData(LeaguesTeamsData data) {
		// Null data is ignored, so the previous list stays in place.
		if (data != null) {
			mTeamsList = data.getTeamList();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Subclasses override both steps; the view returned by getlayout must contain the name and
		// icon views that setTeamsData looks up.
		View view = getlayout(convertView);
		setTeamsData(view, position);
		return view;
	}

	protected View getlayout(View view) {
		View myView = view;
		if (myView == null)
			myView = LayoutInflater.from(getContext()).inflate(
					R.layout.list_element_league_teams, null);
		return myView;
	}

	protected void setTeamsData(View view, int position) {
		TextView teamTextView = (TextView) view
				.findViewById(R.id.txt_league_team_name);
		ImageView teamIconImg = (ImageView) view
				.findViewById(R.id.imgview_league_team_icon);

		MatchTeam item = getItem(position);
		teamTextView.setText(item != null ? item.getname() : "");

		VolleySingleton.cancelImageRequest(teamIconImg);
		// A positive logo identifier is a bundled drawable. Otherwise the URL is built from the
		// team id, or from "" when there is no item.
		if (item != null && item.getTeamLogoIdentifier() > 0) {
			teamIconImg.setImageResource(item.getTeamLogoIdentifier());
		} else {

			String logoUrl = Constants.getTeamLogoUrl((item != null ? item
					.getid() : ""));
			if (logoUrl != null) {
				ImageLoader picloader = VolleySingleton.getInstance()
						.getImageLoader();
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(
						teamIconImg, R.drawable.team_deafult,
						R.drawable.team_deafult);
				// Keeps the request handle so the next bind of this view can cancel it.
				teamIconImg.setTag(picloader.get(logoUrl, listener));
			}
		}
	}

	@Override
	public int getCount() {
		return (mTeamsList != null ? mTeamsList.size() : 0);
	}

	@Override
	public MatchTeam getItem(int position) {

		// Returns null for a missing list or an out-of-range position, which setTeamsData turns
		// into an empty name.
		if (mTeamsList != null && position < mTeamsList.size() && position > -1)
			return mTeamsList.get(position);

		return null;
	}

	/**
	 * Returns the list most recently set; in the select subclass this is the filtered list.
	 */
	public ArrayList<MatchTeam> getAllTeamsData() {
		return mTeamsList;
	}

}
