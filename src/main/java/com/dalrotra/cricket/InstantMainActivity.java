/*
 * Runs the main screen. It reads the app config from its start intent and the saved series and
 * team choices, turns them into a flat list of drawer items, and shows the page of a tapped item
 * as a fragment in the content frame. The series and team sections open picker screens for a
 * result. Each result is saved in the background by a storage task, and the drawer list is rebuilt
 * from it. The menu shares the app, opens the store page or opens settings.
 */
package com.dalrotra.cricket;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dalrotra.cricket.adapter.DrawerAdapter;
import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.AppTab;
import com.dalrotra.cricket.entity.CompetitionMini;
import com.dalrotra.cricket.entity.NavigationItem;
import com.dalrotra.cricket.entity.TeamMini;
import com.dalrotra.cricket.fragment.FootballLiveFragment;
import com.dalrotra.cricket.fragment.MainComptDetailsFragment;
import com.dalrotra.cricket.fragment.MainTeamsFragment;
import com.dalrotra.cricket.fragment.MatchesListFragment;
import com.dalrotra.cricket.fragment.NewsDataFragment;
import com.dalrotra.cricket.tasks.LeaguesStorageTask;
import com.dalrotra.cricket.tasks.TeamsStorageTask;
import com.dalrotra.cricket.util.Constants;

import java.util.ArrayList;

/**
 * The main screen: a navigation drawer built from the config's tabs and the stored series and
 * team selections; each drawer item opens its page in the content frame.
 */
public class InstantMainActivity extends RatingAskActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Request codes for the two pickers; onActivityResult uses them to tell which selection came
	 * back.
	 */
	private static final int REQUEST_SELECT_LEAGUES = 1;
	private static final int REQUEST_SELECT_TEAMS = 2;

	/**
	 * Every drawer build and every page's arguments read this config, so it must be present.
	 */
	private AppConfigData mConfig;
	private ArrayList<CompetitionMini> mLeagues;
	private ArrayList<TeamMini> mTeams;
	private DrawerLayout mDrawerLayout;
	private DrawerAdapter mDrawerAdapter;
	/**
	 * The list the drawer adapter shows. A tapped position indexes it directly, so this list and
	 * the adapter's data are always replaced together.
	 */
	private ArrayList<NavigationItem> mNavigationItems;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// The extra must carry an AppConfigData, because buildNavigationItems dereferences it
		// without a null check.
		mConfig = (AppConfigData) getIntent().getSerializableExtra("config");
		mLeagues = LeaguesStorageTask.parseJson(AppConfigData.getSelectedLeagueJson());
		mTeams = TeamsStorageTask.parseJson(AppConfigData.getSelectedTeamsJson());
		// Nothing stored yet reads as null: no choice made.
		if (mLeagues == null)
		{
			mLeagues = new ArrayList<CompetitionMini>();
		}
		if (mTeams == null)
		{
			mTeams = new ArrayList<TeamMini>();
		}

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.addDrawerListener(toggle);
		// Calling syncState after adding the listener puts the toolbar's drawer icon in step with
		// the drawer's current state.
		toggle.syncState();

		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		mNavigationItems = buildNavigationItems();
		mDrawerAdapter = new DrawerAdapter(this, mNavigationItems);
		drawerList.setAdapter(mDrawerAdapter);
		drawerList.setOnItemClickListener(this);
		requestBannerAd();

		// Runs only on a first creation, because after recreation the fragment manager already
		// restores the shown page and opening item 0 again would replace it. With no items nothing
		// is opened and the frame stays empty.
		if (savedInstanceState == null && !mNavigationItems.isEmpty())
		{
			openItem(mNavigationItems.get(0));
		}
	}

	/** One item a tab; the series and teams tabs give one item a stored choice, or an "add" item. */
	private ArrayList<NavigationItem> buildNavigationItems()
	{
		// Items follow the config's tab order, and a tab of any other category adds nothing.
		// Example: live, series and teams tabs with two stored series and no teams give the live
		// item, the two series items and one Add teams item, four in all.
		ArrayList<NavigationItem> items = new ArrayList<NavigationItem>();
		for (AppTab tab : mConfig.getmTabList())
		{
			switch (tab.getCategory())
			{
			case AppTab.CATEGORY_LIVE_MATCH:
				items.add(new NavigationItem(tab.getName(), NavigationItem.LIVE, R.drawable.ic_launcher, tab));
				break;
			case AppTab.CATEGORY_LIVE_TV:
				items.add(new NavigationItem(tab.getName(), NavigationItem.LIVETV, R.drawable.ic_action_tvlogo, tab));
				break;
			case AppTab.CATEGORY_SERIES:
				for (CompetitionMini league : mLeagues)
				{
					// Series items carry the CompetitionMini as their data and the tab name as a
					// second text, with no icon.
					items.add(new NavigationItem(league.getCompetitionName(), tab.getName(), NavigationItem.MY_LEAGUES, null, league));
				}
				// The placeholder keeps an empty section reachable. Its data is null, which makes
				// openItem open the picker instead of a page.
				if (mLeagues.isEmpty())
				{
					items.add(new NavigationItem("Add series", tab.getName(), NavigationItem.MY_LEAGUES, null, null));
				}
				break;
			case AppTab.CATEGORY_TEAM:
				for (TeamMini team : mTeams)
				{
					items.add(new NavigationItem(team.getTeamName(), tab.getName(), NavigationItem.MY_TEAM, null, team));
				}
				if (mTeams.isEmpty())
				{
					items.add(new NavigationItem("Add teams", tab.getName(), NavigationItem.MY_TEAM, null, null));
				}
				break;
			case AppTab.CATEGORY_NEWS:
				items.add(new NavigationItem(tab.getName(), NavigationItem.NEWS, R.drawable.ic_action_news_128, tab.getUrl(true), null));
				break;
			}
		}
		return items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position and the list index line up because the adapter was given this same list.
		openItem(mNavigationItems.get(position));
		mDrawerLayout.closeDrawer(GravityCompat.START);
	}

	private void openItem(NavigationItem item)
	{
		Fragment fragment = null;
		Bundle bundle = new Bundle();
		// Only series and team items are told apart by their data as well as their type; null data
		// there marks the placeholder.
		Object data = item.getData();
		if (item.getType() == NavigationItem.LIVE)
		{
			fragment = new MatchesListFragment();
			putMatchesArguments(bundle, item.getAppTab());
		}
		else if (item.getType() == NavigationItem.LIVETV)
		{
			fragment = new FootballLiveFragment();
			bundle.putString("tag", item.getAppTab().getName());
			bundle.putString("data", item.getAppTab().getUrl(true));
			bundle.putString("meta", item.getAppTab().getMeta());
			bundle.putString("intersialad", mConfig.getmIntersialAdString());
			bundle.putBoolean("IS_DISPLAYTOPAD", mConfig.getmTopAd());
			bundle.putBoolean("FROM_FOOTBALL_LIVETV", false);
		}
		else if (item.getType() == NavigationItem.MY_LEAGUES && data instanceof CompetitionMini)
		{
			CompetitionMini league = (CompetitionMini) data;
			fragment = new MainComptDetailsFragment();
			bundle.putString(Constants.ARGS_EXTRA_COMPETITION_ID, league.getCompetitionId());
			bundle.putInt(Constants.INTENT_EXTRA_LEAGUE_TYPE, league.getType());
			bundle.putString(Constants.INTENT_EXTRA_END_DATE, league.getmEndDate());
			bundle.putString(Constants.INTENT_EXTRA_START_DATE, league.getmStartDate());
			bundle.putString(Constants.ARGS_EXTRA_ICON_SOURCE, Constants.getLeagueLogoUrl(league.getCompetitionId(), false));
			bundle.putString(Constants.INTENT_EXTRA_LEAGUE_NAME, league.getCompetitionName());
		}
		else if (item.getType() == NavigationItem.MY_TEAM && data instanceof TeamMini)
		{
			TeamMini team = (TeamMini) data;
			fragment = new MainTeamsFragment();
			bundle.putString(Constants.ARGS_EXTRA_TEAM_ID, team.getTeamId());
			bundle.putString(Constants.ARGS_EXTRA_TEAM_INTERNAL_ID, team.getTeamId());
			bundle.putString(Constants.ARGS_EXTRA_TEAM_NAME, team.getTeamName());
			bundle.putString(Constants.ARGS_EXTRA_ICON_SOURCE, Constants.getTeamLogoUrl(team.getTeamId()));
		}
		else if (item.getType() == NavigationItem.NEWS)
		{
			fragment = new NewsDataFragment();
			bundle.putString(Constants.ARGS_NEWS_LIST_URL, item.getNewsUrl());
		}
		else
		{
			// An "add" item of an empty series or teams section opens its picker.
			selectFor(item.getType());
			// Returns before the transaction because no fragment was made. An item of any other
			// type also lands here and opens nothing, since selectFor ignores it.
			return;
		}
		// The arguments are attached before the transaction, so the new fragment finds them when
		// it is created.
		fragment.setArguments(bundle);
		setTitle(item.getContentTitle());
		// replace drops the page shown before, and nothing is added to the back stack, so back
		// leaves the screen instead of returning to the previous page.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	private void putMatchesArguments(Bundle bundle, AppTab tab)
	{
		// With the tracker flag set, the list URL comes from the tab's tracker URL, otherwise from
		// its plain URL; the flag itself is passed on as well.
		bundle.putString("MATCHES_LIST_URL", mConfig.isTraker() ? tab.getTrakerUrl(true, true) : tab.getUrl(true));
		bundle.putString("CRICKETDATAURL", mConfig.getCricketData());
		bundle.putString("CRICKETMETAURL", mConfig.getMetaCricketUrl());
		bundle.putInt("CRICKETTVSTATUS", mConfig.getStatus());
		bundle.putBoolean("IS_TRAKER", mConfig.isTraker());
		bundle.putString("commentryUrl", AppConfigData.getCommentaryUrl());
		bundle.putString("scorecardUrl", AppConfigData.getScorecardUrl());
		bundle.putBoolean("appinstalled", mConfig.isAppInstalled());
		bundle.putString("intersialad", mConfig.getmIntersialAdString());
		bundle.putBoolean("isonlyconstant", mConfig.isOnlyRun());
		bundle.putBoolean("IS_DISPLAYTOPAD", mConfig.getmTopAd());
		bundle.putString("FULL_COMMENTRY_BASE", mConfig.mFullCommentryBase);
		bundle.putString("ouradsimage", mConfig.mOurAdsImageUrl);
		bundle.putString("ouradsclick", mConfig.mOurAdsClickUrl);
		bundle.putString("ouradsdisplay", mConfig.mOurAdsDisplayString);
		bundle.putInt("ouradsheight", mConfig.mOurAdsImageHeight);
	}

	/** The edit button of the series and teams section headers (android:onClick in the row). */
	public void onEditClicked(View view)
	{
		// The row's tag must hold its NavigationItem, or the cast fails.
		selectFor(((NavigationItem) view.getTag()).getType());
	}

	private void selectFor(int type)
	{
		Intent intent = new Intent();
		if (type == NavigationItem.MY_LEAGUES)
		{
			intent.setClass(this, SelectLeaguesActivity.class);
			// The current choice goes with the request, so the picker receives it.
			intent.putExtra(Constants.INTENT_EXTRA_SELECTED_COMPETION, mLeagues);
			startActivityForResult(intent, REQUEST_SELECT_LEAGUES);
		}
		else if (type == NavigationItem.MY_TEAM)
		{
			intent.setClass(this, SelectTeamActivity.class);
			intent.putExtra(Constants.INTENT_EXTRA_SELECTED_TEAMS, mTeams);
			startActivityForResult(intent, REQUEST_SELECT_TEAMS);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that sends no data, leaves the stored choice and the drawer
		// unchanged.
		if (resultCode != RESULT_OK || data == null)
		{
			return;
		}
		if (requestCode == REQUEST_SELECT_LEAGUES)
		{
			mLeagues = (ArrayList<CompetitionMini>) data.getSerializableExtra(Constants.INTENT_EXTRA_SELECTED_COMPITION);
			// The new list is kept in memory at once and written in the background by the task;
			// the drawer is rebuilt from the in-memory copy without waiting for the write.
			new LeaguesStorageTask().execute(mLeagues);
		}
		else if (requestCode == REQUEST_SELECT_TEAMS)
		{
			mTeams = (ArrayList<TeamMini>) data.getSerializableExtra(Constants.INTENT_EXTRA_SELECTED_TEAM);
			new TeamsStorageTask().execute(mTeams);
		}
		// The content frame keeps its current page even if that page's item has left the list.
		mNavigationItems = buildNavigationItems();
		mDrawerAdapter.setData(mNavigationItems);
		mDrawerAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_main, menu);
		// The superclass runs after the inflation and sees the items already added.
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.menu_share)
		{
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.take_a_look_at) + " " + getString(R.string.app_name));
			share.putExtra(Intent.EXTRA_TEXT, mConfig.getShareAppContent());
			startActivity(Intent.createChooser(share, getString(R.string.share_app)));
			return true;
		}
		else if (item.getItemId() == R.id.menu_rateus)
		{
			redirectToMarket(this);
			return true;
		}
		else if (item.getItemId() == R.id.menu_settings)
		{
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// Back closes an open drawer first; only a second back reaches the default handling.
		if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
		{
			mDrawerLayout.closeDrawer(GravityCompat.START);
		}
		else
		{
			super.onBackPressed();
		}
	}
}
