/*
 * Shows a match scorecard in a ViewPager2 with one tab per innings, polling a scorecard URL
 * through Volley. Intent extras supply the teams, URLs, a TV status code and ad settings.
 * handlewatchBtn turns the TV status and match status into the watch button label and the mNoLive
 * flag that picks the options menu. onResume fetches at once, and each onResponse schedules the
 * next fetch while auto refresh is on, mStopped is false and the match hasn't ended; pause, stop
 * and destroy cancel it. An auth error retries at once with the server's timestamp, and the
 * commentary and live TV screens get the same extras forwarded.
 */
package com.dalrotra.cricket;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.adapter.ScorecardPagerAdapter;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.MatchSquadInfo;
import com.dalrotra.cricket.entity.MatchTeam;
import com.dalrotra.cricket.entity.Scorecard;
import com.dalrotra.cricket.entity.ScorecardData;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.util.CricUtility;
import com.dalrotra.cricket.util.TextSetter;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class InstantScorecardActivity extends ActionBarDialogDisplayActivity implements Response.ErrorListener, AuthListener {


    private ViewPager2 mScorecardPager;
    private ScorecardPagerAdapter mScorecardPagerAdapter;
    private MatchTeam mTeam2;
    private MatchTeam mTeam1;
    private String mCommentryUrl;
    private String mScorecardUrl;
    private Handler mHandler;
    private String mCricketdataUrl;
    private String mCricketMetaurl;
    /**
     * TV status code 0 to 6 from the intent, defaulting to 0, which labels the button "REFRESH".
     */
    private int mCrickettvStatus;
    private String mIntersialAdString;
    private String mMatchesStaus;
    private boolean mAppInstalled;
    private String mOurAdsClickUrl;
    private String mOurAdsImageUrl;
    private String mOurAdsDisplayString;
    private boolean mIsDisplayTopAd;
    /**
     * Set by handlewatchBtn to true only where the button reads "WATCH LIVE"; onCreateOptionsMenu
     * then inflates the menu with the live item.
     */
    private boolean mNoLive;
    private String mFullCommentryBase;
    private int mOurAdsImageHeight;
    /**
     * One-shot guard so the interstitial is requested on the first response that arrives while ads
     * may be requested, and never again.
     */
    private boolean mAdLoaded;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.score_card_layout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mTeam2 = (MatchTeam) getIntent().getSerializableExtra("team2");
        mTeam1 = (MatchTeam) getIntent().getSerializableExtra("team1");
        mScorecardPagerAdapter = new ScorecardPagerAdapter(this,
                mTeam1, mTeam2);
        mScorecardPager = findViewById(R.id.pager);
        mScorecardPager.setAdapter(mScorecardPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        new TabLayoutMediator(tabLayout, mScorecardPager,
                (tab, position) -> tab.setText(mScorecardPagerAdapter.getPageTitle(position)))
                .attach();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mCricketdataUrl = getIntent().getStringExtra("CRICKETDATAURL");
        mCricketMetaurl = getIntent().getStringExtra("CRICKETMETAURL");
        mCrickettvStatus = getIntent().getIntExtra("CRICKETTVSTATUS", 0);
        mCommentryUrl = getIntent().getStringExtra("commentryUrl");
        mScorecardUrl=getIntent().getStringExtra("scorecardUrl");
        mFullCommentryBase = getIntent().getStringExtra("FULL_COMMENTRY_BASE");
        mMatchesStaus = getIntent().getStringExtra("match status");
        mAppInstalled = getIntent().getBooleanExtra("appinstalled", false);
        mIsOnlyRun= getIntent().getBooleanExtra("isonlyconstant", false);
        mIntersialAdString =getIntent().getStringExtra("intersialad");
        mOurAdsImageUrl=getIntent().getStringExtra("ouradsimage");
        mOurAdsClickUrl=getIntent().getStringExtra("ouradsclick");

        mOurAdsDisplayString= getIntent().getStringExtra("ouradsdisplay");
        // The in-house ad height defaults to 50 when the extra is absent.
        mOurAdsImageHeight = getIntent().getIntExtra("ouradsheight", 50);
        mIsDisplayTopAd = getIntent().getBooleanExtra("IS_DISPLAYTOPAD",false);
        mHandler = new Handler();
        handlewatchBtn();
        // "appinstalled" overrides the label handlewatchBtn chose with "WATCH LIVE", but mNoLive
        // keeps the value handlewatchBtn set.
        if(mAppInstalled){
            setWatchLive();
        }
        requestBannerAd();
          if(Utility.isHoneyCombOrLater()){
              setUpActionBar();
          }
        // Requests start without forced append; onAuthError switches it on for the rest of this
        // screen's life.
        mForcedAppend=false;
        try{
            // The in-house banner shows only when an image URL and a display string exist and the
            // display string contains "2", e.g. "12". Any exception is swallowed so onCreate still
            // completes.
            if(mOurAdsImageUrl!=null && mOurAdsDisplayString!=null && mOurAdsDisplayString.contains("2")){
                addInHouseAd(mOurAdsImageHeight,mOurAdsImageUrl,(ViewGroup) findViewById(R.id.top_ad_holder),mOurAdsClickUrl);
            }
        }catch (Exception e){}

    }

    private void setWatchLive() {
        Button watchNow=(Button) findViewById(R.id.watchnow_btn);
        watchNow.setText("WATCH LIVE");
    }

    /**
     * Picks the label from the status and match status. For example, 1 with "play in progress"
     * gives WATCH LIVE and mNoLive true; 2 with "Stumps" gives WATCH LIVE; 2 with a null status
     * gives REFRESH. Codes 4 and 6 say "LIVE MATCH" but leave mNoLive false, and codes outside 0
     * to 6 keep the layout's label.
     */
    private void handlewatchBtn() {
        Button watchNow=(Button) findViewById(R.id.watchnow_btn);
        switch (mCrickettvStatus){
            case 0:
                watchNow.setText("REFRESH");
                mNoLive=false;
                break;
            case 1:
                if(mMatchesStaus!=null && mMatchesStaus.equalsIgnoreCase("Play in Progress")){
                    watchNow.setText("WATCH LIVE");
                    mNoLive=true;
                }else{
                    watchNow.setText("REFRESH");
                    mNoLive=false;
                }
                break;
            case 2:
                if(mMatchesStaus!=null && !mMatchesStaus.equalsIgnoreCase("Match Ended")){
                    watchNow.setText("WATCH LIVE");
                    mNoLive=true;
                }else{
                    watchNow.setText("REFRESH");
                    mNoLive=false;
                }
                break;
            case 3:
                watchNow.setText("WATCH LIVE");
                mNoLive=true;
                break;
            case 4:
                watchNow.setText("LIVE MATCH");
                mNoLive=false;
                break;
            case 5:
                watchNow.setText("Refresh");
                mNoLive=false;
                break;
            case 6:
                // Same status test as code 2, but the live label never enables the live menu.
                if(mMatchesStaus!=null && !mMatchesStaus.equalsIgnoreCase("Match Ended")){
                    watchNow.setText("LIVE MATCH");
                }else{
                    watchNow.setText("REFRESH");
                }
                mNoLive=false;
                break;
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // stopRefresh also sets mStopped, so a response already in flight after pausing does not
        // queue another tick.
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
        // Clears any leftover tick and mStopped first, so returning to the screen restarts polling
        // with exactly one pending request.
        stopRefresh();
        mStopped=false;
        refreshData(System.currentTimeMillis());
    }

    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshData(System.currentTimeMillis());
        }
    };
    private boolean mStopped;
    /**
     * Removing before posting keeps at most one tick queued; the delay comes from the user's
     * auto-refresh setting.
     */
    private void startRefresh() {
        if (mHandler != null && mRefreshRunnable != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
            mHandler.postDelayed(mRefreshRunnable, SettingsActivity.getAutoRefreshInterval(this));
            mStopped=false;
        }
    }

    private void stopRefresh() {
        if (mHandler != null && mRefreshRunnable != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
            mStopped=true;
        }
    }

    /**
     * Constants.getUrl combines the scorecard URL, the timestamp and the forced-append flag. The
     * reply is parsed into a new ScorecardData, and both success and error come back to this
     * activity. The refresh spinner stays visible until onResponse hides it.
     */
    private void refreshData(long timeStampVal) {

        VollyUtility.sendGetRequest(Constants.getUrl(mScorecardUrl,timeStampVal,mForcedAppend), new ScorecardData(),this,this);
        setVisibility(findViewById(R.id.refresh_indicator), View.VISIBLE);

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if(mNoLive){
         inflater.inflate(R.menu.matches_menu_with_live, menu);
        }else{
            inflater.inflate(R.menu.matches_menu_with_nolive, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // When showInterstitial returns true, the activity is not finished here.
            if(!showInterstitial()){
               finish();
            }
            return super.onOptionsItemSelected(item);
        } else if (item.getItemId() == R.id.action_refresh) {
            // A manual refresh cancels the pending tick and clears mStopped; onResponse schedules
            // the next one.
            stopRefresh();
            mStopped=false;
            refreshData(System.currentTimeMillis());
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

    /**
     * No title extra is sent, so the TV screen's fragment gets the tag "CricketLiveTV".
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

    protected void showErrorDialog() {
        boolean online = CricUtility.isOnline(this);
        // The dialog text depends on connectivity: online means a server problem, offline asks for
        // a network. Request code 0 is passed to both button callbacks.
        createDialog(online ? "Could not get Data" : "No Network", online ? "Server might be busy, Please retry" : "Please connect to network and retry", "Retry", "Cancel", 0);
    }

    @Override
    protected void onPositiveBtnClicked(int requestCode) {
        // Retry fetches again immediately, and the response decides whether polling continues.
        refreshData(System.currentTimeMillis());
    }

    @Override
    protected void onNegativeBtnClicked(int requestCode) {
        // Cancel closes the screen only when no innings have ever loaded; otherwise the last
        // scorecard stays on screen.
        if(mScorecardData==null || mScorecardData.getMatchInngsMap()==null  ||  mScorecardData.getMatchInngsMap().size()==0){
            finish();
        }

    }



    /**
     * Posts the change to the UI thread and ignores a null view, unlike setVisibity below, which
     * applies the change immediately.
     */
    private void setVisibility(final View inView, final int inVisibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (inView != null)
                    inView.setVisibility(inVisibility);
            }
        });
    }


    Scorecard mScorecardData;

    private boolean mIsOnlyRun;

    private boolean mIsSelected;

    private MatchTeam getTeam2() {
        return mTeam2;
    }

    private MatchTeam getTeam1() {
        return mTeam1;
    }

    /**
     * Matches the id case-insensitively against team1 and then team2, returning null before any
     * scorecard has loaded or when neither team matches.
     */
    private MatchTeam getTeam(String teamId) {
        if (mScorecardData == null) {
            return null;
        }
        if (getTeam1() != null && getTeam1().getid().equalsIgnoreCase(teamId)) {
            return getTeam1();
        }
        if (getTeam2() == null || !getTeam2().getid().equalsIgnoreCase(teamId)) {
            return null;
        }
        return getTeam2();
    }

    public void setUpActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("Scorecard");
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResponse(IParsable iParsable) {
        ScorecardData scorecardData = (ScorecardData) iParsable;
        // Success here means at least one innings; an empty or missing innings map falls to the
        // squad view.
        if(scorecardData!=null
                && scorecardData.getScorecardData().getMatchInngsMap()!=null
                && scorecardData.getScorecardData().getMatchInngsMap().size()>0){
            setVisibility(findViewById(R.id.initial_loading_indicator), View.GONE);
            setVisibility(findViewById(R.id.refresh_indicator), View.GONE);
            setVisibility(findViewById(R.id.main_container), View.VISIBLE);
            setVisibility(findViewById(R.id.no_scorecard_txt), View.GONE);
            setVisibility(findViewById(R.id.team_squad_in_scorecard), View.GONE);

            mScorecardData = scorecardData.getScorecardData();
            setVisibility(findViewById(R.id.main_container), View.VISIBLE);
            try {
                mScorecardPagerAdapter.setScorecard(mScorecardData, mScorecardPager);
                mScorecardPagerAdapter.notifyDataSetChanged();
                // Only the first successful load jumps to the latest innings: 3 innings gives page
                // index 2, with no animation. Later refreshes keep the user's chosen tab.
                if(!mIsSelected){
                    mScorecardPager.setCurrentItem(mScorecardData.getMatchInngsMap().size() - 1, false);
                }
                mIsSelected=true;
                setStatusheader();
            }catch (Exception e){

            }
        }else{
            // No innings yet: show the squads instead
            try{
                if(scorecardData!=null){
                    setVisibility(findViewById(R.id.team_squad_in_scorecard), View.VISIBLE);
                    setVisibility(findViewById(R.id.main_container), View.GONE);
                    // The squad view shows while the innings pager is hidden.
                    MatchSquadInfo squadInfo   =scorecardData.getScorecardData().mSquadInfo;
                    if(squadInfo.mAwayTeamName!=null && squadInfo.mAwayTeamSquad !=null){
                        Spannable   word = new SpannableString(squadInfo.mAwayTeamName+" : "+squadInfo.mAwayTeamSquad );
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Colours only the team name, characters 0 to the name's length, e.g.
                            // the first 5 of "India : ...". getColor(int) requires API 23, so
                            // older devices show plain text.
                            word.setSpan(new ForegroundColorSpan(getColor(R.color.scorecard_main)), 0, squadInfo.mAwayTeamName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        ((TextView) findViewById(R.id.awayteam_squad_in_scrorecard)).setText(word);
                    }
                    if(squadInfo.mHomeTeamName!=null && squadInfo.mHomeTeamSquad !=null){
                        Spannable word = new SpannableString(squadInfo.mHomeTeamName+" : "+squadInfo.mHomeTeamSquad );
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            word.setSpan(new ForegroundColorSpan(getColor(R.color.scorecard_main)), 0, squadInfo.mHomeTeamName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        ((TextView) findViewById(R.id.hometeam_squad_in_scrorecard)).setText(word);
                    }
                }
            } catch (Exception e) {
                // Any failure while building the squad text hides the squad panel rather than
                // showing partial data.
                setVisibility(findViewById(R.id.team_squad_in_scorecard), View.GONE);
            }
        }
        // The next poll is queued when the header has no status or the status is not "Match
        // Ended", and it is also queued when nothing has loaded yet. A loaded scorecard with a
        // null header stops polling.
        if (SettingsActivity.getAutoRefresh(this) && !mStopped) {
            if (mScorecardData != null && mScorecardData.getMatchHeader() != null) {
                if (mScorecardData.getMatchHeader().getStatus() == null || !isMatchFinished(mScorecardData)) {
                    startRefresh();
                }
            } else if (mScorecardData == null) {
                startRefresh();
            }
        }
        // Changes views directly, because Volley delivers responses on the main thread.
        setVisibity(findViewById(R.id.refresh_indicator), View.GONE);
        setVisibity(findViewById(R.id.initial_loading_indicator), View.GONE);
        // Consent is checked before the one-time interstitial request; a missing consent manager
        // counts as allowed. Key "2" marks this screen in the interstitial setting.
        if(!mAdLoaded && (googleMobileAdsConsentManager == null || (googleMobileAdsConsentManager.canRequestAds()))){
            mAdLoaded=true;
            startIntersialAd(mIntersialAdString,"2");
        }
    }


    public void setText(View view, String str) {
        if (view instanceof TextView && view != null) {
            runOnUiThread(new TextSetter((TextView) view, str));
        }
    }



    /**
     * Precedence is the match result, then the equation, then the status. If all three are empty,
     * the view's visibility is left unchanged.
     */
    private void setStatusheader() {
        TextView textView = (TextView) findViewById(R.id.match_status);
        if(mScorecardData!=null && mScorecardData.getMatchHeader()!=null) {
            String result = mScorecardData.getMatchHeader().getMatchResult();
            if (TextUtils.isEmpty(result)) {
                if(!TextUtils.isEmpty(mScorecardData.getMatchHeader().getEquation())){
                setVisibility(textView,View.VISIBLE);
                setText(textView,mScorecardData.getMatchHeader().getEquation());
                }else if(!TextUtils.isEmpty(mScorecardData.getMatchHeader().getStatus())){
                    setVisibility(textView,View.VISIBLE);
                    setText(textView,mScorecardData.getMatchHeader().getStatus());
                }
            } else {
                setVisibility(textView,View.VISIBLE);
                setText(textView, result);
            }
        }else{
            setVisibility(textView,View.GONE);
        }
    }

    private void setVisibity(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }







    private boolean mForcedAppend;
    /**
     * The status is trimmed and compared ignoring case, so " match ended " counts as finished.
     */
    protected boolean isMatchFinished(Scorecard scorecard) {

        if (scorecard != null && scorecard.getMatchHeader().getStatus() != null) {
            String text = scorecard.getMatchHeader().getStatus();
            if (text != null && text.trim().equalsIgnoreCase("Match Ended")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        handleError();
    }

    public void showCommentrt(View view) {
        Intent intent = new Intent();
        intent.setClass(this, InstantCommentaryActivity.class);
        intent.putExtra("team2", mTeam2);
        intent.putExtra("team1", mTeam1);
        intent.putExtra("scorecardUrl", mScorecardUrl);
        intent.putExtra("commentryUrl", mCommentryUrl);
        intent.putExtra("CRICKETDATAURL", mCricketdataUrl);
        intent.putExtra("CRICKETMETAURL", mCricketMetaurl);
        intent.putExtra("CRICKETTVSTATUS", mCrickettvStatus);
        // The latest polled status wins over the status this screen was launched with; an empty
        // one falls back to the launch value.
        String status=getMatchStatus();
        if(TextUtils.isEmpty(status)){
            status=mMatchesStaus;
        }
        intent.putExtra("match status", status);
        intent.putExtra("appinstalled", mAppInstalled);
        intent.putExtra("isonlyconstant", mIsOnlyRun);
        intent.putExtra("intersialad", mIntersialAdString);
        intent.putExtra("IS_DISPLAYTOPAD", mIsDisplayTopAd);
        intent.putExtra("FULL_COMMENTRY_BASE", mFullCommentryBase);
        // Ad extras are forwarded only when both the display string and the image URL are present.
        if(mOurAdsDisplayString!=null && mOurAdsImageUrl!=null){
            intent.putExtra("ouradsimage", mOurAdsImageUrl);
            intent.putExtra("ouradsclick", mOurAdsClickUrl);
            intent.putExtra("ouradsdisplay", mOurAdsDisplayString);
            intent.putExtra("ouradsheight", mOurAdsImageHeight);
        }
        startActivity(intent);
    }

    private String getMatchStatus() {
        String cricMatchStatus=null;
        try{
            if(mScorecardData!=null && mScorecardData.getMatchHeader()!=null){
                cricMatchStatus=mScorecardData.getMatchHeader().getStatus();
            }
        }catch (Exception e){
        }
        return cricMatchStatus;
    }

    public void showTV(View view) {
        if(view instanceof  Button){
            Button watchLiveBtn=(Button)view;
            // The label "REFRESH" in any case, as "Refresh" from status 5, reloads. Any other label
            // opens the live TV screen.
            if(watchLiveBtn.getText().toString().equalsIgnoreCase("REFRESH")){
                refreshData(System.currentTimeMillis());
            }else{
                showTVActivity();
            }

        }
    }


    private void startIntersialAd(String intersialAdString, String target) {
        // "2" is the key for this screen's interstitial, e.g. an extra of "24" loads it.
        if (intersialAdString != null && intersialAdString.contains(target)) {
            loadAdMobInterstitialAd(mFullScreenContentListener, "ca-app-pub-0000000000000000/0000000000");
        }
    }

    @Override
    public void onBackPressed() {
        try {

            // Both branches end in the default back handling; the catch keeps back working if
            // showInterstitial throws.
            if (!showInterstitial()) {
                super.onBackPressed();

            } else {
                super.onBackPressed();
            }
        } catch (Exception unused) {
            super.onBackPressed();
        }
    }

    /**
     * Cancels the pending tick and retries at once with the timestamp from the error; the retry's
     * response schedules the next poll. Forced append stays on for later requests.
     */
    @Override
    public void onAuthError(AuthErrorHandler handler) {
        mHandler.removeCallbacks(mRefreshRunnable);
        mForcedAppend=true;
        refreshData(handler.getTimeStamp());
    }







}
