/*
 * Drives the main activity under Robolectric against the harness's feed server. It checks the
 * drawer built from served and stored selections, the page each drawer item opens, the series and
 * team pickers and how their results flow back into the drawer and storage, a picker's error
 * retry, the rating prompt counted over starts, and the overflow menu. Feeds answer
 * asynchronously, so tests wait with idleUntil for text to appear. They read state back through
 * small helpers over the drawer ListView, the content frame's fragment and the picker rows.
 * Pickers are driven by hand: startNext takes the launched activity, then returnResult passes its
 * result to the main screen.
 */
package com.dalrotra.cricket;

import static com.dalrotra.cricket.AppHarness.idleUntil;
import static com.dalrotra.cricket.AppHarness.openDrawerItem;
import static com.dalrotra.cricket.AppHarness.shows;
import static com.dalrotra.cricket.AppHarness.startMain;
import static com.dalrotra.cricket.AppHarness.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.NavigationItem;
import com.dalrotra.cricket.fragment.FootballLiveFragment;
import com.dalrotra.cricket.fragment.MainComptDetailsFragment;
import com.dalrotra.cricket.fragment.MainTeamsFragment;
import com.dalrotra.cricket.fragment.MatchesListFragment;
import com.dalrotra.cricket.fragment.NewsDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;


/** Start-up, the main screen's drawer, the series and team pickers and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * The feed server's CA as the trust of the app's https connections. The JVM's default TLS
	 * context keeps the trust store it read first, which may be before feed() named the stand-in's
	 * (when a test of another class made an https request without the server).
	 */
	@Test
	public void startupOpensMainScreenWithDrawerOfServedTabsAfterAStaleTokenRetry() throws Exception {
		// The server's clock an hour ahead of the app's: every token the app makes from its own
		// clock is stale, so each feed answers first with Server-CurTimestamp, and only a retry
		// with the server's time gets the config and the match list.
		AppHarness.feedControl("clock?ahead=3600000");
		// Declared before the try so the assertions after the finally can still use it.
		InstantMainActivity main;
		try {
			main = startMain();
			idleUntil("the live list", () -> shows(content(main), "England"));
		} finally {
			// Reset in the finally, so a failed start or a timed-out wait cannot leave the
			// server's clock ahead for later tests.
			AppHarness.feedControl("clock?ahead=0");
		}
		// Order is the two fixed tabs, the stored series, the stored teams, then NEWS. Labels are
		// each item's content title, so the MY SERIES and MY TEAMS headers are not items here;
		// they are drawn inside rows and checked separately below.
		assertEquals(Arrays.asList("LIVE", "LIVE TV", "Tri-Nation Sixes Cup", "India", "New Zealand", "NEWS"), drawerLabels(main));
		assertTrue(fragment(main) instanceof MatchesListFragment);
		assertEquals("LIVE", main.getTitle().toString());
		View drawer = main.findViewById(R.id.left_drawer);
		openDrawer(main);
		assertTrue(shows(drawer, "MY SERIES"));
		assertTrue(shows(drawer, "MY TEAMS"));
		// The stored selections are the config's seeds.
		assertTrue(AppConfigData.getSelectedLeagueJson().contains("\"1201\""));
		assertTrue(AppConfigData.getSelectedTeamsJson().contains("\"6\""));
	}

	@Test
	public void eachDrawerItemOpensItsPageWithTheArgumentsItReads() throws Exception {
		// Each drawer item swaps the fragment in content_frame. Each check pairs the fragment
		// class with text that only that page's own feed yields, so a page given the wrong
		// arguments times out in idleUntil.
		InstantMainActivity main = startMain();

		openDrawer(main);
		openDrawerItem(main, "Tri-Nation Sixes Cup");
		// The item tap closes the drawer with a slide, whose frames advance only as the window
		// draws, so settle runs it to its end before the closed state is read.
		settle(main);
		assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
		assertTrue(fragment(main) instanceof MainComptDetailsFragment);
		assertEquals("Tri-Nation Sixes Cup", main.getTitle().toString());
		idleUntil("the series' recent matches", () -> shows(content(main), "ENGLAND WON BY 9 WICKETS"));
		// The series page has a points table tab; the team page opened next must not show one.
		assertTrue(shows(content(main), "POINTS TABLE"));

		openDrawerItem(main, "New Zealand");
		assertTrue(fragment(main) instanceof MainTeamsFragment);
		idleUntil("the team's recent matches", () -> shows(content(main), "South Africa"));
		assertFalse(shows(content(main), "POINTS TABLE"));

		openDrawerItem(main, "LIVE TV");
		assertTrue(fragment(main) instanceof FootballLiveFragment);
		idleUntil("the channels", () -> shows(content(main), "Stadium Feed"));

		openDrawerItem(main, "NEWS");
		assertTrue(fragment(main) instanceof NewsDataFragment);
		idleUntil("the news categories", () -> shows(content(main), "Top Stories"));

		openDrawerItem(main, "LIVE");
		assertTrue(fragment(main) instanceof MatchesListFragment);
		idleUntil("the live list", () -> shows(content(main), "England"));
	}

	@Test
	public void pickingSeriesStoresThemAndShowsThemInTheDrawer() throws Exception {
		// The series picker is reached through the edit button in the drawer's MY SERIES row, the
		// way a user reaches it.
		InstantMainActivity main = startMain();
		editSection(main, "MY SERIES");
		SelectLeaguesActivity picker = startNext(main, SelectLeaguesActivity.class);
		ListView list = picker.findViewById(R.id.list_select_leagues);
		// The list fills only after the feed answers, so its count of three is polled rather than
		// asserted at once.
		idleUntil("the series list", () -> list.getAdapter().getCount() == 3);
		// The stored choice comes checked and first.
		assertEquals("Tri-Nation Sixes Cup", rowText(list, 0, R.id.txt_select_league_name));
		assertTrue(rowBox(list, 0, R.id.checkbox_league_selection_indicator).isChecked());

		// "summer" finds "Summer Challenge Series", so the filter here does not depend on case.
		search(picker, "summer");
		idleUntil("the filtered list", () -> list.getAdapter().getCount() == 1);
		assertEquals("Summer Challenge Series", rowText(list, 0, R.id.txt_select_league_name));
		// Position 0 is taken in the filtered list, so the check that follows shows that the tap
		// reached the filtered series, not the first of the full list.
		tapRow(list, 0);
		assertTrue(rowBox(list, 0, R.id.checkbox_league_selection_indicator).isChecked());
		// Done finishes the picker with its result, but the main screen sees nothing until
		// returnResult hands it over.
		shadowOf(picker).clickMenuItem(R.id.menu_done);
		assertTrue(picker.isFinishing());

		returnResult(main, picker);
		// The new series is placed after the one already stored and before the teams.
		assertEquals(Arrays.asList("LIVE", "LIVE TV", "Tri-Nation Sixes Cup", "Summer Challenge Series", "India", "New Zealand", "NEWS"),
				drawerLabels(main));
		// Storage is polled because it may be written after the drawer has already updated.
		idleUntil("the stored series", () -> AppConfigData.getSelectedLeagueJson().contains("\"1203\""));
		openDrawerItem(main, "Summer Challenge Series");
		assertTrue(fragment(main) instanceof MainComptDetailsFragment);
		assertEquals("Summer Challenge Series", main.getTitle().toString());
		// A fresh start rebuilds the drawer from storage, so this shows the choice outlived the
		// activity that made it.
		assertTrue(drawerLabels(startMain()).contains("Summer Challenge Series"));
	}

	@Test
	public void pickingTeamsStoresThemAndShowsThemInTheDrawer() throws Exception {
		InstantMainActivity main = startMain();
		editSection(main, "MY TEAMS");
		SelectTeamActivity picker = startNext(main, SelectTeamActivity.class);
		ListView list = picker.findViewById(R.id.list_league_standings);
		// Five teams are served; the count is polled because the list fills asynchronously.
		idleUntil("the team list", () -> list.getAdapter().getCount() == 5);
		// The stored choices come checked and first.
		assertEquals(Arrays.asList("India", "New Zealand"), Arrays.asList(rowText(list, 0, R.id.txt_league_team_name),
				rowText(list, 1, R.id.txt_league_team_name)));
		assertTrue(rowBox(list, 1, R.id.checkbox_team_selection_indicator).isChecked());
		assertFalse(rowBox(list, 2, R.id.checkbox_team_selection_indicator).isChecked());

		// A tap on a team's name toggles it: New Zealand off, England on.
		tapTeam(list, "New Zealand");
		tapTeam(list, "England");
		// Back, not a menu item, ends the team picker, and its result still carries the new
		// selection.
		picker.onBackPressed();
		assertTrue(picker.isFinishing());

		returnResult(main, picker);
		// New Zealand is gone and England is appended after India, the team that was already
		// stored.
		assertEquals(Arrays.asList("LIVE", "LIVE TV", "Tri-Nation Sixes Cup", "India", "England", "NEWS"), drawerLabels(main));
		idleUntil("the stored teams", () -> AppConfigData.getSelectedTeamsJson().contains("England"));
		openDrawerItem(main, "England");
		assertTrue(fragment(main) instanceof MainTeamsFragment);
		// The next start reads the stored teams, not the config's seed.
		assertEquals(Arrays.asList("LIVE", "LIVE TV", "Tri-Nation Sixes Cup", "India", "England", "NEWS"), drawerLabels(startMain()));
	}

	@Test
	public void seriesPickerShowsItsErrorPanelAndItsRetryLoadsTheList() throws Exception {
		InstantMainActivity main = startMain();
		// Remembers the feed's port so the retry further down can point the proxy back at it.
		int feed = AppHarness.feed();
		AppHarness.proxyTo(1); // nothing answers
		editSection(main, "MY SERIES");
		SelectLeaguesActivity picker = startNext(main, SelectLeaguesActivity.class);
		View panel = picker.findViewById(R.id.ll_no_network_main);
		idleUntil("the error panel", () -> shows(panel, "COULD NOT GET DATA"));

		AppHarness.proxyTo(feed);
		// The retry hides the error panel at once, before the reload answers; the hidden progress
		// layout then confirms that loading has ended.
		picker.findViewById(R.id.ll_no_network_refresh_layout).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		ListView list = picker.findViewById(R.id.list_select_leagues);
		idleUntil("the series list", () -> list.getAdapter().getCount() == 3);
		assertEquals(View.GONE, picker.findViewById(R.id.main_progress_layout).getVisibility());
	}

	@Test
	public void backAfterFiveStartsAsksForARating() throws Exception {
		InstantMainActivity main = null;
		// Four starts and then Back: below five starts no prompt is made, and Back simply finishes
		// the activity.
		for (int start = 1; start <= 4; start++) {
			main = startMain();
		}
		main.onBackPressed();
		assertNull("no prompt before the fifth start", ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(main.isFinishing());

		// The fifth start. With the drawer open, Back only closes it and makes no prompt; the next
		// Back shows the prompt and does not finish.
		main = startMain();
		openDrawer(main);
		main.onBackPressed(); // Back first closes the drawer
		settle(main);
		assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		main.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("Rate CricInsta APP", shadowOf(prompt).getTitle().toString());
		assertFalse(main.isFinishing());
		assertEquals("Later", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Finishing happens only after the main looper runs the button's work, so it is idled
		// before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());

		// "Later" asks again five starts on; "Rate 5 Star" opens the store page and asks no more.
		for (int start = 1; start <= 5; start++) {
			main = startMain();
		}
		main.onBackPressed();
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("Rate 5 Star", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Rate 5 Star starts a VIEW intent at the store's page for the app's own package.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dalrotra.cricket", store.getDataString());
		// After five more starts another prompt would be due, so reset clears the earlier dialog;
		// a null result then means no new dialog was made.
		for (int start = 1; start <= 5; start++) {
			main = startMain();
		}
		ShadowAlertDialog.reset();
		main.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuSharesTheServedTextRatesAndOpensSettings() throws Exception {
		InstantMainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.menu_share);
		// Share goes through a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT. Its text
		// comes from the config the app was served.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Follow every ball of the Tri-Nation Sixes Cup with Cricket Live Score.", share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(main).clickMenuItem(R.id.menu_rateus);
		assertEquals("market://details?id=com.dalrotra.cricket", shadowOf(main).getNextStartedActivity().getDataString());

		shadowOf(main).clickMenuItem(R.id.menu_settings);
		// Settings is checked by starting the next launched activity as SettingsActivity.
		startNext(main, SettingsActivity.class);
	}

	// ----------------------------------------------------------------------------- helpers


	/** Lets the drawer's slide run to its end: its frames advance only as the window draws. */
	private static void settle(Activity activity) {
		// Sixty frames of 16 ms, about a second. Each frame advances the main looper's clock and
		// then draws the decor view so the drawer's animation takes its next step.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			activity.getWindow().getDecorView().draw(new Canvas());
		}
	}

	private static View content(Activity main) {
		return main.findViewById(R.id.content_frame);
	}

	/**
	 * The fragment currently in the content frame, which each drawer item replaces.
	 */
	private static Fragment fragment(InstantMainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * Walks the adapter, not the laid-out children, so rows scrolled out of view still count.
	 * Every item is expected to be a NavigationItem.
	 */
	private static List<String> drawerLabels(InstantMainActivity main) {
		ListView drawer = main.findViewById(R.id.left_drawer);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			labels.add(((NavigationItem) drawer.getAdapter().getItem(i)).getContentTitle());
		}
		return labels;
	}

	private static void openDrawer(InstantMainActivity main) {
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false); // no slide: the test clock does not run
		// Runs the layout and callbacks that opening the drawer posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the drawer and taps the edit button of the section with this header. */
	private static void editSection(InstantMainActivity main, String header) {
		openDrawer(main);
		ListView drawer = main.findViewById(R.id.left_drawer);
		// Only laid-out children are searched, so the header's row must be on screen. If no header
		// matches, the AssertionError below names the missing section.
		for (int i = 0; i < drawer.getChildCount(); i++) {
			View row = drawer.getChildAt(i);
			if (shows(row.findViewById(R.id.rlayout_navigation_header), header)) {
				row.findViewById(R.id.img_edit_btn).performClick();
				return;
			}
		}
		throw new AssertionError("no section " + header);
	}

	private static View row(ListView list, int position) {
		// Idles first so the list has laid out its latest data. The child index is the adapter
		// position minus the first visible one; it is null for a row scrolled out of view.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	private static CheckBox rowBox(ListView list, int position, int id) {
		return row(list, position).findViewById(id);
	}

	private static void tapRow(ListView list, int position) {
		// The position is passed as the id too, so a listener reading either value sees the same
		// number.
		list.performItemClick(row(list, position), position, position);
	}

	private static void tapTeam(ListView list, String name) {
		// Matches by the name shown in the row, so it works whatever order the picker sorts the
		// teams into.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(rowText(list, i, R.id.txt_league_team_name))) {
				row(list, i).findViewById(R.id.ll_team_select_name_parent).performClick();
				return;
			}
		}
		throw new AssertionError("no team " + name);
	}

	private static void search(Activity picker, String text) {
		Toolbar toolbar = picker.findViewById(R.id.toolbar);
		// The SearchView is the action view of the toolbar's search item. Passing false to
		// setQuery changes the text without submitting it.
		SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
		search.setQuery(text, false);
	}

	/** Hands the finished picker's result to the main screen, as the system does. */
	private static void returnResult(InstantMainActivity main, Activity picker) {
		// The picker's own starting intent serves as the request, and its result code and data are
		// read from the picker's shadow.
		shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
