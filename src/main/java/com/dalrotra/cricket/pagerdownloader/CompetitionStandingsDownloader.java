/*
 * Loads the points table of one season with Volley and shows its groups through
 * PointsTableAdapter. setLayout binds the list, fills it from any table already held and sends the
 * first request once. onResponse stores the new table and redraws. onErrorResponse shows the error
 * view, with this object as the retry handler, and refresh resends only when data exists or the
 * last request failed.
 */
package com.dalrotra.cricket.pagerdownloader;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.adapter.PointsTableAdapter;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.PointsTableData;
import com.dalrotra.cricket.fragment.NetworkErrorhandlerFragment;
import com.dalrotra.cricket.listner.IRefreshListner;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;

public class CompetitionStandingsDownloader implements AuthListener, Response.ErrorListener, View.OnClickListener {
	private String mSeasonId;
	private int mSeriesType;
	private PointsTableAdapter mPointsTableAdapter;
	private PointsTableData mPointsTabledata;
	/**
	 * Guards the first request in setLayout; it is cleared on failure so the next setLayout sends
	 * again.
	 */
	private boolean mIsDownloded;
	private boolean mError;
	private View mView;
	private IRefreshListner mRefreshListner;
	private String mLeagueName;

	public CompetitionStandingsDownloader(final String seasonId,
			final int seriesType, final String iconSource, final String leaguename) {
		this.mSeasonId = seasonId;
		this.mSeriesType = seriesType;
		this.mLeagueName = leaguename;
	}

	public void setLayout(final View view, Context context) {

		this.mView = view;

		final ListView list = (ListView) view
				.findViewById(R.id.list_league_standings);
		mPointsTableAdapter = new PointsTableAdapter(context, 0, mLeagueName);

		list.setAdapter(mPointsTableAdapter);

		// Shows a table kept from an earlier response straight away when the page is rebuilt.
		setPointsTableData();

		if (!mIsDownloded) {
			mIsDownloded = true;
			sendStandingsRequest(System.currentTimeMillis(), false);
		}

	}

	/**
	 * Unlike the match downloaders, this shows no progress view before sending.
	 */
	private void sendStandingsRequest(long timeStamp, boolean forceRefresh) {

		String url = Constants.getPointsTableUrl(mSeasonId, timeStamp,
				forceRefresh);
		VollyUtility.sendGetRequest(url, new PointsTableData(), this, this);
	}

	@Override
	public void onResponse(IParsable parsableBase) {

		mPointsTabledata = (PointsTableData) parsableBase;
		
		setPointsTableData();
		
		if (null != mRefreshListner) {
			mRefreshListner.onRefreshComplete();
		}
		mError = false;
		// Success clears the error flag and hides any error view left by an earlier failure.
		NetworkErrorhandlerFragment.hideNoNetwok(mView);
	}

	private void setPointsTableData() {

		// Both must be present: the data may arrive before setLayout, or after setDestroy has
		// cleared the adapter. The progress view is hidden only when a table is actually set.
		if (mPointsTabledata != null && mPointsTableAdapter!=null)
		{
			mPointsTableAdapter.setData(mPointsTabledata.getmGroupList());
			mPointsTableAdapter.notifyDataSetChanged();
			Utility.setProgress(mView, View.GONE);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		mIsDownloded = false;
		NetworkErrorhandlerFragment.handleError(mView,this);
		mError = true;
	}


	@Override
	public void onAuthError(AuthErrorHandler handler) {
		// Repeats the request with the timestamp from the handler and forceRefresh set to true.
		sendStandingsRequest(handler.getTimeStamp(), true);
	}

	public void setDestroy() {
		mPointsTableAdapter = null;
		mView = null;
	}

	@Override
	public void onClick(View v) {
		NetworkErrorhandlerFragment.hideNoNetwok(mView);
		mIsDownloded = true;
		sendStandingsRequest(System.currentTimeMillis(), false);
		
	}

	public void refresh(IRefreshListner listener) {
		mRefreshListner = listener;
		// Resends only when a table is loaded or the last request failed. Otherwise the listener
		// waits for the next successful response.
		if (mPointsTabledata != null || mError) {
			sendStandingsRequest(System.currentTimeMillis(), false);
		}
		
	}
	
}
