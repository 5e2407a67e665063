/*
 * Match page for a team instead of a series. It keeps all of CompetitionLiveDownloader's display,
 * click and error handling, and overrides only sendRequest to ask for the team's recent matches.
 * The id passed in the series id field is used as the team id in that URL.
 */
package com.dalrotra.cricket.pagerdownloader;

import android.content.Context;
import android.view.View;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.MatchesList;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.VollyUtility;

public class TeamsLiveMatchDownloader extends CompetitionLiveDownloader {

	public TeamsLiveMatchDownloader(final String seriesid, final int seriesType, final String seriesName, final String timeString, final boolean isLive) {
		super(seriesid, seriesType, seriesName, timeString, isLive);
	}

	@Override
	public void setLayout(final View view, Context context) {
		// Delegates entirely, so the first request still goes through this class's sendRequest.
		super.setLayout(view, context);
	}

	@Override
	protected void sendRequest(final long timeStamp, final boolean forceRefresh) {

		if ((this.matches == null) || (this.matches.getMatchList() == null)
				|| this.matches.getMatchList().isEmpty()) {
			Utility.setProgress(mView, R.id.main_progress_layout,
					View.VISIBLE);
		}

		// Same progress rule as the parent; only the URL builder differs.
		String url = Constants.getRecentTeamMatchUrl(mSeriesId, timeStamp,
				forceRefresh);

		VollyUtility.sendGetRequest(url, new MatchesList(), this, this);
	}

	

}
