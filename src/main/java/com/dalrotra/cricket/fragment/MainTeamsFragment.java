/*
 * Shows a team's details as scrollable tabs, using the same layout as the competition screen.
 * onCreateView reads the team id, name and icon source from the arguments. It builds a
 * PagerAdapterTeamsDeatils over the tab list for league type 0 and links it to the TabLayout. The
 * refresh menu item shows an indicator and refreshes the visible page, and onRefreshComplete hides
 * the indicator.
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
import com.dalrotra.cricket.adapter.PagerAdapterTeamsDeatils;
import com.dalrotra.cricket.entity.CompetionDetailsObj;
import com.dalrotra.cricket.listner.IRefreshListner;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MainTeamsFragment extends Fragment implements IRefreshListner {

    /**
     * Read from the arguments and passed to the adapter in the position where the competition
     * screen passes the league name.
     */
    private String mTeamName;
    private PagerAdapterTeamsDeatils pagerAdapter;
    private ViewPager vPagerFullMatchSchedule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here.
        View rootView = inflater.inflate(R.layout.fragment_competion_details_layout, null);
        vPagerFullMatchSchedule = (ViewPager) rootView.findViewById(R.id.vpager_competion_details);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        String teamId = getArguments().getString(Constants.ARGS_EXTRA_TEAM_ID);
        getArguments().getString(Constants.ARGS_EXTRA_TEAM_INTERNAL_ID);
        mTeamName = getArguments().getString(Constants.ARGS_EXTRA_TEAM_NAME);
        // Fixed at 0, so the tab list is always getMainComptList(0).
        int leagueType = 0;
        ArrayList<CompetionDetailsObj> mainComptList = CompetionDetailsObj.getMainComptList(leagueType);
        String iconSource = getArguments().getString(Constants.ARGS_EXTRA_ICON_SOURCE);
        // The last two arguments are null, where the competition screen passes end and start
        // dates.
        pagerAdapter = new PagerAdapterTeamsDeatils(getActivity(), teamId, leagueType, mainComptList, iconSource, mTeamName, null,null);
        vPagerFullMatchSchedule.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vPagerFullMatchSchedule);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // With no setCurrentItem call, the ViewPager opens on its first page by default.
        return rootView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the refresh item from onCreateOptionsMenu is never shown.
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
            Utility.showReseshIndicator(getView());
            // Refreshes only the page currently shown, and any exception from this block is
            // ignored.
            pagerAdapter.refresh(vPagerFullMatchSchedule.getCurrentItem(), this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefreshComplete() {
        // Called by the adapter when the refresh of the current page completes.
        Utility.hideRefreshIndicator(getView());
    }
}
