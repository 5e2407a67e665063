/*
 * Adds check boxes and name filtering to the league team list. setData stores the full data set
 * and re-runs the filter with the last constraint, and TeamsFilter publishes its result into the
 * parent's setData. The parent therefore holds the filtered list, while mUnfiteredTeamsdata keeps
 * every team. Checked state is stored on the MatchTeam objects themselves, and the filtered list
 * holds those same objects, so a selection survives any change of filter text.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.LeaguesTeamsData;
import com.dalrotra.cricket.entity.MatchTeam;

import java.util.ArrayList;
import java.util.Locale;

public class LeagueTeamSelectAdapter extends LeagueTeamsAdapter implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Full, unfiltered team data; the filter always starts from this, never from the parent's
	 * filtered list.
	 */
	private LeaguesTeamsData mUnfiteredTeamsdata;
	private TeamsFilter mFilter;
	/**
	 * Last filter text, reused by setData so new data is shown with the same filter applied.
	 */
	private CharSequence mPrevConstraint;

	public LeagueTeamSelectAdapter(Context context, int rec) {
		super(context, rec);
	}

	@Override
	protected View getlayout(View view) {
		View myView = view;
		if (myView == null)
			myView = LayoutInflater.from(getContext()).inflate(
					R.layout.list_element_league_selectteams, null);
		return myView;
	}

	@Override
	protected void setTeamsData(View view, int position) {

		super.setTeamsData(view, position);
		MatchTeam item = getItem(position);
		CheckBox selectCheckBox = (CheckBox) view
				.findViewById(R.id.checkbox_team_selection_indicator);
		// The box carries its team so the shared listener can find which team was toggled.
		selectCheckBox.setTag(item);
		// The tag is updated before setChecked, so if the listener still attached from an earlier
		// binding fires, it writes this row's own state back to this row's team.
		selectCheckBox.setChecked(item != null ? item.isChecked() : false);
		selectCheckBox.setOnCheckedChangeListener(this);

		View itemParentLayout = view
				.findViewById(R.id.ll_team_select_name_parent);
		// The name area holds its check box, so a tap anywhere on it toggles that row.
		itemParentLayout.setTag(selectCheckBox);

		itemParentLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		CheckBox selectCheckBox = (CheckBox) v.getTag();

		MatchTeam team = (MatchTeam) selectCheckBox.getTag();
		// Flips the team's state, then mirrors it in the box; setChecked also fires
		// onCheckedChanged, which writes the same value back to the team.
		team.toggleChecked();
		selectCheckBox.setChecked(team.isChecked());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MatchTeam team = (MatchTeam) buttonView.getTag();
		team.setChecked(isChecked);
	}

	@Override
	public void setData(LeaguesTeamsData data) {
		mUnfiteredTeamsdata = data;
		// With a null constraint the filter publishes the full data unchanged.
		getFilter().filter(mPrevConstraint);
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new TeamsFilter();
		}
		return mFilter;
	}

	class TeamsFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// The constraint is recorded here, on the Filter's worker thread, so setData can
			// reapply it later.
			mPrevConstraint = constraint;

			// A null constraint or missing data passes the unfiltered data through. An empty
			// string instead runs the loop and keeps every team, because every name contains "".
			if (constraint == null || mUnfiteredTeamsdata == null) {
				FilterResults results = new FilterResults();
				results.values = mUnfiteredTeamsdata;
				return results;
			}

			FilterResults results = new FilterResults();

			ArrayList<MatchTeam> teamList = mUnfiteredTeamsdata
					.getTeamList();

			ArrayList<MatchTeam> filteredList = new ArrayList<MatchTeam>();

			for (int n = 0; n < teamList.size(); n++) {

				MatchTeam team = teamList.get(n);

				// Case-insensitive substring match: "ind" keeps both "India" and "West Indies".
				if (team.getname()
						.toLowerCase(Locale.ENGLISH)
						.contains(
								constraint.toString().toLowerCase(Locale.ENGLISH)))
					filteredList.add(team);

			}

			LeaguesTeamsData fliteredData = new LeaguesTeamsData();
			fliteredData.setTeamlistData(filteredList);
			results.values = fliteredData;
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			LeaguesTeamsData fliteredData = (LeaguesTeamsData) results.values;
			// Calls the parent's setData directly, because this class's override would start
			// filtering again.
			LeagueTeamSelectAdapter.super.setData(fliteredData);
			LeagueTeamSelectAdapter.this.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the full team set; the parent's getAllTeamsData returns only the currently filtered
	 * list.
	 */
	public LeaguesTeamsData getUnFitredItem() {
		return mUnfiteredTeamsdata;
	}

}
