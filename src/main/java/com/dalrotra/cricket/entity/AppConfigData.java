package com.dalrotra.cricket.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.WatchCricketApp;
import com.dalrotra.cricket.util.CricUtility;
import com.dalrotra.cricket.util.Utility;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the remote config JSON into fields and mirrors most URLs and flags into the
 * "ConfiguarationInfo.config" preferences file, so the static getters below can read them without
 * an instance. The preference key strings must stay exactly as they are, or values stored by
 * earlier runs can no longer be read.
 */
public class AppConfigData extends AuthErrorHandler implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8609304494135048754L;

    private static final String CONFIG = "ConfiguarationInfo.config";
    private static final String TEAM_ICON_SOURCE = "ConfiguarationInfo.TeamIconSource";
    private static final String PREF_KEY_LEAGUE_LOGO_URL = "ConfiguarationInfo.PREF_KEY_LEAGUE_LOGO_URL";
    private static final String PREF_KEY_LEAGUE_INVERSE_LOGO_URL = "ConfiguarationInfo.PREF_KEY_LEAGUE_INVERSE_LOGO_URL";
    private static final String PREF_KEY_APP_UPDATE = "ConfiguarationInfo.PREF_KEY_APP_UPDATE";
    private static final String PREF_KEY_CRICKET_DATA_URL = "PREF_KEY_CRICKET_DATA_URL";
    private static final String PREF_KEY_CRICKET_META_URL = "PREF_KEY_CRICKET_META_URL";
    private static final String PREF_KEY_CRICKET_TV_STATUS = "PREF_KEY_CRICKET_TV_STATUS";
    private static final String PREF_KEY_IS_APPINSTALLED = "PREF_KEY_IS_APPINSTALLED";
    private static final String PREF_KEY_ISONLYRUN = "PREF_KEY_ISONLYRUN";
    private static final String PREF_KEY_INTERSIAL_AD = "PREF_KEY_INTERSIAL_AD";
    private static final String PREF_KEY_DISPLAY_TOP_AD = "PREF_KEY_DISPLAY_TOP_AD";

    private static final String CONFIGUARATION_INFO_IN_SELECTED_LEAGUE_JSON = "CONFIGUARATION_INFO_IN_SELECTED_LEAGUE_JSON";
    private static final String CONFIGUARATION_INFO_IN_SELECTED_TEAM_JSON = "ConfiguarationInfo.inSelectedTeamJson";

    private static final String PREF_KEY_ALL_TEAMSURL = "AppConfigData.PREF_KEY_ALL_TEAMSURL";
    private static final String PREF_KEY_ALL_SERIES_URL = "AppConfigData.PREF_KEY_ALL_SERIES_URL";
    private static final String PREF_KEY_TEAM_RECENT_MATCH_URL = "AppConfigData.PREF_KEY_TEAM_RECENT_MATCH_URL";
    private static final String PREF_KEY_TEAM_UPCOMMING_URL = "AppConfigData.PREF_KEY_TEAM_UPCOMMING_URL";
    private static final String PREF_KEY_SERIES_RECENT_URL = "AppConfigData.PREF_KEY_SERIES_RECENT_URL";
    private static final String PREF_KEY_SERIES_UPCOMMING_URL = "AppConfigData.PREF_KEY_SERIES_UPCOMMING_URL";
    private static final String PREF_KEY_SCORECARD_URL = "AppConfigData.PREF_KEY_SCORECARD_URL";
    private static final String PREF_KEY_COMMENTRY_URL = "AppConfigData.PREF_KEY_COMMENTRY_URL";
    private static final String PREF_KEY_POINTSTABLE_URL = "AppConfigData.PREF_KEY_POINTSTABLE_URL";
    private static final String PREF_KEY_FULLCOMMENTRY_BASE = "PREF_KEY_FULLCOMMENTRY_BASE";

    private ArrayList<AppTab> mTabList;

    private String mShareAppContent;
    private String mPosterAddress;

    private String mPackageForFullAppVersion;
    private String mAppCombinationStr;
    private int mFullVersionAppDelay;

    public String mOurAdsImageUrl;
    public String mOurAdsClickUrl;
    public String mOurAdsDisplayString;
    public int mOurAdsImageHeight;

    public String mFullCommentryBase;

    private String mSpecialUserInfoUrl;
    private String mCricketLinksUrl;
    private String mCricketLinksUrlNewUsers;
    private String mCricketMeta;

    private int mTVStatus;
    private boolean mIsOnlyRun;
    private boolean mIsTracker;
    private boolean mIsATabletTraker;

    private boolean mIsFullTabSet;
    private boolean mIsAppInstalled;
    private int mTrakerInfo;

    private int mAllTvOld;
    private boolean mTopAd;

    private String mIntersialAdString;

    public String getShareAppContent() {
        return mShareAppContent;
    }

    public String getPosterAddress() {
        return mPosterAddress;
    }

    /**
     * Fields that are only assigned inside a has() check keep their previous value when the key is
     * absent, so parsing twice on the same instance carries values over. Invalid JSON throws
     * before any field changes.
     */
    @Override
    public boolean parseData(String data) throws XmlPullParserException, IOException,
            JSONException {
        JSONObject jsonObject = new JSONObject(data);

        mShareAppContent = jsonObject.optString("shappcontent");
        mPosterAddress = jsonObject.optString("epost");
        String teamLogo = Utility.getConfigUrl(jsonObject.optString("teamlogo"));
        String leagueLogo = Utility.getConfigUrl(jsonObject.optString("leaguelogo"));
        String leagueInverseLogo = Utility.getConfigUrl(jsonObject
                .optString("leaguelogoinverse"));
        String allTeamsUrl = Utility.getConfigUrl(jsonObject
                .optString("allteamu"));
        String allSeriesUrl = Utility.getConfigUrl(jsonObject
                .optString("allseriesu"));
        String teamRecentMatchUrl = Utility.getConfigUrl(jsonObject
                .optString("rteamu"));
        String teamUpcommingMatchUrl = Utility.getConfigUrl(jsonObject
                .optString("uteamu"));
        String seriesRecentMatchUrl = Utility.getConfigUrl(jsonObject
                .optString("rseriesu"));
        String seriesUpcommingMatchUrl = Utility.getConfigUrl(jsonObject
                .optString("useriesu"));
        String scorecardUrl = Utility.getConfigUrl(jsonObject
                .optString("scorcardu"));
        String commentaryUrl = Utility.getConfigUrl(jsonObject
                .optString("commentryu"));
        String pointsTableUrl = Utility.getConfigUrl(jsonObject
                .optString("pturl"));
        String fullCommentryBaseUrl = Utility.getConfigUrl(jsonObject.optString("fcbase"));

        // Only the field gets the fallback. The preference write below uses the raw value, so an
        // empty "fcbase" leaves the stored base URL unchanged.
        mFullCommentryBase = fullCommentryBaseUrl;
        if(mFullCommentryBase == null || mFullCommentryBase.isEmpty()) {
            mFullCommentryBase = "https://fullcommentary.example";
        }

        // Height is read first. A non-integer "adourh" makes getInt throw, and the catch then
        // leaves the url, click and display fields unset for this parse.
        try {
            if (jsonObject.has("adourh")) {
                mOurAdsImageHeight = jsonObject.getInt("adourh");
            }

            if (jsonObject.has("adoururl")) {
                mOurAdsImageUrl = jsonObject.getString("adoururl");
            }

            if (jsonObject.has("adourcurl")) {
                mOurAdsClickUrl = jsonObject.getString("adourcurl");
            }

            if (jsonObject.has("adourdstr")) {
                mOurAdsDisplayString = jsonObject.getString("adourdstr");
            }
        } catch(Exception e) {}

        JSONObject appUpdateJson = jsonObject.optJSONObject("appupdate");
        // The update block is stored as serialized JSON text. It stays empty when "appupdate" is
        // missing or not an object, and then the stored value is not overwritten.
        String appUpdateString = "";
        if (appUpdateJson != null) {
            appUpdateString = appUpdateJson.toString();
        }

        if (jsonObject.has("pc")) {
            mPackageForFullAppVersion = jsonObject.getString("pc");
        }

        if (jsonObject.has("appcombstr")) {
            mAppCombinationStr = jsonObject.getString("appcombstr");
        }

        if (jsonObject.has("allvtime")) {
            // optInt returns 0 for a non-numeric value, and a delay of 0 marks the app as
            // installed further down.
            mFullVersionAppDelay = jsonObject.optInt("allvtime");
        }

        if (jsonObject.has("tad")) {
            // Only the integer 1 turns the top ad on; any other number turns it off.
            mTopAd = jsonObject.optInt("tad") == 1;
        }

        boolean isOldVersion = false;
        int supportApiVersion = 0;
        if (jsonObject.has("supsdk")) {
            supportApiVersion = jsonObject.optInt("supsdk");
        }

        // With no "supsdk" the limit is 0, so no device counts as old. For example, "supsdk" 19
        // makes an API 19 device old but not an API 21 one.
        if (Build.VERSION.SDK_INT <= supportApiVersion) {
            isOldVersion = true;
            // This must run before the delay check below, so that old devices use this delay
            // instead of "allvtime".
            if (jsonObject.has("allvtimeforold")) {
                mFullVersionAppDelay = jsonObject.optInt("allvtimeforold");
            }

            if (jsonObject.has("tvold")) {
                mAllTvOld = jsonObject.optInt("tvold");
            }
        }

        if (jsonObject.has("trckinfo")) {
            mTrakerInfo = jsonObject.optInt("trckinfo");
        }

        boolean istab = WatchCricketApp.getAppResources().getBoolean(R.bool.isTablet);
        mIsTracker = false;

        if (mAppCombinationStr != null) {
            mIsTracker = CricUtility.isUserATraker(mAppCombinationStr);
        }

        boolean _isAppInstalled = CricUtility.checkAppsInstalled(mPackageForFullAppVersion);

        // This must be computed while mIsTracker still holds the raw result, because the
        // "trckinfo" filtering below can clear it.
        mIsATabletTraker = (istab && mIsTracker);

        // A negative delay matches neither branch and leaves the installed check as it is. A delay
        // of 0 marks the app installed even when the package check failed.
        if (!_isAppInstalled && mFullVersionAppDelay > 0) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long total = CricUtility.getMillsInHour(mFullVersionAppDelay);
            long installTime = CricUtility.getAppInstalledTime();
            // App is not installed but passed the threshold
            if (currentTime > total + installTime) {
                // update the shared preference that app is installed
                CricUtility.setAppInstalled();
                _isAppInstalled = true;
            }
        } else if (mFullVersionAppDelay == 0) {
            CricUtility.setAppInstalled();
            _isAppInstalled = true;
        }

        if (jsonObject.has("cd")) {
            mCricketLinksUrl = Utility.getConfigUrl(jsonObject.optString("cd"));
        }
        if (jsonObject.has("cdnewuser")) {
            mCricketLinksUrlNewUsers = Utility.getConfigUrl(jsonObject.optString("cdnewuser"));
        }

        String tabCricketData = null;
        if (jsonObject.has("tabcd")) {
            tabCricketData = Utility.getConfigUrl(jsonObject.optString("tabcd"));
        }

        String trakerCricketData = null;
        if (jsonObject.has("trakercd")) {
            trakerCricketData = Utility.getConfigUrl(jsonObject
                    .optString("trakercd"));
        }

        if (jsonObject.has("cm")) {
            mCricketMeta = Utility.getConfigUrl(jsonObject.optString("cm"));
        }

        if (jsonObject.has("tv")) {
            mTVStatus = jsonObject.optInt("tv");
        }

        //IN case of old version we will consider tv old option as the value
        if (mTVStatus == 0 && isOldVersion) {
            mTVStatus = mAllTvOld;
        }

        // "trckinfo" holds a single value, so after these two blocks at most one of the tracker
        // flags is true: 1 keeps the phone flag and 2 keeps the tablet flag.
        if (mTrakerInfo == 1 && mIsTracker) {
            mIsTracker = true;
            // Tracker users get the full version
            _isAppInstalled = false;
        } else {
            mIsTracker = false;
        }

        if (mTrakerInfo == 2 && mIsATabletTraker) {
            mIsATabletTraker = true;
            // Tablet tracker users get the full version
            _isAppInstalled = false;
        } else {
            mIsATabletTraker = false;
        }

        // Status 4 never applies to trackers, because the blocks above have already cleared the
        // installed flag for them.
        if (_isAppInstalled) {
            mTVStatus = 4;
        } else {
            // The new-user link only replaces "cd" when the app is not installed, and the tracker
            // branch below can still replace it again.
            if (mCricketLinksUrlNewUsers != null &&
                    !TextUtils.isEmpty(mCricketLinksUrlNewUsers)) {
                mCricketLinksUrl = mCricketLinksUrlNewUsers;
            }
        }

        // The status is reset to 0 and becomes 1 only when a tracker-specific URL is actually
        // chosen. With neither "tabcd" nor "trakercd", the links URL chosen above is kept.
        if (isTraker()) {
            mTVStatus = 0;
            mIsFullTabSet = true;
            if (tabCricketData == null && trakerCricketData == null) {
                // Ok so handle the case for old tracker users
            } else {
                // A tablet tracker always takes "tabcd", and an empty value leaves the status at
                // 0. If the value is null, the preference write skips it, so the stored data URL
                // keeps its previous value.
                if (mIsATabletTraker) {
                    mCricketLinksUrl = tabCricketData;
                    if (tabCricketData != null &&
                            !TextUtils.isEmpty(tabCricketData)) {
                        mTVStatus = 1;
                    }
                }

                if (mIsTracker) {
                    if (tabCricketData != null ||
                            trakerCricketData != null) {
                        // For phone trackers, "trakercd" wins over "tabcd".
                        if (trakerCricketData != null) {
                            mCricketLinksUrl = trakerCricketData;
                        } else {
                            mCricketLinksUrl = tabCricketData;
                        }
                        mTVStatus = 1;
                    }
                }
            }
        }

        if (jsonObject.has("or")) {
            mIsOnlyRun = jsonObject.optInt("or") == 1;
        }

        if (jsonObject.has("itad")) {
            mIntersialAdString = jsonObject.optString("itad");
        }

        // The timezone check below can still clear this flag, so it has to be assigned before that
        // check runs.
        this.mIsAppInstalled = _isAppInstalled;

        mSpecialUserInfoUrl = null;
        // Check for TimeZone
        // Get the TimezoneString Array
        try {
            if (jsonObject.has("tzstrarray")) {
                String specialCricketUrl = null;

                if (jsonObject.has("tzcric")) {
                    specialCricketUrl = Utility.getConfigUrl(jsonObject.optString("tzcric"));
                }

                // Every listed entry is compared against the device's current zone abbreviation,
                // and the last match wins. A match clears the installed flag and switches the
                // links URL to "tzcric", which is null when that key is missing.
                String tsStrArrString = jsonObject.optString("tzstrarray");
                String[] splitStr = tsStrArrString.split(",");
                for (int i = 0; i < splitStr.length; i++) {
                    String pattern = CricUtility.isOldProperUrl(splitStr[i]);
                    // With "zzz", the short name of the default time zone is formatted in the
                    // default locale, so the same device can give different text under different
                    // locales.
                    SimpleDateFormat simpleDateformat = new SimpleDateFormat("zzz");
                    String actualTimezoneAbb = simpleDateformat.format(Calendar.getInstance().getTime());
                    if (pattern.equalsIgnoreCase(actualTimezoneAbb)) {
                        this.mIsAppInstalled = false;
                        mCricketLinksUrl = specialCricketUrl;
                    }
                }
            }
        } catch(Exception e) {}

        try {
            if (jsonObject.has("spuserid") && jsonObject.has("spucric")) {
                mSpecialUserInfoUrl = Utility.getConfigUrl(jsonObject.optString("spucric"));
            }
        } catch (Exception e) {}

        // This runs after the timezone override so the tabs are built from the final installed
        // flag.
        if (jsonObject.has("c")) {
            mTabList = CricUtility.getAppTab(jsonObject.optJSONArray("c"), this.mIsAppInstalled);
        }

        // Empty strings never overwrite stored values, so the getters return the last non-empty
        // value. The int and boolean entries are always written. Because commit comes last, an
        // exception anywhere in this block writes nothing at all.
        try {
            SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                    .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
            SharedPreferences.Editor configPrefEditor = configSharedPreferances.edit();

            if (!TextUtils.isEmpty(teamLogo)) {
                configPrefEditor.putString(TEAM_ICON_SOURCE, teamLogo);
            }
            if (!TextUtils.isEmpty(leagueLogo)) {
                configPrefEditor.putString(PREF_KEY_LEAGUE_LOGO_URL, leagueLogo);
            }
            if (!TextUtils.isEmpty(leagueInverseLogo)) {
                configPrefEditor.putString(PREF_KEY_LEAGUE_INVERSE_LOGO_URL, leagueInverseLogo);
            }

            if (!TextUtils.isEmpty(appUpdateString)) {
                configPrefEditor.putString(PREF_KEY_APP_UPDATE, appUpdateString);
            }
            if (!TextUtils.isEmpty(allTeamsUrl)) {
                configPrefEditor.putString(PREF_KEY_ALL_TEAMSURL, allTeamsUrl);
            }
            if (!TextUtils.isEmpty(allSeriesUrl)) {
                configPrefEditor.putString(PREF_KEY_ALL_SERIES_URL, allSeriesUrl);
            }
            if (!TextUtils.isEmpty(teamRecentMatchUrl)) {
                configPrefEditor.putString(PREF_KEY_TEAM_RECENT_MATCH_URL, teamRecentMatchUrl);
            }

            if (!TextUtils.isEmpty(teamUpcommingMatchUrl)) {
                configPrefEditor.putString(PREF_KEY_TEAM_UPCOMMING_URL, teamUpcommingMatchUrl);
            }

            if (!TextUtils.isEmpty(seriesRecentMatchUrl)) {
                configPrefEditor.putString(PREF_KEY_SERIES_RECENT_URL, seriesRecentMatchUrl);
            }

            if (!TextUtils.isEmpty(seriesUpcommingMatchUrl)) {
                configPrefEditor.putString(PREF_KEY_SERIES_UPCOMMING_URL, seriesUpcommingMatchUrl);
            }

            if (!TextUtils.isEmpty(scorecardUrl)) {
                configPrefEditor.putString(PREF_KEY_SCORECARD_URL, scorecardUrl);
            }

            if (!TextUtils.isEmpty(commentaryUrl)) {
                configPrefEditor.putString(PREF_KEY_COMMENTRY_URL, commentaryUrl);
            }

            if (!TextUtils.isEmpty(pointsTableUrl)) {
                configPrefEditor.putString(PREF_KEY_POINTSTABLE_URL, pointsTableUrl);
            }

            if (!TextUtils.isEmpty(fullCommentryBaseUrl)) {
                configPrefEditor.putString(PREF_KEY_FULLCOMMENTRY_BASE, fullCommentryBaseUrl);
            }

            if (!TextUtils.isEmpty(mCricketLinksUrl)) {
                configPrefEditor.putString(PREF_KEY_CRICKET_DATA_URL, mCricketLinksUrl);
            }

            if (!TextUtils.isEmpty(mCricketMeta)) {
                configPrefEditor.putString(PREF_KEY_CRICKET_META_URL, mCricketMeta);
            }

            configPrefEditor.putInt(PREF_KEY_CRICKET_TV_STATUS, mTVStatus);
            configPrefEditor.putBoolean(PREF_KEY_IS_APPINSTALLED, this.mIsAppInstalled);
            configPrefEditor.putBoolean(PREF_KEY_ISONLYRUN, this.mIsOnlyRun);
            if (!TextUtils.isEmpty(mIntersialAdString)) {
                configPrefEditor.putString(PREF_KEY_INTERSIAL_AD, mIntersialAdString);
            }
            configPrefEditor.putBoolean(PREF_KEY_DISPLAY_TOP_AD, mTopAd);
            // commit writes synchronously on the calling thread.
            configPrefEditor.commit();
        } catch(Exception e) {}

        // Every parse that completes returns false; parse failures surface as exceptions instead.
        return false;
    }

    public String getSpecialUserInfoUrl() {
        return mSpecialUserInfoUrl;
    }

    public String getmIntersialAdString() {
        return mIntersialAdString;
    }

    public ArrayList<AppTab> getmTabList() {
        return mTabList;
    }

    public String getmPackageForFullAppVersion() {
        return mPackageForFullAppVersion;
    }

    public String getmAppCombinationStr() {
        return mAppCombinationStr;
    }

    public int getmFullVersionAppDelay() {
        return mFullVersionAppDelay;
    }

    public boolean getmTopAd() {
        return mTopAd;
    }

    public String getCricketData() {
        return mCricketLinksUrl;
    }

    public String getMetaCricketUrl() {
        return mCricketMeta;
    }

    public int getStatus() {
        return mTVStatus;
    }

    public boolean isFullTabSet() {
        return mIsFullTabSet;
    }

    /**
     * Once parseData has run, at most one of the two flags is set.
     */
    public boolean isTraker() {
        return (mIsTracker || mIsATabletTraker);
    }

    public void setFullTab() {
        mIsFullTabSet = true;
    }

    public boolean isAppInstalled() {
        return mIsAppInstalled;
    }

    public boolean isOnlyRun() {
        return mIsOnlyRun;
    }

    /**
     * commit performs the write synchronously on the calling thread.
     */
    public static void setSelectedTeamJson(String selectedTeamJson) {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        configSharedPreferances.edit()
                .putString(CONFIGUARATION_INFO_IN_SELECTED_TEAM_JSON, selectedTeamJson).commit();
    }

    public static void setSelectedLeagueJson(String selectedLeagueJson) {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        configSharedPreferances.edit()
                .putString(CONFIGUARATION_INFO_IN_SELECTED_LEAGUE_JSON, selectedLeagueJson)
                .commit();
    }

    /**
     * Returns null until a value has been stored.
     */
    public static String getSelectedTeamsJson() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(CONFIGUARATION_INFO_IN_SELECTED_TEAM_JSON, null);
    }

    public static String getSelectedLeagueJson() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(CONFIGUARATION_INFO_IN_SELECTED_LEAGUE_JSON, null);
    }

    /**
     * These getters return null until a parse has stored a non-empty value for their key.
     */
    public static String getAllTeamsUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_ALL_TEAMSURL, null);
    }

    public static String getAllSeriesUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_ALL_SERIES_URL, null);
    }

    public static String getTeamsRecentMatchesUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_TEAM_RECENT_MATCH_URL, null);
    }

    public static String getTeamsUpcommingMatchesUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_TEAM_UPCOMMING_URL, null);
    }

    public static String getSeriesRecentMatchesUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_SERIES_RECENT_URL, null);
    }

    public static String getSeriesUpcommingMatchesUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_SERIES_UPCOMMING_URL, null);
    }

    public static String getScorecardUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_SCORECARD_URL, null);
    }

    public static String getCommentaryUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_COMMENTRY_URL, null);
    }

    public static String getPointsTableUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_POINTSTABLE_URL, null);
    }

    public static String getFullCommentryBaseUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_FULLCOMMENTRY_BASE, null);
    }

    public static String getTeamIcon() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(TEAM_ICON_SOURCE, null);
    }

    public static String getLeagueInverseIcon() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_LEAGUE_INVERSE_LOGO_URL, null);
    }

    public static String getLeagueIcon() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_LEAGUE_LOGO_URL, null);
    }

    public static String getUpdate() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_APP_UPDATE, null);
    }

    public static String getCricketDataUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_CRICKET_DATA_URL, null);
    }

    public static String getCricketMetaUrl() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_CRICKET_META_URL, null);
    }

    public static int getTVStatus() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        // Returns 0 until a parse has stored a status.
        return configSharedPreferances.getInt(PREF_KEY_CRICKET_TV_STATUS, 0);
    }

    public static boolean getAppInstalled() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getBoolean(PREF_KEY_IS_APPINSTALLED, false);
    }

    public static boolean getOnlyRun() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getBoolean(PREF_KEY_ISONLYRUN, false);
    }

    public static String getInstersialString() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getString(PREF_KEY_INTERSIAL_AD, null);
    }

    public static boolean getDisplayTopAd() {
        SharedPreferences configSharedPreferances = WatchCricketApp.getContext()
                .getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return configSharedPreferances.getBoolean(PREF_KEY_DISPLAY_TOP_AD, false);
    }
}
