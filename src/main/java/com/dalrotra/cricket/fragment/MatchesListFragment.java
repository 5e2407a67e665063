/*
 * Shows a list of matches fetched over the network and opens a scorecard screen for a tapped
 * match. onCreateView reads the URLs and flags from the fragment arguments and attaches the list
 * adapter. onResume, the refresh menu item and the error panel's retry tap all lead to
 * refreshData, which sends a GET request with this fragment as both the response and the error
 * listener. A response replaces the adapter's matches and hides the loading indicators, an error
 * shows the base class's no-network panel, and an auth error turns on forced appending and
 * retries. Tapping a started match copies the stored arguments into the intent for the next
 * activity.
 */
package com.dalrotra.cricket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.InstantScorecardActivity;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.adapter.MatchGalleyAdapter;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.MatchTeam;
import com.dalrotra.cricket.entity.MatchesItem;
import com.dalrotra.cricket.entity.MatchesList;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MatchesListFragment extends NetworkErrorhandlerFragment
								implements Response.ErrorListener, AdapterView.OnItemClickListener, AuthListener
{
	Handler mHandler;

	private MatchGalleyAdapter mGalleryAdapter;

	private String mMatchesUrl;

	private View mMainView;

	private String mCricketMetaurl;
	private String mCricketdataUrl;
	private String mCommentryUrl;
	private String mScorecardUrl;
	private String mFullCommentryBase;
	private boolean isTraker;
	private boolean mIsOnlyRun;
	private boolean mIsTopAd;
	private boolean mIsAppInstalled;
	/**
	 * Starts false and is set only by onAuthError. It is never cleared, so after one auth error
	 * every later URL is built with it.
	 */
	private boolean mForcedAppend;
	private int mCrickettvStatus;
	private String mIntersialAdString;
	
	private String mOurAdsImageUrl;
	private String mOurAdsClickUrl;
	private String mOurAdsDisplayString;
	private int mOurAdsImageHeight;

	private Runnable mRefreshRunnable = new Runnable ()
	{
		@Override
		public void run ()
		{
			refreshData();
		}
	};

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without this call the fragment does not receive onCreateOptionsMenu, so the refresh item
		// would not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.refresh, menu);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		final int id = item.getItemId();
		if (id == R.id.action_refresh)
		{
				refreshData(System.currentTimeMillis());
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView (LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
	{
		// Kept in a field because findViewById below searches this view. The argument keys read
		// here are reused as extra names in onItemClick.
		mMainView = inflater.inflate(R.layout.matches_list_layout, null);
		Bundle bundle = getArguments();
		if(bundle != null)
		{
			mMatchesUrl = bundle.getString("MATCHES_LIST_URL");
			
			mCricketdataUrl = bundle.getString("CRICKETDATAURL");
			mCricketMetaurl = bundle.getString("CRICKETMETAURL");
			mCrickettvStatus = bundle.getInt("CRICKETTVSTATUS");
			isTraker = bundle.getBoolean("IS_TRAKER", false);
			mCommentryUrl = bundle.getString("commentryUrl");
			mScorecardUrl = bundle.getString("scorecardUrl");
			mIsAppInstalled = bundle.getBoolean("appinstalled", false);
			mIntersialAdString = bundle.getString("intersialad");
			mIsOnlyRun = bundle.getBoolean("isonlyconstant", false);
			mIsTopAd = bundle.getBoolean("IS_DISPLAYTOPAD", false);
			mFullCommentryBase = bundle.getString("FULL_COMMENTRY_BASE");
			
			mOurAdsImageUrl = bundle.getString("ouradsimage");
			mOurAdsClickUrl = bundle.getString("ouradsclick");
			mOurAdsDisplayString = bundle.getString("ouradsdisplay");
			mOurAdsImageHeight = bundle.getInt("ouradsheight");
		}
		FragmentActivity activity = getActivity();
		// With no activity, no adapter is created and null is returned as the view.
		if (activity == null)
			return null;
		mHandler = new Handler();
		ListView listView = (ListView)findViewById(R.id.live_match_list);
		// The adapter is stored in mGalleryAdapter here, and refreshData, onResponse and
		// onItemClick all use it. The refresh in onResume runs after this method.
		listView.setAdapter(mGalleryAdapter = new MatchGalleyAdapter(activity, 0));
		listView.setOnItemClickListener(this);
		return mMainView;
	}

	@Override
	public void onResume ()
	{
		super.onResume();
		// Reloads on every resume, so returning from the scorecard screen fetches a fresh list.
		refreshData();
	}

	@Override
	public void refreshData()
	{
		refreshData(System.currentTimeMillis());
	}

	public void refreshData (long timeStamp)
	{
		if(getActivity() != null)
		{
			// The full-screen loading indicator is shown only while the list is still empty. Later
			// refreshes show just the refresh indicator over the existing rows.
			if(mGalleryAdapter.getCount() == 0)
				setVisibity(findViewById(R.id.initial_loading_indicator), View.VISIBLE);
			setVisibity(findViewById(R.id.refresh_indicator), View.VISIBLE);

			// The timestamp and mForcedAppend are handed to Constants.getUrl, which builds the
			// request URL from the base matches URL.
			String url = Constants.getUrl(mMatchesUrl, timeStamp, mForcedAppend);
			// A fresh MatchesList is passed as the object the response is parsed into. This
			// fragment receives both the success callback and the error callback.
			VollyUtility.sendGetRequest(url, new MatchesList(), this, this);
			hideNoNetwok(mMainView);
		}
	}

	/**
	 * Searches mMainView instead of getView(), so it also works inside onCreateView, before the
	 * view has been returned to the framework.
	 */
	private View findViewById (int id)
	{
		return mMainView.findViewById(id);
	}

	@Override
	public void onErrorResponse (VolleyError error)
	{
		// Only the refresh indicator is hidden here. The initial loading indicator is left as it
		// is, and onNetworkError shows the no-network panel.
		setVisibity(findViewById(R.id.refresh_indicator), View.GONE);
		onNetworkError();
	}

	@Override
	public void onResponse (IParsable response)
	{
		MatchesList matches = (MatchesList)response;
		// The adapter's list is replaced with the new matches, then redrawn.
		mGalleryAdapter.setLiveMatch(matches.getMatchList());
		mGalleryAdapter.notifyDataSetChanged();

		setVisibity(findViewById(R.id.refresh_indicator), View.GONE);
		setVisibity(findViewById(R.id.initial_loading_indicator), View.GONE);
	}

	private void setVisibity (View view, int visibility)
	{
		// A view that is not found is skipped instead of failing.
		if (view != null)
			view.setVisibility(visibility);
	}

	@Override
	public void onItemClick (AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		FragmentActivity activity = getActivity();
		if (activity != null)
		{
			intent.setClass(activity, InstantScorecardActivity.class);
			MatchesItem item = mGalleryAdapter.getItem(position);
			// An item whose upcoming value is "1" has not started. It shows a toast with its
			// coming-up text instead of opening the scorecard.
			if (item != null && !item.getupcoming().equalsIgnoreCase("1"))
			{
				// Both URLs are built from the configured base URLs and the item's match file.
				String scorecardUrl = Constants.getCommentryUrl(mScorecardUrl, item.getmatchfile());
				String commentryUrl = Constants.getCommentryUrl(mCommentryUrl, item.getmatchfile());
				MatchTeam matchTeam1 = new MatchTeam(item.getteama_Id(), item.getteama_short(), item.getteama());
				MatchTeam matchTeam2 = new MatchTeam(item.getteamb_Id(), item.getteamb_short(), item.getteamb());
				intent.putExtra("team2", matchTeam2);
				intent.putExtra("team1", matchTeam1);
				intent.putExtra("scorecardUrl", scorecardUrl);
				intent.putExtra("commentryUrl", commentryUrl);
				intent.putExtra("CRICKETDATAURL", mCricketdataUrl);
				intent.putExtra("CRICKETMETAURL", mCricketMetaurl);
				intent.putExtra("CRICKETTVSTATUS", mCrickettvStatus);
				intent.putExtra("match status", item.getmatchstatus());
				intent.putExtra("appinstalled", mIsAppInstalled);
				intent.putExtra("isonlyconstant", mIsOnlyRun);
				intent.putExtra("intersialad", mIntersialAdString);
				intent.putExtra("IS_DISPLAYTOPAD", mIsTopAd);
				intent.putExtra("FULL_COMMENTRY_BASE", mFullCommentryBase);
				// Own-ad extras are forwarded only when both the display string and the image URL
				// are set. The click URL and height go along with them without being checked.
				if(mOurAdsDisplayString != null && mOurAdsImageUrl != null){
					intent.putExtra("ouradsimage", mOurAdsImageUrl);
					intent.putExtra("ouradsclick", mOurAdsClickUrl);
					intent.putExtra("ouradsdisplay", mOurAdsDisplayString);
					intent.putExtra("ouradsheight", mOurAdsImageHeight);
				}
				startActivity(intent);
			}
			else if(item != null)
			{
				Toast.makeText(getActivity(), "Match " + item.getCommingUpString(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressWarnings("unused")
	private boolean isMatchStarsIn1Hr (MatchesItem item)
	{
		try
		{
			String mDateFormat = "M/d/yyyy HH:mm";
			SimpleDateFormat sdfAmerica = new SimpleDateFormat(mDateFormat);

			Date date = MatchesList.getUpcommingDate(item.getend_matchdate_gmt(), item.getend_matchtime_gmt(),sdfAmerica);
			Date curruntDate = Calendar.getInstance().getTime();
			Calendar cl = Calendar.getInstance();
			cl.add(Calendar.HOUR, 1);
			cl.add(Calendar.MINUTE, 15);
			if (date != null)
				return date.after(curruntDate) || date.after(cl.getTime());
		}
		catch (Exception e)
		{

		}
		return false;
	}

	@SuppressWarnings("unused")
	private boolean ismatchLive (MatchesItem item)
	{
		String matchstatus = item.getmatchstatus();
		return matchstatus != null &&(matchstatus.equalsIgnoreCase("Play in Progress") || (!matchstatus.equalsIgnoreCase("Match Ended")));
	}

	@Override
	public void onAuthError (AuthErrorHandler handler)
	{
		// The flag stays set for all later requests, including those from onResume and the refresh
		// menu.
		mForcedAppend = true;
		// Retries with the timestamp carried by the handler instead of the current time.
		refreshData(handler.getTimeStamp());
	}
	
}
