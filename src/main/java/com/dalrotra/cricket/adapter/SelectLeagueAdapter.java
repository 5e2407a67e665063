/*
 * Backs a searchable, checkable list of competitions. setData stores the full list and reruns the
 * filter with the last search text. The filter builds the matching subset into mCompitionList, and
 * getCount, getItem and getView read from that subset. Checkbox changes are written straight into
 * the Competition objects through view tags, so selections survive filtering and row recycling and
 * can be read back from getCompitionArray. League logos are loaded with Volley's ImageLoader, and
 * a pending request is cancelled whenever a row is reused.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.Competition;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Locale;

public class SelectLeagueAdapter extends ArrayAdapter<Competition> implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Filtered list currently on screen; it stays null until the first filter result is published,
	 * and getCount and getItem treat null as empty.
	 */
	private ArrayList<Competition> mCompitionList;
	private CustomFilter mFilter;
	/**
	 * Full list passed to setData. Filtering only picks references from it, so checked flags set
	 * on visible rows show up here as well.
	 */
	private ArrayList<Competition> mAllCompetionList;
	/**
	 * Last constraint seen by performFiltering; setData reuses it so new data keeps the current
	 * search applied.
	 */
	private CharSequence mPrevConstraint;

	public SelectLeagueAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(
					R.layout.list_element_select_league, null);
		}

		TextView textview = (TextView) v
				.findViewById(R.id.txt_select_league_name);
		Competition comp = getItem(position);
		textview.setText(comp.getCompetitionName());
		CheckBox checkBox = (CheckBox) v
				.findViewById(R.id.checkbox_league_selection_indicator);
		// The tag is set before setChecked because a recycled row still has this adapter as its
		// listener from an earlier bind. A setChecked callback then writes the competition's own
		// state back to the same competition, not to the previous one.
		checkBox.setTag(comp);
		
		ImageView imageView = (ImageView) v
				.findViewById(R.id.imgview_league_icon);
		checkBox.setChecked(comp.isChecked());
		checkBox.setOnCheckedChangeListener(this);
		// the name label toggles the checkbox it carries as tag
		textview.setTag(checkBox);
		textview.setOnClickListener(this);
		
		String url = Constants.getLeagueLogoUrl(comp.getCompetitionId(), false);
		// Cancels any request still running for the competition this recycled view showed before,
		// so a late response cannot draw the wrong logo here.
		VolleySingleton.cancelImageRequest(imageView);
		if (url != null) {
			ImageLoader imgLoader = VolleySingleton.getInstance()
					.getImageLoader();
			imageView.setTag(imgLoader.get(
					url,
					ImageLoader.getImageListener(imageView,
							R.drawable.team_deafult, R.drawable.team_deafult)));
		} else {
			imageView.setImageResource(R.drawable.team_deafult);
		}
		return v;
	}

	@Override
	public Competition getItem(int position) {
		// Returns null before any data has been filtered in, or when the position is outside the
		// visible list.
		if (mCompitionList != null && mCompitionList.size() > position
				&& position > -1) {
			return mCompitionList.get(position);

		}

		else
			return null;
	}

	@Override
	public int getCount() {
		if (mCompitionList != null) {
			return mCompitionList.size();
		} else {
			return 0;
		}
	}

	public void setData(ArrayList<Competition> compitionData) {
		mAllCompetionList = compitionData;
		// Filtering runs asynchronously, so the visible list changes only when publishResults
		// runs, not when this returns.
		getFilter().filter(mPrevConstraint);
	}

	public ArrayList<Competition> getCompitionArray() {
		return mAllCompetionList;
	}

	@Override
	public void onClick(View view) {
		// The tag chain is label, then checkbox, then competition. The model is toggled first;
		// setChecked then fires onCheckedChanged, which writes the same value back.
		CheckBox checkBox = (CheckBox) view.getTag();
		Competition comp=(Competition) checkBox.getTag();
		comp.toggleChecked();
		checkBox.setChecked(comp.isChecked());
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		Competition comp=(Competition) view.getTag();
		comp.setChecked(isChecked);
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new CustomFilter();
		}
		return mFilter;
	}

	class CustomFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// With a null constraint, the result is the whole list by reference.
			mPrevConstraint = constraint;
			if (constraint != null && mAllCompetionList != null) {
				ArrayList<Competition> filterList = new ArrayList<Competition>();
				for (int i = 0; i < mAllCompetionList.size(); i++) {
					Competition competition = mAllCompetionList.get(i);
					// Case-insensitive substring match using English lowercasing. For example,
					// "IND" keeps both "India Tour" and "Windies Cup", because both lowercased
					// names contain "ind".
					if (competition
							.getCompetitionName()
							.toLowerCase(Locale.ENGLISH)
							.contains(
									constraint.toString().toLowerCase(
											Locale.ENGLISH))) {
						filterList.add(competition);

					}
				}

				FilterResults results = new FilterResults();
				results.values = filterList;
				return results;
			}

			FilterResults filterResults = new FilterResults();
			filterResults.values = mAllCompetionList;
			return filterResults;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			mCompitionList = (ArrayList<Competition>) results.values;
			notifyDataSetChanged();
		}

	}
}
