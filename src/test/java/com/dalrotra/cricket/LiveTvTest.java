/*
 * Drives the Live TV paths of the app end to end against the local feed server. It covers the
 * channel list and its cache, the no-data panel, and each way a channel plays: one link, a chooser
 * of links, or a link found in a web page. It also covers the install prompts for missing apps and
 * the update prompt. Each test starts from the splash screen through AppHarness, taps rows as a
 * person would, and checks the intents the app starts and the dialogs it shows; some tests change
 * the feed's state with control hooks and restore it afterwards.
 */
package com.dalrotra.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotra.cricket.entity.LinkfromPagehandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

	/**
	 * The tests register this player activity as installed and expect it as the target of stream
	 * intents.
	 */
	private static final ComponentName PLAYER = new ComponentName("com.example.streamplayer", "com.example.streamplayer.PlayActivity");

	@Test
	public void liveTvTabShowsTheServedChannelsAndASecondOpenOrARefreshReadsTheCacheWhileTheVersionHolds() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		ListView list = openLiveTv(main);
		assertEquals(List.of("Stadium Feed", "Cricket Plus", "Web Stream", "Match Page", "Backup Page", "Partner Page"), names(list));

		// The relay goes in after the first load, so it sees only what the second open and the
		// refresh ask for. A latch at zero holds nothing, and identity changes nothing.
		List<String> asked = AppHarness.relay(UnaryOperator.identity(), new CountDownLatch(0));
		list = openLiveTv(main);
		assertEquals(6, names(list).size());
		// Only the version was asked for, so with the version unchanged the six channels came from
		// the cache.
		assertEquals(List.of("/tv/version"), asked);

		shadowOf(main).clickMenuItem(R.id.action_refresh);
		// Waits for the second version request and for the indicator to hide, so the refresh has
		// finished.
		AppHarness.idleUntil("the refresh", () -> asked.size() == 2 && main.findViewById(R.id.refresh_indicator).getVisibility() == View.GONE);
		assertEquals(List.of("/tv/version", "/tv/version"), asked);
	}

	@Test
	public void watchLiveOnALiveMatchScorecardListsTheChannels() throws Exception {
		// Puts the feed's state back to its start, since the server process outlives each test.
		AppHarness.feedControl("reset");
		InstantMainActivity main = AppHarness.startMain();
		ListView matches = main.findViewById(R.id.live_match_list);
		// Rows appear only after the live match data arrives, so the tap waits for one.
		AppHarness.idleUntil("the live match", () -> matches.getAdapter() != null && matches.getAdapter().getCount() > 0);
		matches.performItemClick(null, 0, 0);
		InstantScorecardActivity scorecard = AppHarness.startNext(main, InstantScorecardActivity.class);
		TextView watch = scorecard.findViewById(R.id.watchnow_btn);
		AppHarness.idleUntil("the scorecard", () -> scorecard.findViewById(R.id.main_container).getVisibility() == View.VISIBLE);
		assertEquals("WATCH LIVE", watch.getText().toString());

		watch.performClick();
		InstantLiveInPlayerActivity tv = AppHarness.startNext(scorecard, InstantLiveInPlayerActivity.class);
		ListView list = tv.findViewById(R.id.list_view);
		AppHarness.idleUntil("the channels", () -> list.getChildCount() > 0);
		assertEquals(6, names(list).size());
	}

	@Test
	public void liveTvWithoutServerShowsTheNoDataPanelAndItsRetryLoadsTheChannels() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		// Rerouted after the main screen is up, so startup loads normally and only the Live TV
		// load fails.
		AppHarness.proxyToClosedPort();
		AppHarness.openDrawerItem(main, "LIVE TV");
		View panel = main.findViewById(R.id.ll_no_network_main);
		AppHarness.idleUntil("the no-data panel", () -> panel.getVisibility() == View.VISIBLE);
		assertTrue(AppHarness.shows(panel, "NO DATA PRESENT"));

		// Points the app back at the feed server, which also rebuilds the request queue before the
		// retry tap.
		AppHarness.feed();
		main.findViewById(R.id.ll_no_network_refresh_layout).performClick();
		ListView list = main.findViewById(R.id.list_view);
		AppHarness.idleUntil("the channels", () -> list.getChildCount() == 6);
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void oneLinkChannelStartsTheInstalledPlayerWithItsUrlAndAWebLinkTheBrowser() throws Exception {
		// Without the player registered, the app takes the install prompt path instead of starting
		// it.
		installPlayer();
		InstantMainActivity main = AppHarness.startMain();
		ListView list = openLiveTv(main);
		tap(list, "Cricket Plus");
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(PLAYER, play.getComponent());
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertTrue(play.getDataString(), play.getDataString().endsWith("/live/ch2.m3u8"));
		assertEquals(play.getDataString(), play.getStringExtra("data_url"));
		// The name extra is built from the channel name and the text of its link.
		assertEquals("Cricket Plus - Cricket Plus [1]", play.getStringExtra("name"));

		tap(list, "Web Stream");
		Intent browse = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		// No component is set, so the system picks the handler for the web page.
		assertNull(browse.getComponent());
		assertTrue(browse.getDataString(), browse.getDataString().endsWith("/page/watch1"));
	}

	@Test
	public void oneLinkChannelWithoutItsPlayerOffersToInstallIt() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		ListView list = openLiveTv(main);
		tap(list, "Cricket Plus");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Player Required", shadowOf(dialog).getTitle().toString());
		assertEquals("Install the stream player to watch this channel", shadowOf(dialog).getMessage().toString());
		// The positive button opens the store page of the player's package.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.example.streamplayer", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void severalLinksOpenTheChooserWhoseRowPlaysThatLink() throws Exception {
		installPlayer();
		InstantMainActivity main = AppHarness.startMain();
		tap(openLiveTv(main), "Stadium Feed");
		MediaIntermediateScreen chooser = AppHarness.startNext(main, MediaIntermediateScreen.class);
		// The chooser is titled with the channel name and lists one row per link.
		assertEquals("Stadium Feed", chooser.getSupportActionBar().getTitle().toString());
		ListView links = chooser.findViewById(R.id.live_tv_links_list);
		AppHarness.idleUntil("the links", () -> links.getChildCount() == 2);
		assertEquals(List.of("HD", "SD"), names(links));

		tap(links, "SD");
		Intent play = shadowOf(chooser).getNextStartedActivity();
		assertEquals(PLAYER, play.getComponent());
		assertTrue(play.getDataString(), play.getDataString().endsWith("/live/ch1-sd.m3u8"));
		assertEquals("Stadium Feed - SD", play.getStringExtra("name"));
		// Up must both be handled and finish the chooser.
		assertTrue("Up leaves the chooser", shadowOf(chooser).clickMenuItem(android.R.id.home) && chooser.isFinishing());
	}

	@Test
	public void pageLinkPlaysTheStreamFoundInThePageAndAPageWithoutOneToasts() throws Exception {
		installPlayer();
		InstantMainActivity main = AppHarness.startMain();
		ListView list = openLiveTv(main);
		tap(list, "Match Page");
		LinkFromWebPage page = AppHarness.startNext(main, LinkFromWebPage.class);
		// The page is fetched and searched off the main thread, so the test polls until the player
		// is started.
		AppHarness.idleUntil("the player", () -> shadowOf(page).peekNextStartedActivity() != null);
		Intent play = shadowOf(page).getNextStartedActivity();
		assertEquals(PLAYER, play.getComponent());
		assertTrue(play.getDataString(), play.getDataString().endsWith("/live/ch1.m3u8"));
		assertTrue("Up leaves the page link", shadowOf(page).clickMenuItem(android.R.id.home) && page.isFinishing());
		// A quoted match that is not a link, with no single quote after it, does not end the search.
		LinkfromPagehandler found = new LinkfromPagehandler("m3u8");
		found.parseData("<video src=\"ch2.m3u8\"></video><a href=\"http://tv.test/live/ch1.m3u8\">Watch</a>");
		assertEquals("http://tv.test/live/ch1.m3u8", found.getUrlsInPage().get(1));

		tap(list, "Backup Page");
		LinkFromWebPage empty = AppHarness.startNext(main, LinkFromWebPage.class);
		// A page with no stream gives a toast and closes its screen without starting anything.
		AppHarness.idleUntil("the toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals("Not able to play video. Please try other link", ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isFinishing());
		assertNull(shadowOf(empty).getNextStartedActivity());
	}

	@Test
	public void pageLinkWhoseAppIsMissingOffersThatAppWithItsDefaultTitle() throws Exception {
		installPlayer();
		// Installed two hours ago: past the page helper's default delay of one hour.
		WatchCricketApp.getDefaultPref().edit().putLong("installedTimeInMills", System.currentTimeMillis() - 2 * 3600_000L).commit();
		InstantMainActivity main = AppHarness.startMain();
		ListView list = openLiveTv(main);
		// The page answers once its screen is up, as over a real network: an answer before the
		// screen's first layout finds no window for the dialog (PlayerLaunchUtility.createAppInstall).
		CountDownLatch screenUp = new CountDownLatch(1);
		AppHarness.relay(UnaryOperator.identity(), screenUp);
		tap(list, "Partner Page");
		LinkFromWebPage page = AppHarness.startNext(main, LinkFromWebPage.class);
		// Released only after startNext has set the screen up, so the page's answer arrives once a
		// window exists.
		screenUp.countDown();
		AppHarness.idleUntil("the page's answer",
				() -> ShadowAlertDialog.getLatestAlertDialog() != null || shadowOf(page).peekNextStartedActivity() != null);
		assertNull("played without the app", shadowOf(page).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("App Required", shadowOf(dialog).getTitle().toString());
		assertEquals("Install the page helper to open this page", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.example.pagehelper", shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void newerAppUpdateVersionShowsTheUpdatePromptOnAChannelTap() throws Exception {
		// Sets the served update version to 2; the finally block puts it back to 1, so later tests
		// in the same JVM see no update.
		AppHarness.feedControl("update?version=2");
		try {
			InstantMainActivity main = AppHarness.startMain();
			// The prompt appears on the channel tap, before anything plays.
			tap(openLiveTv(main), "Cricket Plus");
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("New version available", shadowOf(dialog).getTitle().toString());
			assertEquals("Faster scorecards and a new commentary view.", shadowOf(dialog).getMessage().toString());
			assertEquals("Not Now", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent update = shadowOf(main).getNextStartedActivity();
			// The positive button opens the update's link, here a page of the feed.
			assertTrue(update.getDataString(), update.getDataString().endsWith("/page/about"));
		} finally {
			AppHarness.feedControl("update?version=1");
		}
	}

	/** Opens the Live TV drawer item and waits for its channels, with the refresh indicator gone. */
	private static ListView openLiveTv(InstantMainActivity main) throws Exception {
		AppHarness.openDrawerItem(main, "LIVE TV");
		ListView list = main.findViewById(R.id.list_view);
		View indicator = main.findViewById(R.id.refresh_indicator);
		// Both conditions must hold, rows shown and the refresh indicator hidden, so the load has
		// ended.
		AppHarness.idleUntil("the channels", () -> list.getChildCount() > 0 && indicator.getVisibility() == View.GONE);
		return list;
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		// Counts only the rows laid out on screen, not the adapter's count.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_view_name)).getText().toString());
		}
		return names;
	}

	/** Taps the shown row with this name, as a person would. */
	private static void tap(ListView list, String name) {
		int position = names(list).indexOf(name);
		assertTrue("no row " + name, position >= 0);
		// The child index is used as the adapter position, which holds while the list is scrolled
		// to its top.
		list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device has the stream player, as its package manager tells. */
	private static void installPlayer() throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Registers the activity and a filter for VIEW of http URLs in the default category, so
		// the app's package queries and intent resolution find it.
		pm.addActivityIfNotPresent(PLAYER);
		IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		view.addCategory(Intent.CATEGORY_DEFAULT);
		view.addDataScheme("http");
		pm.addIntentFilterForActivity(PLAYER, view);
	}


}
