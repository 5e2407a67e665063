/*
 * Fetches the match list of one series with Volley, shows it in a ListView through
 * MatchGalleyAdapter and opens the scorecard screen when a row is tapped. setLayout binds the page
 * and starts the first request. After that, Volley calls back into onResponse, onErrorResponse or
 * onAuthError on this same object. The fields matches, mView, mIsDownloaded and mIsError carry
 * state between those calls, the retry click and refresh. Subclasses override only sendRequest to
 * change the URL and progress handling, and setLayout, onClick and refresh reach those overrides
 * through the same call.
 */
package com.dalrotra.cricket.pagerdownloader;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.InstantScorecardActivity;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.adapter.MatchGalleyAdapter;
import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.MatchTeam;
import com.dalrotra.cricket.entity.MatchesItem;
import com.dalrotra.cricket.entity.MatchesList;
import com.dalrotra.cricket.fragment.NetworkErrorhandlerFragment;
import com.dalrotra.cricket.listner.IRefreshListner;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;

import java.util.Calendar;
import java.util.Date;

public class CompetitionLiveDownloader implements AdapterView.OnItemClickListener,
		Response.ErrorListener, AuthListener, View.OnClickListener {
	protected String mSeriesId;
	protected View mView;
	protected MatchesList matches;
	/**
	 * Stops setLayout from sending a second first-time request; onErrorResponse clears it so the
	 * next setLayout tries again.
	 */
	private boolean mIsDownloaded;
	/**
	 * Set by a failed request so that refresh retries even when no list was ever loaded.
	 */
	private boolean mIsError;
	private IRefreshListner mRefreshListner;
	private MatchGalleyAdapter mGalleryAdapter;
	private int mSeriesType;
	private String mSeriesName;
	private String mTime;
	private boolean mIsLive;
	
	public CompetitionLiveDownloader(final String seriesid, final int seriesType, final String seriesName, final String timeString, final boolean isLive) {
		this.mSeriesId = seriesid;
		this.mSeriesType = seriesType;
		this.mSeriesName = seriesName;
		this.mTime = timeString;
		mIsLive = isLive;
		
	}

	public void setLayout(final View view, Context context) {

		// The adapter is rebuilt on each call, so a page that is created again is filled from the
		// cached list without a new download.
		final ListView list = (ListView) view.findViewById(R.id.match_list);

		mGalleryAdapter = new MatchGalleyAdapter(context, 0);

		list.setAdapter(mGalleryAdapter);
		this.mView = view;

		if ((this.matches != null) && (this.matches.getMatchList() != null)
				&& !(this.matches.getMatchList().isEmpty())) {
			mGalleryAdapter.setLiveMatch(this.matches.getMatchList());
			mGalleryAdapter.notifyDataSetChanged();
			Utility.setProgress(mView, R.id.main_progress_layout, View.GONE);
		} else {
			Utility.setProgress(mView, R.id.main_progress_layout, View.VISIBLE);
		}

		list.setOnItemClickListener(this);

		// Both checks must fail to skip the request: a list already held, or a request already
		// sent, is enough to skip it.
		if (!mIsDownloaded && this.matches == null) {
			mIsDownloaded = true;
			sendRequest(System.currentTimeMillis(), false);
		}

	}

	/**
	 * The progress overlay is shown only when there is nothing to display, so a refresh over rows
	 * already shown leaves them visible.
	 */
	protected void sendRequest(final long timeStamp, final boolean forceRefresh) {

		if ((this.matches == null) || (this.matches.getMatchList() == null)
				|| this.matches.getMatchList().isEmpty()) {
			Utility.setProgress(mView, R.id.main_progress_layout,
					View.VISIBLE);
		}

		String url = Constants.getRecentSeriesMatchUrl(mSeriesId, timeStamp,
				forceRefresh);

		// This object is passed as both the success listener and the error listener, so the result
		// arrives in onResponse or onErrorResponse.
		VollyUtility.sendGetRequest(url, new MatchesList(), this, this);
	}

	@Override
	public void onResponse(final IParsable parsableBase) {
		this.matches = (MatchesList) parsableBase;
		// err == 1 keeps the informational message on screen instead of hiding the error view
		int err=0;
		
		if (mGalleryAdapter != null) {
			mGalleryAdapter.setLiveMatch(matches.getMatchList());
			mGalleryAdapter.notifyDataSetChanged();
			Utility.setProgress(mView, R.id.main_progress_layout, View.GONE);
			
			try{
			
			// The date messages apply only to an empty list, and mTime is read as the series start
			// date. In live mode a future start gives the days-to-go message. Otherwise a past
			// start gives the all-played message. Any other case, or an exception while parsing,
			// leaves err at 0.
			if ((matches != null) && (matches.getMatchList() == null || matches.getMatchList().isEmpty())) 
			{
				err = 0;
				Date date = Utility.getTime(mTime);
				Date curdate = Calendar.getInstance().getTime();
				
				if(date==  null || curdate == null){
					
					err = 0;
				}else{
					if (mIsLive) 
					{
						if (date.after(curdate))
						{
							err = 1;
							
							int diff = daysBetween(curdate, date);
							if(diff>0){
								// diff > 0 needs at least 24 full hours until the start. A start
								// 23 hours away gives 0, so the starts-today message is shown
								// instead.
								NetworkErrorhandlerFragment.handleError(mView,null,"No Matches right Now.\n\nMatches Starts in "+diff+" days.");
							}else{
								NetworkErrorhandlerFragment.handleError(mView,null,"Matches Starts Today. Please visit after sometime.");
							}
						}
						
					}else
					{
						if (date.before(curdate))
						{
							err = 1;
							NetworkErrorhandlerFragment.handleError(mView,null,"All the matches has been played. No Upcomming matches");
							
						}
						
					}
						
					
					}
			}
			
			}catch (Exception e) {
				err = 0;
			}
		}

		// The refresh listener is notified here only, on success; onErrorResponse does not call
		// it.
		if (null != mRefreshListner) {
			mRefreshListner.onRefreshComplete();
		}

		mIsError = false;
		if(err == 0){
		NetworkErrorhandlerFragment.hideNoNetwok(mView);
		}
	}
	
	/**
	 * Whole days from d1 to d2, with integer division dropping any part day. For example, 71 hours
	 * apart gives 255,600,000 ms / 86,400,000 = 2.
	 */
	public int daysBetween( Date d1, Date d2 ){
	     return (int)((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
	  }
	
	@Override
	public void onAuthError(AuthErrorHandler handler) {
		// Repeats the request with the timestamp from the handler and forceRefresh set to true.
		sendRequest(handler.getTimeStamp(), true);
	}
	
	@Override
	public void onErrorResponse(final VolleyError error) {
		mIsDownloaded = false;
		// Passing this makes the error view's retry button call onClick.
		NetworkErrorhandlerFragment.handleError(mView,this);
		mIsError = true;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		Intent intent = new Intent();
		intent.setClass(parent.getContext(), InstantScorecardActivity.class);
		String scorecardUrl;
		String commentryUrl;
		MatchesItem item = mGalleryAdapter.getItem(position);
		
		// A row whose upcoming flag is "1" has no scorecard yet, so it gets a toast instead of
		// opening the activity.
		if(!item.getupcoming().equalsIgnoreCase("1")){
		// Both URLs combine a base URL from the app config with the match file of the tapped row.
		scorecardUrl = Constants.getCommentryUrl(AppConfigData.getScorecardUrl(),
						item.getmatchfile());
		commentryUrl = Constants.getCommentryUrl(AppConfigData.getCommentaryUrl(),
						item.getmatchfile());
		
		MatchTeam team1 = new MatchTeam(item.getteama_Id(),item.getteama_short(),item.getteama());
		MatchTeam team2 = new MatchTeam(item.getteamb_Id(),item.getteamb_short(),item.getteamb());
		// The started activity sees each extra under these exact key strings, so renaming one
		// changes what that activity receives.
		intent.putExtra("team2", team2);
		intent.putExtra("team1", team1);
		intent.putExtra("scorecardUrl",scorecardUrl);
		intent.putExtra("commentryUrl",commentryUrl);
		intent.putExtra("CRICKETDATAURL",AppConfigData.getCricketDataUrl());
		intent.putExtra("CRICKETMETAURL", AppConfigData.getCricketMetaUrl());
		intent.putExtra("CRICKETTVSTATUS", AppConfigData.getTVStatus());
		intent.putExtra("match status",item.getmatchstatus());
		intent.putExtra("appinstalled", AppConfigData.getAppInstalled());
		intent.putExtra("isonlyconstant", AppConfigData.getOnlyRun());
		intent.putExtra("intersialad", AppConfigData.getInstersialString());
		intent.putExtra("IS_DISPLAYTOPAD", AppConfigData.getDisplayTopAd());
		intent.putExtra("FULL_COMMENTRY_BASE", AppConfigData.getFullCommentryBaseUrl());
		
		parent.getContext().startActivity(intent);
		}else{
			Toast.makeText(parent.getContext(),
					"Match "+item.getCommingUpString(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Drops the view and adapter. A response that arrives later stores the list but skips the
	 * adapter update.
	 */
	public void setDestroy() {
		mGalleryAdapter = null;
		mView = null;
	}
	
	@Override
	public void onClick(View v) {
		NetworkErrorhandlerFragment.hideNoNetwok(mView);
		// Marks the retry as a sent request so a setLayout during it does not send another.
		mIsDownloaded = true;
		sendRequest(System.currentTimeMillis(), false);
		
	}

	/**
	 * Stores the listener and resends only when a list is loaded or the last attempt failed.
	 * Otherwise nothing is sent, and the listener waits for the next successful response.
	 */
	public void refresh(IRefreshListner listener) {
		mRefreshListner = listener;
		if (this.matches != null || mIsError) {
			sendRequest(System.currentTimeMillis(), false);
		}
		
	}

}
