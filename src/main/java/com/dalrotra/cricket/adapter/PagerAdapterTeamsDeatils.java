/*
 * Builds the live, schedule and standings pages for a team and gives each one a downloader that
 * fills its view. Page kinds come from a list of CompetionDetailsObj. Live and schedule use
 * team-specific downloaders stored in the competition downloader fields, while standings reuse
 * CompetitionStandingsDownloader. Each downloader is created on the first instantiateItem for its
 * kind and bound to the view with setLayout. refresh forwards a pull-to-refresh to the downloader
 * of the page at a position.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.CompetionDetailsObj;
import com.dalrotra.cricket.listner.IRefreshListner;
import com.dalrotra.cricket.pagerdownloader.CompetitionLiveDownloader;
import com.dalrotra.cricket.pagerdownloader.CompetitionScheduleDownloader;
import com.dalrotra.cricket.pagerdownloader.CompetitionStandingsDownloader;
import com.dalrotra.cricket.pagerdownloader.TeamsLiveMatchDownloader;
import com.dalrotra.cricket.pagerdownloader.TeamsScheduleDownloader;

import java.util.ArrayList;

/**
 * Page kinds are matched by CompetionDetailsObj id; any other id produces no view. There is at
 * most one downloader per kind, and it is shared by every page of that kind.
 */
public class PagerAdapterTeamsDeatils extends PagerAdapter {
    private ArrayList<CompetionDetailsObj> mCompetitionDetailsList;
    private LayoutInflater mLayoutInflater;
    private int mSeriesType;
    private String mSeasonId;
    private Context mContext;
    private String mIconSource;
    private String mLeagueName;
    /**
     * Start and end times go only to the live and schedule downloaders respectively.
     */
    private String mStartTime, mEndTime;
    private CompetitionLiveDownloader mCompetionLiveDownloader;
    private CompetitionScheduleDownloader mCompetionScheduleDownloader;
    private CompetitionStandingsDownloader mCompetionStandingsDownloader;

    /**
     * The two times come as startTime then endTime, the reverse of the
     * PagerAdapterCompetionDeatils constructor.
     */
    public PagerAdapterTeamsDeatils(Context context,
                                    String seasonId,
                                    int type,
                                    ArrayList<CompetionDetailsObj> list,
                                    String icon,
                                    String leagueName,
                                    String startTime,
                                    String endTime) {

        this.mSeasonId = seasonId;
        this.mSeriesType = type;
        this.mCompetitionDetailsList = list;
        this.mIconSource = icon;
        this.mLeagueName = leagueName;

        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed, then this kind's downloader gets setDestroy. The field keeps its
        // reference, so a later instantiateItem for the same kind passes that same downloader to
        // setLayout instead of building a new one.
        container.removeView((View) object);

        CompetionDetailsObj obj = mCompetitionDetailsList.get(position);
        int id = obj.getCompetionDetailsId();
        switch (id) {
            case CompetionDetailsObj.COMPETION_LIVE:
                if (mCompetionLiveDownloader != null) {
                    mCompetionLiveDownloader.setDestroy();
                }
                break;
            case CompetionDetailsObj.COMPETITION_SCHEDULE:
                if (mCompetionScheduleDownloader != null) {
                    mCompetionScheduleDownloader.setDestroy();
                }
                break;
            case CompetionDetailsObj.COMPETIION_STANDINGS:
                if (mCompetionStandingsDownloader != null) {
                    mCompetionStandingsDownloader.setDestroy();
                }
                break;
        }


    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View rootView = null;
        CompetionDetailsObj obj = mCompetitionDetailsList.get(position);
        int id = obj.getCompetionDetailsId();

        switch (id) {
            case CompetionDetailsObj.COMPETION_LIVE:
                // Live and schedule pages inflate the same layout; only the downloader and its
                // time argument differ.
                rootView = mLayoutInflater.inflate(R.layout.fragment_item_layout_competion_live_matches, container, false);
                if (mCompetionLiveDownloader == null) {
                    // TeamsLiveMatchDownloader is assigned to a CompetitionLiveDownloader field,
                    // so it is a subtype, and every later call on it goes through that type.
                    mCompetionLiveDownloader = new TeamsLiveMatchDownloader(mSeasonId, mSeriesType, mLeagueName, mStartTime, true);
                }
                mCompetionLiveDownloader.setLayout(rootView, mContext);
                container.addView(rootView);
                break;
            case CompetionDetailsObj.COMPETITION_SCHEDULE:
                rootView = mLayoutInflater.inflate(R.layout.fragment_item_layout_competion_live_matches, container, false);
                if (mCompetionScheduleDownloader == null) {
                    // TeamsScheduleDownloader is likewise a CompetitionScheduleDownloader subtype;
                    // it gets the end time and false, where live gets the start time and true.
                    mCompetionScheduleDownloader = new TeamsScheduleDownloader(mSeasonId, mSeriesType, mLeagueName, mEndTime, false);
                }

                mCompetionScheduleDownloader.setLayout(rootView, mContext);
                container.addView(rootView);
                break;
            case CompetionDetailsObj.COMPETIION_STANDINGS:
                rootView = mLayoutInflater.inflate(R.layout.pager_matchdetails_standingslayout, container, false);
                if (mCompetionStandingsDownloader == null) {
                    // Standings use the same downloader class and arguments as the competition
                    // screen, including the icon source.
                    mCompetionStandingsDownloader = new CompetitionStandingsDownloader(mSeasonId, mSeriesType, mIconSource, mLeagueName);
                }
                mCompetionStandingsDownloader.setLayout(rootView, mContext);
                container.addView(rootView);
                break;
        }
        // Null when the id matches none of the three kinds; nothing is added to the container in
        // that case.
        return rootView;
    }


    @Override
    public int getCount() {
        return mCompetitionDetailsList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mCompetitionDetailsList.get(position).getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Forwards a refresh to the downloader of the page at position; that downloader then owns
     * calling the listener.
     */
    public void refresh(int position, IRefreshListner listner) {
        // A thrown exception, such as an index out of range, ends the call silently without
        // reaching the listener. An unknown id also skips it.
        try {
            CompetionDetailsObj obj = mCompetitionDetailsList.get(position);
            int id = obj.getCompetionDetailsId();

            switch (id) {
                case CompetionDetailsObj.COMPETION_LIVE:
                    if (mCompetionLiveDownloader != null) {
                        mCompetionLiveDownloader.refresh(listner);
                    } else {
                        // No downloader yet means the page has never been built, so the listener
                        // is completed at once.
                        listner.onRefreshComplete();
                    }
                    break;
                case CompetionDetailsObj.COMPETITION_SCHEDULE:
                    if (mCompetionScheduleDownloader != null) {
                        mCompetionScheduleDownloader.refresh(listner);
                    } else {
                        listner.onRefreshComplete();
                    }
                    break;
                case CompetionDetailsObj.COMPETIION_STANDINGS:
                    if (mCompetionStandingsDownloader != null) {
                        mCompetionStandingsDownloader.refresh(listner);
                    } else {
                        listner.onRefreshComplete();
                    }
                    break;
            }
        } catch (Exception e) {
        }

    }
}
