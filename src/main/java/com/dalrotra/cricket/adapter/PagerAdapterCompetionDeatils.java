/*
 * Builds the three kinds of competition page (live matches, schedule, standings) and gives each
 * one a downloader that fills its view. Pages are built from a list of CompetionDetailsObj.
 * instantiateItem inflates the layout for the entry's kind, then creates or reuses that kind's
 * downloader and binds it with setLayout. destroyItem tells the downloader to stop and drops it.
 * refresh forwards a pull-to-refresh to the downloader of the page at a position, or ends it at
 * once when that page has none.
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

import java.util.ArrayList;

/**
 * Page kinds are chosen by id: COMPETION_LIVE, COMPETITION_SCHEDULE and COMPETIION_STANDINGS of
 * CompetionDetailsObj. Each kind has at most one downloader, which lives while its page exists. A
 * page with any other id gets no view.
 */
public class PagerAdapterCompetionDeatils extends PagerAdapter {
    /**
     * Page order and kinds; each position passed to the pager callbacks and to refresh indexes
     * this list.
     */
    private ArrayList<CompetionDetailsObj> mCompetitionDetailsList;
    private LayoutInflater mLayoutInflater;
    private CompetitionLiveDownloader mCompetionLiveDownloader;
    private CompetitionScheduleDownloader mCompetionScheduleDownloader;
    private CompetitionStandingsDownloader mCompetionStandingsDownloader;
    /**
     * Season id, series type, league name, icon source and the two times are only passed through
     * to the downloaders' constructors.
     */
    private int mSeriesType;
    private String mIconSource;
    private String mSeasonId;
    private Context mContext;
    private String mLeagueName;
    private String mEndTime,mStartTime;

    /**
     * The two times come as endTime then startTime, the reverse of the PagerAdapterTeamsDeatils
     * constructor.
     */
    public PagerAdapterCompetionDeatils(Context context,
                                        String seasonId,
                                        int type,
                                        ArrayList<CompetionDetailsObj> list,
                                        String icon,
                                        String leagueName,
                                        String endTime,
                                        String startTime) {

        this.mSeasonId = seasonId;
        this.mSeriesType = type;
        this.mCompetitionDetailsList = list;
        this.mIconSource = icon;
        this.mLeagueName = leagueName;

        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mEndTime = endTime;
        mStartTime=startTime;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed first. Then this kind's downloader gets setDestroy and its field is
        // cleared, so the next instantiateItem for the same kind builds a new downloader.
        container.removeView((View) object);

        CompetionDetailsObj obj = mCompetitionDetailsList.get(position);
        int id = obj.getCompetionDetailsId();
        switch (id) {
            case CompetionDetailsObj.COMPETION_LIVE:
                if (mCompetionLiveDownloader != null) {
                    mCompetionLiveDownloader.setDestroy();
                }
                mCompetionLiveDownloader = null;

                break;
            case CompetionDetailsObj.COMPETITION_SCHEDULE:
                if (mCompetionScheduleDownloader != null) {
                    mCompetionScheduleDownloader.setDestroy();
                }
                mCompetionScheduleDownloader = null;

                break;
            case CompetionDetailsObj.COMPETIION_STANDINGS:
                if (mCompetionStandingsDownloader != null) {
                    mCompetionStandingsDownloader.setDestroy();
                }
                mCompetionStandingsDownloader = null;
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
                // Live and schedule pages share one layout and differ only in downloader: live
                // gets the start time and true, schedule gets the end time and false.
                rootView = mLayoutInflater.inflate(R.layout.fragment_item_layout_competion_live_matches, container, false);
                // An existing downloader is kept; setLayout then attaches it to the newly inflated
                // view.
                if (mCompetionLiveDownloader == null) {
                    mCompetionLiveDownloader = new CompetitionLiveDownloader(mSeasonId, mSeriesType, mLeagueName,mStartTime, true);
                }
                mCompetionLiveDownloader.setLayout(rootView, mContext);
                container.addView(rootView);
                break;
            case CompetionDetailsObj.COMPETITION_SCHEDULE:
                rootView = mLayoutInflater.inflate(R.layout.fragment_item_layout_competion_live_matches, container, false);
                if (mCompetionScheduleDownloader == null) {
                    mCompetionScheduleDownloader = new CompetitionScheduleDownloader(mSeasonId, mSeriesType, mLeagueName, mEndTime,false);
                }
                mCompetionScheduleDownloader.setLayout(rootView, mContext);
                container.addView(rootView);
                break;
            case CompetionDetailsObj.COMPETIION_STANDINGS:
                // Standings use their own layout, and their downloader is the only one given the
                // icon source, with no time.
                rootView = mLayoutInflater.inflate(R.layout.pager_matchdetails_standingslayout, container, false);
                if (mCompetionStandingsDownloader == null) {
                    mCompetionStandingsDownloader = new CompetitionStandingsDownloader(mSeasonId, mSeriesType, mIconSource, mLeagueName);
                }
                mCompetionStandingsDownloader.setLayout(rootView, mContext);
                container.addView(rootView);
                break;
        }

        // For an id outside the three kinds, nothing is inflated or added and null is returned.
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
     * Forwards a refresh to the downloader of the page at position, which is then responsible for
     * calling the listener.
     */
    public void refresh(int position, IRefreshListner listner) {
        // Any exception, such as a position outside the list, is swallowed, and the listener is
        // not called. An id outside the three kinds also leaves the listener uncalled.
        try {
            CompetionDetailsObj obj = mCompetitionDetailsList.get(position);
            int id = obj.getCompetionDetailsId();

            switch (id) {
                case CompetionDetailsObj.COMPETION_LIVE:
                    if (mCompetionLiveDownloader != null) {
                        mCompetionLiveDownloader.refresh(listner);
                    } else {
                        // No downloader means this kind's page is not built or was destroyed, so
                        // the listener is told right away that the refresh is over.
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
