/*
 * Downloads a list of channels on a background thread, shows it in a list, and hands a tapped row
 * to CricUtility.onItemClick. The "tag", "data" and "meta" arguments form a DownloadUrl that
 * setData gives to a DownloaderThread, which reports back through onData or onError. Both
 * callbacks post their UI work to the activity's thread through runOnUiThread. The menu refresh
 * and refreshData both end in setData, which starts nothing while the previous thread is still
 * alive. mAllSportsData is written by onData and read by onItemClick and onError.
 */
package com.dalrotra.cricket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.adapter.CricketLinkAdapter;
import com.dalrotra.cricket.entity.AllSportsData;
import com.dalrotra.cricket.pnetwork.DownloadListner;
import com.dalrotra.cricket.pnetwork.DownloadUrl;
import com.dalrotra.cricket.pnetwork.DownloaderThread;
import com.dalrotra.cricket.pnetwork.Parsable;
import com.dalrotra.cricket.pnetwork.ServerResponse;
import com.dalrotra.cricket.util.CricUtility;

import java.util.ArrayList;

public class FootballLiveFragment extends NetworkErrorhandlerFragment implements AdapterView.OnItemClickListener, DownloadListner {

    private View mManinView;
    private CricketLinkAdapter mCricketAdapter;
    private AllSportsData mAllSportsData;
    /**
     * Interstitial setting from the "intersialad" argument. onCreateView may clear it, and
     * onItemClick passes it on.
     */
    private String mIntersialString;
    private boolean mIsTopAd;
    private boolean mIsFromFootballLive;
    /**
     * The latest download; setData checks isAlive() on it so that only one download runs at a
     * time.
     */
    private DownloaderThread downloadThread;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the refresh item does not
        // appear.
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            refresh();
        }
        // The superclass result is returned even after a refresh has been handled.
        return super.onOptionsItemSelected(item);
    }

    private void refresh() {
        final Bundle bundle = getArguments();
        // The arguments are read again, so a refresh repeats the request made in onCreateView.
        setData(bundle.getString("tag"), bundle.getString("data"), bundle.getString("meta"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mManinView = inflater.inflate(R.layout.activity_football_tv, null);
        final ListView listView = (ListView) mManinView.findViewById(R.id.list_view);
        // Starts empty; onData fills it once a download reports back.
        mCricketAdapter = new CricketLinkAdapter(getActivity(), 0, 0, new ArrayList<>());
        listView.setAdapter(mCricketAdapter);
        listView.setOnItemClickListener(this);
        final Bundle bundle = getArguments();
        // mManinView must already be assigned here, because setData looks up the refresh indicator
        // through findViewById.
        setData(bundle.getString("tag"), bundle.getString("data"), bundle.getString("meta"));
        mIntersialString = bundle.getString("intersialad");
        mIsTopAd = bundle.getBoolean("IS_DISPLAYTOPAD", false);
        mIsFromFootballLive = bundle.getBoolean("FROM_FOOTBALL_LIVETV");
        // Only when opened from football live TV, a value without "6" is dropped: "a6" is kept and
        // "ab" becomes null.
        if (mIsFromFootballLive) {
            if (mIntersialString != null && !mIntersialString.contains("6")) {
                mIntersialString = null;
            }
        }

        return mManinView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The player array falls back to null when no data has arrived yet.
        CricUtility.onItemClick(parent, view, position, id, getActivity(), true,
                mAllSportsData != null ? mAllSportsData.getPlayerArray() : null,
                mAllSportsData.getmAppsRequired(), mIntersialString, mIsTopAd);
    }

    private void setData(String urlTag,String dataUrl,String metaUrl) {
        // A refresh requested while a download is still running does nothing.
        if (downloadThread == null || !downloadThread.isAlive()) {
            Bundle arguments = getArguments();
            // Whenever arguments exist they override the parameters, so the passed values matter
            // only when arguments are null.
            if(arguments!=null){
                urlTag = arguments.getString("tag");
                dataUrl = arguments.getString("data");
                metaUrl = arguments.getString("meta");
            }
            final DownloadUrl url = new DownloadUrl(urlTag,dataUrl,metaUrl);
            // A new AllSportsData is the parse target for each download, and this fragment
            // receives the callbacks.
            downloadThread = new DownloaderThread(getActivity(), url, new AllSportsData(null,getActivity()), this);
            downloadThread.start();
            // The indicator stays visible until fresh, non-cached data arrives or META_NOT_CHANGED
            // is reported.
            findViewById(R.id.refresh_indicator).setVisibility(View.VISIBLE);
            // Clears any earlier network error view before the new attempt.
            hideNoNetwok(mManinView);
       }
    }


    @Override
    public void onData(Parsable parsable, boolean cached) {
        // Stored before posting, so clicks and onError see the newest result.
        mAllSportsData = (AllSportsData) parsable;
        runOnUiThread(new Runnable() {
            public void run() {
                findViewById(R.id.main_progress_layout).setVisibility(View.GONE);
                mCricketAdapter.setData(mAllSportsData.getChannelListArray());
                // Runs an empty-query filter over the list just set on the adapter.
                mCricketAdapter.getFilter().filter("");
                // Cached results still replace the list and hide the main progress layout.
                if (!cached) {
                    findViewById(R.id.refresh_indicator).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns null until onCreateView has inflated the layout, and callers use the result without
     * a null check.
     */
    protected View findViewById(int resId) {
        if (mManinView != null) {
            return mManinView.findViewById(resId);
        } else {
            return null;
        }
    }

    /**
     * When the fragment is detached, getActivity() is null and the runnable is silently dropped.
     */
    private void runOnUiThread(Runnable runnable) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }

    }

    @Override
    public void onError(ServerResponse serverResponse, final int errorCode, Parsable parsable) {
        runOnUiThread(new Runnable() {
            public void run() {
                // For these codes the network error view appears only when no channels are shown
                // yet, so an existing list stays on screen. META_NOT_CHANGED only hides the
                // indicator, and other codes are ignored.
                if (errorCode == DATA_NULL || errorCode == EXCEPTION || errorCode == JSON_PARSER_ERROR || errorCode == META_NULL) {
                    // A null data object, a null channel list and an empty list all count as
                    // nothing on screen.
                    if (mAllSportsData == null || mAllSportsData.getChannelListArray() == null || mAllSportsData.getChannelListArray().isEmpty()) {
                        onNetworkError();
                    }
                } else if (errorCode == META_NOT_CHANGED) {
                    findViewById(R.id.refresh_indicator).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void refreshData() {
        refresh();
    }
}
