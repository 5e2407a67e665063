/*
 * Shows a competition's details as scrollable tabs in a ViewPager. The league type from the
 * arguments selects the tab list through CompetionDetailsObj.getMainComptList. That list and the
 * other arguments build a PagerAdapterCompetionDeatils, which TabLayout turns into tabs. The
 * refresh menu item shows an indicator and asks the adapter to refresh the visible page, passing
 * this fragment as the IRefreshListner. onRefreshComplete then hides the indicator.
 */
package com.dalrotra.cricket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.adapter.PagerAdapterCompetionDeatils;
import com.dalrotra.cricket.entity.CompetionDetailsObj;
import com.dalrotra.cricket.listner.IRefreshListner;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MainComptDetailsFragment extends Fragment implements IRefreshListner {


    private PagerAdapterCompetionDeatils pagerAdapter;
    private ViewPager vPagerFullMatchSchedule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_competion_details_layout, container, false);
    }

    @Override
    public void onViewCreated(View rootview, Bundle savedInstanceState) {
        super.onViewCreated(rootview, savedInstanceState);


        vPagerFullMatchSchedule = (ViewPager) rootview.findViewById(R.id.vpager_competion_details);
        TabLayout tabLayout = (TabLayout) rootview.findViewById(R.id.tabLayout);
        Bundle bundle = getArguments();
        // Without arguments no adapter is created and pagerAdapter stays null.
        if (bundle != null) {

            String competitionId = bundle.getString(Constants.ARGS_EXTRA_COMPETITION_ID);
            int leagueType = getArguments().getInt(Constants.INTENT_EXTRA_LEAGUE_TYPE);
            String endDate = getArguments().getString(Constants.INTENT_EXTRA_END_DATE);
            String startDate = getArguments().getString(Constants.INTENT_EXTRA_START_DATE);
            // A missing league type reads as 0, the default of Bundle.getInt.
            ArrayList<CompetionDetailsObj> mainComptList = CompetionDetailsObj.getMainComptList(leagueType);
            String iconSource = getArguments().getString(Constants.ARGS_EXTRA_ICON_SOURCE);
            String leagueName = getArguments().getString(Constants.INTENT_EXTRA_LEAGUE_NAME);
            pagerAdapter = new PagerAdapterCompetionDeatils(getActivity(), competitionId, leagueType, mainComptList, iconSource, leagueName, endDate, startDate);
            vPagerFullMatchSchedule.setAdapter(pagerAdapter);
            // TabLayout creates one tab per adapter page and keeps tabs and pages in sync.
            tabLayout.setupWithViewPager(vPagerFullMatchSchedule);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Opens on the first tab.
            vPagerFullMatchSchedule.setCurrentItem(0);

        }


    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for the refresh item to be added through onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            reloadInformation();
        }
        return super.onOptionsItemSelected(item);
    }


    private void reloadInformation() {
        try {
            // The indicator is shown first and stays visible until onRefreshComplete runs.
            Utility.showReseshIndicator(getView());
            // Only the visible page index is passed, and any exception from this block is ignored.
            pagerAdapter.refresh(vPagerFullMatchSchedule.getCurrentItem(), this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefreshComplete() {
        // Called back by the adapter once the refresh started in reloadInformation completes.
        Utility.hideRefreshIndicator(getView());
    }
}
