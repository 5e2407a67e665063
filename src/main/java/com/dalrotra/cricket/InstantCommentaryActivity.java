/*
 * Shows live cricket commentary and a score header in a list, polling a commentary URL and paging
 * older commentary on demand. downloadScorecard sends the request, and its parsed result arrives
 * in onResponse. That method feeds the adapter, posts the next poll through the handler while
 * auto-refresh is on and the match has not ended, and records the first next-page URL. When the
 * score data asks for it, downloadNextCommentry chains page fetches on its own before handing over
 * to the load-more button, whose listener fetches one page per tap. mPresentCommentaryList,
 * mLiveCommentaryList, mNextFullCommentaryUrl and mStopped are shared between these paths.
 */
package com.dalrotra.cricket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.adapter.CommAdapter;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.Commentry;
import com.dalrotra.cricket.entity.CommentryScoreData;
import com.dalrotra.cricket.entity.CommentryScoreDataParser;
import com.dalrotra.cricket.entity.FullCommentryListData;
import com.dalrotra.cricket.entity.MatchTeam;
import com.dalrotra.cricket.entity.Scorecard;
import com.dalrotra.cricket.util.Constants;

import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;

import java.util.ArrayList;

public class InstantCommentaryActivity extends ActionBarDialogDisplayActivity
        implements Response.Listener<IParsable>, Response.ErrorListener,AuthListener {
    /**
     * Each run starts a fresh download stamped with the current time. onResponse may post this
     * runnable again through startRefresh, which is what forms the polling loop.
     */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Download the Score
            downloadScorecard(System.currentTimeMillis());
        }
    };
    /**
     * URL of the next older commentary page. onResponse copies it from the score data only while
     * it is null or empty, and each fetched page then replaces it. A null or empty value hides
     * load-more.
     */
    public String mNextFullCommentaryUrl;
    /**
     * Handles load-more taps by fetching exactly one page at mNextFullCommentaryUrl, using that
     * page's own parser and callbacks rather than the activity's.
     */
    public View.OnClickListener mLoadFullCommentaryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The spinner and the adapter's loading flag are set before the request goes out.
            // Every callback below clears the flag and brings the button back, so the list never
            // stays stuck in its loading state.
            showFullCommentryLoading();
            mCommAdapter.setFullCommentryLoading(true);
            AuthListener listener = new AuthListener() {

                @Override
                public void onResponse(IParsable response) {

                    mCommAdapter.setFullCommentryLoading(false);
                    FullCommentryListData page = (FullCommentryListData) response;

                    // The page's next URL replaces the stored one, so the next tap continues from
                    // here. A null or empty next URL means there are no older pages and hides
                    // load-more.
                    mNextFullCommentaryUrl = page.getNextUrl();
                    // The page's list becomes the present list, so the parser built for the next
                    // tap is seeded with everything shown so far.
                    mPresentCommentaryList = page.mPresentCommentaryList;
                    if (mNextFullCommentaryUrl != null && !mNextFullCommentaryUrl
                            .isEmpty()) {
                        mCommAdapter.setLoadMoreVisibility(true);
                    } else {
                        mCommAdapter.setLoadMoreVisibility(false);
                    }
                    mCommAdapter.setCommentryData(mPresentCommentaryList, mIsOnlyRun);
                    mCommAdapter.notifyDataSetChanged();
                    showLoadMoreButton();
                }

                @Override
                public void onAuthError(AuthErrorHandler error) {
                    // An auth failure here only restores the button. Unlike the activity's
                    // onAuthError, it does not retry.
                    mCommAdapter.setFullCommentryLoading(false);
                    showLoadMoreButton();
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    mCommAdapter.setFullCommentryLoading(false);
                    // The toast wording depends on connectivity: offline asks the user to connect,
                    // and online asks for a plain retry.
                    if (!Utility.isOnline(InstantCommentaryActivity.this)) {
                        Toast.makeText(InstantCommentaryActivity.this, "Please " +
                                        "connect to network " + "and retry",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(InstantCommentaryActivity.this, "Not able to load " +
                                        "more commentary, " +
                                        "Please retry",
                                Toast.LENGTH_SHORT).show();
                    }
                    showLoadMoreButton();
                }
            };

            // The parser is given the present list, a null live list and the base that
            // Constants.getUrl and later relative next URLs rely on.
            VollyUtility.sendGetRequest(Constants.getUrl(mNextFullCommentaryUrl,
                    System.currentTimeMillis(), mForcedAppend),
                    new FullCommentryListData(mPresentCommentaryList, true,
                            null, mFullCommentryBase, mIsOnlyRun),
                    listener, errorListener);
        }
    };
    private String mCricketMetaurl;
    /**
     * Status code from the intent, defaulting to 0, that handlewatchBtn maps to the watch button's
     * label.
     */
    private int mCrickettvStatus;
    private String mCommentryUrl;
    private String mCricketdataUrl;
    private String mFullCommentryBase;
    private MatchTeam mTeam2;
    private MatchTeam mTeam1;
    private String mMatchesStaus;
    private boolean mAppInstalled;
    /**
     * Chooses which options menu is inflated. handlewatchBtn sets it, and onCreate forces it to
     * true when the app is reported installed.
     */
    private boolean mNoLive;
    private Handler mHandler;
    /**
     * Set by stopRefresh and cleared before each user-started download. onResponse posts the next
     * poll only while this is false, so a response that lands after onPause does not restart
     * polling.
     */
    private boolean mStopped;
    private CommAdapter mCommAdapter;
    /**
     * Entries collected while the automatic page chain is running. It is reset to an empty list
     * once a chain or a no-follow-up response finishes.
     */
    private ArrayList<Commentry> mLiveCommentaryList;
    private CommentryScoreData mScorecardData;
    /**
     * Guards the interstitial load so it is requested once, on the first response.
     */
    private boolean mAdLoaded;
    private String mIntersialAdString;
    private boolean mIsDisplayTopAd;
    private boolean mIsOnlyRun;
    private String mOurAdsImageUrl;
    private String mOurAdsClickUrl;
    private String mOurAdsDisplayString;
    private int mOurAdsImageHeight;
    /**
     * Counts the chained page fetches for the activity's whole life and is never reset, so later
     * chains stop sooner.
     */
    private int mAutomaticDownloadCommentry = 0;
    private ArrayList<Commentry> mPresentCommentaryList;
    /**
     * Becomes true after the first auth error and from then on is passed to every Constants.getUrl
     * call.
     */
    private boolean mForcedAppend;

    /**
     * Both lists start empty and non-null, so the first parsers always receive real lists.
     */
    public InstantCommentaryActivity() {
        mLiveCommentaryList = new ArrayList<>();
        mPresentCommentaryList = new ArrayList<>();
    }

    /**
     * The dialog's positive button restarts polling exactly as a manual refresh does.
     */
    @Override
    protected void onPositiveBtnClicked(int requestCode) {
        stopRefresh();
        mStopped = false;
        downloadScorecard(System.currentTimeMillis());
    }

    public String getFullCommentryUrl(String url) {
        if (!url.startsWith("http")) {
            return mFullCommentryBase + url;
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_list_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The no-argument Handler binds to the looper of onCreate's thread, the main thread, so
        // the refresh runnable runs there.
        mHandler = new Handler();
        RecyclerView commentaryList = (RecyclerView) findViewById(R.id.comm_details_list);
        mCommAdapter = new CommAdapter(this, mLoadFullCommentaryListener);
        commentaryList.setLayoutManager(new LinearLayoutManager(this));

        commentaryList.setAdapter(mCommAdapter);
        mCricketdataUrl = getIntent().getStringExtra("CRICKETDATAURL");
        mCricketMetaurl = getIntent().getStringExtra("CRICKETMETAURL");
        mCrickettvStatus = getIntent().getIntExtra("CRICKETTVSTATUS", 0);
        mCommentryUrl = getIntent().getStringExtra("commentryUrl");
        mFullCommentryBase = getIntent().getStringExtra("FULL_COMMENTRY_BASE");
        mTeam2 = (MatchTeam) getIntent().getSerializableExtra("team2");
        mTeam1 = (MatchTeam) getIntent().getSerializableExtra("team1");
        mMatchesStaus = getIntent().getStringExtra("match status");
        mAppInstalled = getIntent().getBooleanExtra("appinstalled", false);
        mIsOnlyRun = getIntent().getBooleanExtra("isonlyconstant", false);
        mIntersialAdString = getIntent().getStringExtra("intersialad");
        mIsDisplayTopAd = getIntent().getBooleanExtra("IS_DISPLAYTOPAD", false);
        mOurAdsImageUrl = getIntent().getStringExtra("ouradsimage");
        mOurAdsClickUrl = getIntent().getStringExtra("ouradsclick");
        mOurAdsDisplayString = getIntent().getStringExtra("ouradsdisplay");
        // The in-house ad height falls back to 50 when the extra is absent.
        mOurAdsImageHeight = getIntent().getIntExtra("ouradsheight", 50);

        // The label is set from the status code first, so an installed app can then override it to
        // WATCH LIVE and switch on the live menu.
        handlewatchBtn();
        if (mAppInstalled) {
            setWatchLive();
            mNoLive = true;
        }

        if (Utility.isHoneyCombOrLater()) {
            setUpActionBar();
        }
        requestBannerAd();

        // The in-house banner appears only when both strings are present and the display string
        // contains "3".
        if (mOurAdsImageUrl != null && mOurAdsDisplayString != null && mOurAdsDisplayString
                .contains("3")) {
            addInHouseAd(mOurAdsImageHeight, mOurAdsImageUrl, (ViewGroup)
                            findViewById(R.id.top_ad_holder),
                    mOurAdsClickUrl);

        }

    }

    private void setWatchLive() {
        Button btn = (Button) findViewById(R.id.watchnow_btn);
        btn.setText("WATCH LIVE");
    }

    /**
     * Each status code sets both the label and mNoLive. The label matters because showTV decides
     * by it: only "REFRESH", in any case, re-downloads. For example, code 1 with "Play in
     * Progress" gives WATCH LIVE, and code 2 with a null status gives REFRESH. Codes 4 and 6 can
     * show "LIVE MATCH" with mNoLive false, and tapping that label opens the player. An unlisted
     * code leaves the layout's label and mNoLive untouched.
     */
    private void handlewatchBtn() {
        Button btn = (Button) findViewById(R.id.watchnow_btn);
        switch (mCrickettvStatus) {

            case 0:
                btn.setText("REFRESH");
                mNoLive = false;
                break;
            case 1:
                if (mMatchesStaus != null && mMatchesStaus.equalsIgnoreCase
                        ("Play in Progress")) {
                    btn.setText("WATCH LIVE");
                    mNoLive = true;
                } else {
                    btn.setText("REFRESH");
                    mNoLive = false;
                }

                break;
            case 2:

                if (mMatchesStaus != null && !mMatchesStaus.equalsIgnoreCase
                        ("Match Ended")) {
                    btn.setText("WATCH LIVE");
                    mNoLive = true;
                } else {
                    btn.setText("REFRESH");
                    mNoLive = false;
                }
                break;
            case 3:
                btn.setText("WATCH LIVE");
                mNoLive = true;
                break;
            case 4:
                btn.setText("LIVE MATCH");
                mNoLive = false;
                break;
            case 5:
                // showTV compares the label ignoring case, so this label also re-downloads.
                btn.setText("Refresh");
                mNoLive = false;
                break;
            case 6:
                if (mMatchesStaus != null && !mMatchesStaus.equalsIgnoreCase
                        ("Match Ended")) {
                    btn.setText("LIVE MATCH");
                } else {
                    btn.setText("REFRESH");
                }
                mNoLive = false;
                break;
        }
    }

    /**
     * Closes the screen unless an interstitial was shown instead.
     */
    public void showCommentrt(View v) {
        if (!showInterstitial()) {
            finish();
        }
    }

    /**
     * Returns null when there is no data or header, or when reading them throws anything.
     */
    private String getMatchStatus() {
        try {
            if (mScorecardData != null && mScorecardData.getMatchHeader() != null) {
                return mScorecardData.getMatchHeader().getStatus();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The button's current label decides the action: "REFRESH" in any case re-downloads, and
     * anything else opens the live player. A re-download polls on as auto-refresh allows.
     */
    public void showTV(View v) {
        if (v instanceof Button) {
            Button btn = (Button) v;
            if (btn.getText().toString().equalsIgnoreCase("REFRESH")) {
                stopRefresh();
                mStopped = false;
                downloadScorecard(System.currentTimeMillis());
            } else {
                showTVActivity();
            }
        }

    }

    /**
     * Passes on only the data and meta URLs and the two ad settings, not the commentary state.
     */
    private void showTVActivity() {
        Intent intent = new Intent();
        intent.setClass(this, InstantLiveInPlayerActivity.class);
        intent.putExtra("CRICKETDATAURL", mCricketdataUrl);
        intent.putExtra("CRICKETMETAURL", mCricketMetaurl);
        intent.putExtra("intersialad", mIntersialAdString);
        intent.putExtra("IS_DISPLAYTOPAD", mIsDisplayTopAd);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground cancels the pending poll. onResume starts polling again.
        stopRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing any queued run first keeps a single polling loop, and clearing mStopped lets
        // this response reschedule.
        stopRefresh();
        mStopped = false;
        downloadScorecard(System.currentTimeMillis());
    }

    private void startRefresh() {
        if (mHandler != null && mRefreshRunnable != null) {
            // Removing before posting keeps at most one pending run, even if two responses both
            // reach this point.
            mHandler.removeCallbacks(mRefreshRunnable);
            mHandler.postDelayed(mRefreshRunnable, SettingsActivity.getAutoRefreshInterval(this));
            mStopped = false;
        }
    }

    private void stopRefresh() {
        if (mHandler != null && mRefreshRunnable != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
            // Only here does mStopped become true, and it holds until a user action or onResume
            // clears it.
            mStopped = true;
        }
    }

    /**
     * The timestamp goes into Constants.getUrl together with mForcedAppend. The parser gets both
     * lists, and this activity receives the response, the error and the auth error.
     */
    public void downloadScorecard(long timeStamp) {

        VollyUtility.sendGetRequest(Constants.getUrl(mCommentryUrl, timeStamp, mForcedAppend),
                new CommentryScoreDataParser(mPresentCommentaryList, mLiveCommentaryList,
                        mIsOnlyRun),
                this, this);

        setVisibility(findViewById(R.id.refresh_indicator), View.VISIBLE);
    }

    /**
     * Posts to the UI thread so it can be called from any callback, and silently ignores a missing
     * view.
     */
    private void setVisibility(final View target, final int visibility) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (target != null) {
                    target.setVisibility(visibility);
                }

            }
        });

    }

    public void setUpActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Commentary");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    /**
     * Compares after trimming and ignoring case, so " match ended " counts. The header must be
     * non-null, because getMatchHeader is dereferenced without a check.
     */
    protected boolean isMatchFinished(CommentryScoreData scorecardData) {

        if (scorecardData != null && scorecardData.getMatchHeader().getStatus() != null) {
            String status = scorecardData.getMatchHeader().getStatus();
            if (status != null && status.trim().equalsIgnoreCase
                    ("Match Ended")) {
                return true;
            }

        }

        return false;
    }

    /**
     * Only a CommentryScoreDataParser result updates the screen. The interstitial block at the end
     * runs on the first response of any type.
     */
    @Override
    public void onResponse(IParsable response) {

        if (response != null && response instanceof CommentryScoreDataParser) {
            setVisibility(findViewById(R.id.initial_loading_indicator), View.GONE);
            setVisibility(findViewById(R.id.refresh_indicator), View.GONE);

            final CommentryScoreDataParser parser = (CommentryScoreDataParser) response;
            mScorecardData = parser.getCommentryScorecardData();

            mCommAdapter.setScorecardData(mScorecardData);
            setVisibility(findViewById(R.id.main_container), View.VISIBLE);

            if (SettingsActivity.getAutoRefresh(this) && !mStopped) {

                // Keep refreshing until the match has ended
                if (mScorecardData != null && mScorecardData.getMatchHeader() != null) {
                    // Polling continues while the status is null or anything other than an ended
                    // match. For example, "Match Ended" stops further polls, and a null status
                    // keeps them going.
                    if (mScorecardData.getMatchHeader().getStatus() == null ||
                            !isMatchFinished(mScorecardData)) {
                        startRefresh();
                    }
                }
            }

            // The next-page URL is taken from the score data only while none is stored, so
            // repeated polls do not undo pages the user has already loaded.
            if (mNextFullCommentaryUrl == null || mNextFullCommentaryUrl
                    .isEmpty()) {
                if (mScorecardData != null) {

                    mNextFullCommentaryUrl = mScorecardData.getNextUrl();
                    if (mNextFullCommentaryUrl != null && !mNextFullCommentaryUrl
                            .isEmpty()) {
                        mNextFullCommentaryUrl = getFullCommentryUrl(mNextFullCommentaryUrl);
                        mCommAdapter.setLoadMoreVisibility(true);
                    } else {
                        mCommAdapter.setLoadMoreVisibility(false);
                    }
                }
            }

            mCommAdapter.notifyDataSetChanged();

            if (mScorecardData != null && mScorecardData.getCommentryList() != null && !mScorecardData
                    .getCommentryList
                            ().isEmpty()) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        setVisibility(findViewById(R.id.initial_loading_indicator), View.GONE);
                        setVisibility(findViewById(R.id.refresh_indicator), View.GONE);
                        setVisibility(findViewById(R.id.comm_details_list), View.VISIBLE);
                        setVisibility(findViewById(R.id.no_commentary_txt), View.GONE);

                        // With no follow-up needed, the parser's present list is adopted and the
                        // live list emptied. Otherwise the live entries are shown and the page
                        // chain starts. getNextUrl must then be non-null, since
                        // getFullCommentryUrl calls startsWith on it.
                        if (!mScorecardData.isDownloadNextCommentry()) {
                            mPresentCommentaryList = parser.mPresentCommentryList;
                            if (mPresentCommentaryList != null) {
                                mCommAdapter.setCommentryData(mPresentCommentaryList, mIsOnlyRun);
                                mCommAdapter.notifyDataSetChanged();
                            }
                            if (mLiveCommentaryList != null) {

                                mLiveCommentaryList = new ArrayList<>();
                            }

                        } else {

                            mCommAdapter.setCommentryData(parser.mLiveCommentaryList, mIsOnlyRun);
                            mCommAdapter.notifyDataSetChanged();
                            showFullCommentryLoading();
                            mLiveCommentaryList = parser.mLiveCommentaryList;
                            downloadNextCommentry(getFullCommentryUrl(mScorecardData
                                    .getNextUrl()));

                        }

                    }
                });

            }

        }
        // The interstitial is requested only when the ad string contains "3".
        if (!mAdLoaded) {

            mAdLoaded = true;
            startIntersialAd(mIntersialAdString, "3");

        }
    }

    /**
     * Fetches one page and, while each page sets mDownloadNextList, fetches the next one itself.
     * The parser is seeded with both the present and the live lists.
     */
    private void downloadNextCommentry(String url) {

        AuthListener listener = new AuthListener() {

            @Override
            public void onResponse(IParsable response) {

                FullCommentryListData page = (FullCommentryListData) response;
                String nextUrl = page.getNextUrl();
                if (page.mDownloadNextList) {

                    // The counter goes up on every page that asks for more. On a fresh activity,
                    // pages 1 and 2 chain onward, and page 3 reaches 3, stops the chain and shows
                    // load-more.
                    mAutomaticDownloadCommentry++;
                    if (mAutomaticDownloadCommentry < 3) {

                        mCommAdapter.setCommentryData(page.mLiveCommentryList, mIsOnlyRun);
                        mCommAdapter.notifyDataSetChanged();
                        downloadNextCommentry(nextUrl);
                        showFullCommentryLoading();

                    } else {

                        // At the chain's end the live list becomes the present list and the page's
                        // next URL becomes the load-more target.
                        mPresentCommentaryList = page.mLiveCommentryList;

                        mCommAdapter.setCommentryData(mPresentCommentaryList, mIsOnlyRun);
                        mCommAdapter.notifyDataSetChanged();
                        mNextFullCommentaryUrl = nextUrl;
                        mLiveCommentaryList = new ArrayList<>();
                        showLoadMoreButton();

                    }

                } else {

                    // A page that asks for nothing more supplies the final present list and ends
                    // the chain.
                    mPresentCommentaryList = page.mPresentCommentaryList;
                    mCommAdapter.setCommentryData(mPresentCommentaryList, mIsOnlyRun);
                    mCommAdapter.notifyDataSetChanged();
                    mLiveCommentaryList = new ArrayList<>();
                    showLoadMoreButton();
                }

            }

            // Auth and network failures during the chain leave the list and indicators as they
            // are.
            @Override
            public void onAuthError(AuthErrorHandler error) {
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        VollyUtility.sendGetRequest(Constants.getUrl(url, System.currentTimeMillis(), mForcedAppend
                        ),
                new FullCommentryListData(mPresentCommentaryList, false,
                        mLiveCommentaryList, mFullCommentryBase, mIsOnlyRun),
                listener, errorListener);

    }

    /**
     * Hides the load-more button and shows its spinner. showLoadMoreButton does the reverse, and
     * either view may be absent.
     */
    private void showFullCommentryLoading() {
        View loadMoreButton = findViewById(R.id.btnloadmore);
        if (loadMoreButton != null) {
            loadMoreButton.setVisibility(View.GONE);
        }
        View loadingIndicator = findViewById(R.id.loading_indicator_full_commentary);
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadMoreButton() {
        View loadMoreButton = findViewById(R.id.btnloadmore);
        if (loadMoreButton != null) {
            loadMoreButton.setVisibility(View.VISIBLE);
        }
        View loadingIndicator = findViewById(R.id.loading_indicator_full_commentary);
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the current innings' file URL. For example, innings 2 gives mCommentryUrl +
     * "2_lasttwelve.txt", and a null scorecard gives null.
     */
    private String getCommentryUrl(Scorecard scorecard) {

        if (scorecard != null) {
            return mCommentryUrl + scorecard.getCurInngs() + "_lasttwelve.txt";
        } else {
            return null;
        }

    }

    /**
     * The error screen shows only before any data has loaded. A failed later poll keeps the last
     * data and posts no further poll, since only onResponse reschedules.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (mScorecardData == null) {
            handleError();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // mNoLive is fixed in onCreate, so the menu variant does not change while the screen is
        // open.
        if (mNoLive) {
            inflater.inflate(R.menu.matches_menu_with_live, menu);
        } else {
            inflater.inflate(R.menu.matches_menu_with_nolive, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every handled item still returns the superclass result after its action.
        if (item.getItemId() == android.R.id.home) {

            if (!showInterstitial()) {
                finish();
            }

            return super.onOptionsItemSelected(item);
        } else if (item.getItemId() == R.id.action_refresh) {

            // Same restart sequence as showTV: cancel, clear mStopped, download now.
            stopRefresh();
            mStopped = false;
            downloadScorecard(System.currentTimeMillis());

            return super.onOptionsItemSelected(item);

        } else if (item.getItemId() == R.id.action_tv) {
            showTVActivity();

            return super.onOptionsItemSelected(item);

        } else if (item.getItemId() == R.id.menu_settings) {

            Intent intent = new Intent();
            intent.setClass(this, SettingsActivity.class);
            startActivity(intent);

            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);

    }

    private void startIntersialAd(String intersialad, String key) {

        // The ad loads only when the ad string is non-null and contains the key, which onResponse
        // passes as "3".
        if (intersialad != null && intersialad.contains(key)) {
            loadAdMobInterstitialAd(mFullScreenContentListener,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }

    }

    @Override
    public void onBackPressed() {

        // Falls back to normal back behaviour when no ad is loaded, when showing it fails, or on
        // any exception.
        try {
            if (isInterstitialLoaded()) {
                if (!showInterstitial()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }

        } catch (Exception e) {
            super.onBackPressed();
        }


    }

    @Override
    public void onAuthError(AuthErrorHandler error) {
        // From now on every URL is built with forced appending, and the download is repeated with
        // the failed request's timestamp.
        mForcedAppend = true;
        downloadScorecard(error.getTimeStamp());
    }

}
