/*
 * Same page as CompetitionLiveDownloader, but it loads the upcoming matches of the series. The
 * only change is sendRequest, which hides the progress view instead of showing it. setLayout,
 * onClick, refresh and onAuthError call this version through the inherited code.
 */
package com.dalrotra.cricket.pagerdownloader;

import android.view.View;

import com.dalrotra.cricket.entity.MatchesList;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.VollyUtility;

public class CompetitionScheduleDownloader extends CompetitionLiveDownloader {

	public CompetitionScheduleDownloader(final String seriesid, final int seriesType, final String seriesName, final String timeString, final boolean isLive) {
		super(seriesid, seriesType, seriesName, timeString, isLive);
	}

	@Override
	protected void sendRequest(long timeStamp, boolean forceRefresh) {

		Utility.setProgress(mView, View.GONE);

		// Builds the upcoming-matches URL from the same series id, timestamp and force flag.
		String url = Constants.getUpcommingSeriesMatchUrl(mSeriesId,
				timeStamp, forceRefresh);

		VollyUtility.sendGetRequest(url, new MatchesList(), this, this);
	}

	

}
