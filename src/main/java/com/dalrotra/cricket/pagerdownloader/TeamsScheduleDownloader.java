/*
 * Upcoming matches for a team. It inherits everything else from CompetitionScheduleDownloader, but
 * its own sendRequest brings back the live downloader's rule: progress is shown while there is no
 * list. The request goes to the team upcoming-matches URL.
 */
package com.dalrotra.cricket.pagerdownloader;

import android.view.View;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.MatchesList;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.VollyUtility;

public class TeamsScheduleDownloader extends CompetitionScheduleDownloader {

	public TeamsScheduleDownloader(final String seriesid, final int seriesType, final String seriesName, final String timeString, final boolean isLive) {
		super(seriesid, seriesType, seriesName, timeString, isLive);
	}

	@Override
	protected void sendRequest(final long timeStamp, final boolean forceRefresh) {

		if ((this.matches == null) || (this.matches.getMatchList() == null)
				|| this.matches.getMatchList().isEmpty()) {
			Utility.setProgress(mView, R.id.main_progress_layout,
					View.VISIBLE);
		}

		// mSeriesId holds the team id here and keys the team URL.
		String url = Constants.getUpcommingTeamMatchUrl(mSeriesId, timeStamp,
				forceRefresh);

		VollyUtility.sendGetRequest(url, new MatchesList(), this, this);
	}
}
