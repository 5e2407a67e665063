/*
 * Hosts one FootballLiveFragment that shows live cricket TV. It passes the fragment the data and
 * meta URLs, the title, the interstitial setting and the top-ad flag, all read from the launching
 * intent. onCreate installs the toolbar, swaps in the fragment, requests a banner and loads an
 * interstitial only when the "intersialad" extra contains "4". The home button finishes the
 * activity, and back press calls showInterstitial before the default back handling.
 */
package com.dalrotra.cricket;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.dalrotra.cricket.fragment.FootballLiveFragment;
import com.dalrotra.cricket.util.Utility;

public  class InstantLiveInPlayerActivity extends ActionBarDialogDisplayActivity {


    private String mCricketMetaurl;

    private String mCricketdataUrl;


    private String mIntersialAdString;


    private boolean mIsIntersial;
    private boolean mDestroyed;

    private String mTitle;

    private boolean mIsTopAd;

    @Override
    protected void onCreate(Bundle bundle) {

        // mTitle becomes the fragment's "tag" argument in replaceFragment; a null title falls back
        // to "CricketLiveTV" there.
        mTitle = getIntent().getStringExtra("title");
        super.onCreate(bundle);
        setContentView(R.layout.activity_football_live_tv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null){
            setSupportActionBar(toolbar);
        }
        mIntersialAdString=getIntent().getStringExtra("intersialad");
        mIsTopAd = getIntent().getBooleanExtra("IS_DISPLAYTOPAD",false);
        replaceFragment();
        requestBannerAd();
        // Key "4" is this screen's marker in the interstitial setting: an extra of "24" loads the
        // ad, while "2" or null does not.
        startIntersialAd(mIntersialAdString, "4");
            if(Utility.isHoneyCombOrLater()){
            setUpActionBar();
        }
    }

    /**
     * Builds the fragment arguments from the intent extras. FROM_FOOTBALL_LIVETV is always true
     * from this screen, and commit schedules the replacement, so the fragment attaches after this
     * method returns.
     */
    private void replaceFragment() {
        mCricketdataUrl=getIntent().getStringExtra("CRICKETDATAURL");
        mCricketMetaurl=getIntent().getStringExtra("CRICKETMETAURL");
        FootballLiveFragment fragment = new FootballLiveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        bundle.putString("tag", mTitle !=null ? mTitle:"CricketLiveTV");
        bundle.putString("data", mCricketdataUrl);
        bundle.putString("meta", mCricketMetaurl);
        bundle.putString("intersialad", mIntersialAdString);
        bundle.putBoolean("FROM_FOOTBALL_LIVETV", true);
        bundle.putBoolean("IS_DISPLAYTOPAD", mIsTopAd);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.content_frame, fragment);
        beginTransaction.commit();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes the screen; other items go to the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }



    /**
     * Loads the AdMob interstitial only if intersialAdString is non-null and contains key.
     */
    private void startIntersialAd(String intersialAdString, String key) {
        if (intersialAdString != null && intersialAdString.contains(key)) {
            loadAdMobInterstitialAd(mFullScreenContentListener, "ca-app-pub-0000000000000000/0000000000");
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Both branches end in the default back handling, and the catch means an exception
            // from showInterstitial still lets the user leave.
            if (!showInterstitial()) {
            super.onBackPressed();

            } else {
                super.onBackPressed();
            }
        } catch (Exception unused) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        mDestroyed=true;
        super.onDestroy();
    }


    public void setUpActionBar(){
        ActionBar supportActionBar = getSupportActionBar();
        // Without a toolbar there is no support action bar, and the title setup is skipped.
        if(supportActionBar!=null){
            supportActionBar.setTitle("Cricket TV");
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
