/*
 * Drives the app from its main activity through the NEWS drawer item and checks the category tabs,
 * each category's story page, the story pager a tap opens, the failure panels with their retry,
 * and the request sent again after a refused token. Each test starts the app afresh with
 * AppHarness.startMain and then waits with idleUntil for each asynchronous load before asserting
 * on shown text through shows. Category pages are found in the news ViewPager by their category id
 * used as view tag, and story pages by the tag FragmentPagerAdapter gives its fragments. Both page
 * and storyPage poll until the view exists, so they can be called before the load has finished.
 */
package com.dalrotra.cricket;

import static com.dalrotra.cricket.AppHarness.idleUntil;
import static com.dalrotra.cricket.AppHarness.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** The news tab and the story pager, from the app's start against the feed stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Test
	public void newsTabShowsServedCategoriesAndFirstCategoryStories() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		AppHarness.openDrawerItem(main, "NEWS");
		TabLayout tabs = main.findViewById(R.id.tabLayout);
		// The tabs come from the news config request made after the drawer item opens, so the test
		// waits for them; exactly two are expected, in the order served.
		idleUntil("the news categories", () -> tabs.getTabCount() == 2);
		assertEquals("Top Stories", tabs.getTabAt(0).getText().toString());
		assertEquals("Tri-Nation Cup", tabs.getTabAt(1).getText().toString());
		// Tag "12" is the first category's id, the same id that appears in the getlist request
		// checked in the last test.
		View first = page(main, "12");
		idleUntil("the first category's stories", () -> shows(first, "England take the chase to the last over"));
		assertTrue(shows(first, "Winter Sixes Trophy ends in New Zealand's favour"));
		// A story from the second category (id 13) must not appear on the first category's page.
		assertFalse(shows(first, "India open with a two-run win"));
	}

	@Test
	public void tapOpensStoryPagerAtThatStoryAndNextMovesToTheFollowingOne() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		AppHarness.openDrawerItem(main, "NEWS");
		View second = page(main, "13");
		// The click below at position 1 (id 1) picks the second story of category 13, and the
		// pager is expected to open at that position.
		idleUntil("the second category's stories", () -> shows(second, "Final set for Eden Park Oval"));
		((ListView) second.findViewById(R.id.match_list)).performItemClick(null, 1, 1);

		// startNext takes the activity the click asked for, so the pager's current item must
		// already equal the tapped position, 1.
		NewsDetailsActivity details = AppHarness.startNext(main, NewsDetailsActivity.class);
		ViewPager pager = details.findViewById(R.id.vpager_news_details);
		assertEquals(1, pager.getCurrentItem());
		View story = storyPage(details, 1);
		assertTrue(shows(story, "Final set for Eden Park Oval"));
		idleUntil("the story text", () -> shows(story, "Tickets are sold out."));
		Menu menu = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu();
		// The two arrows are waited for together because the toolbar menu may not be built yet
		// when the page shows; on a middle story both must be present.
		idleUntil("both arrows", () -> menu.findItem(R.id.menu_prev) != null && menu.findItem(R.id.menu_next) != null);

		// Next moves from position 1 to 2, the last story of this category, so afterwards the next
		// arrow must disappear while the previous arrow stays.
		menu.performIdentifierAction(R.id.menu_next, 0);
		idleUntil("the following story", () -> pager.getCurrentItem() == 2);
		View next = storyPage(details, 2);
		assertTrue(shows(next, "Spin to decide the final, says Yadav"));
		idleUntil("its text", () -> shows(next, "India will name an unchanged side."));
		idleUntil("no next arrow on the last story", () -> menu.findItem(R.id.menu_next) == null);
		assertNotNull(menu.findItem(R.id.menu_prev));

		// A shared list that no longer holds the position: the story handed over is shown alone.
		NewsDetailsActivity.setListData(new ArrayList<>());
		// Copying the details intent keeps every other extra and replaces only the position, with
		// 0, which the list emptied above cannot provide.
		Intent again = new Intent(details.getIntent()).putExtra("Constants.INTENT_EXTRA_SELECTED_POSITION", 0);
		NewsDetailsActivity alone = Robolectric.buildActivity(NewsDetailsActivity.class, again).setup().get();
		assertEquals(1, ((ViewPager) alone.findViewById(R.id.vpager_news_details)).getAdapter().getCount());
	}

	@Test
	public void failedConfigAndFailedCategoryShowTheirOwnPanelsAndRetryLoadsThem() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		// The failing path is held in an AtomicReference so that the relay's lambda, given once,
		// follows each later set; it starts by failing the config request.
		AtomicReference<String> failing = new AtomicReference<>("/news/config");
		// A target that contains the failing path is mapped to null, which the test relies on to
		// make that request fail; the latch starts at zero, so it is already open.
		AppHarness.relay(t -> t.contains(failing.get()) ? null : t, new CountDownLatch(0));
		AppHarness.openDrawerItem(main, "NEWS");
		View panel = main.findViewById(R.id.ll_no_network_main);
		// With the config failing no tabs can be built, so the whole-screen panel and its own text
		// are expected.
		idleUntil("the no-data panel", () -> shows(panel, "NO DATA PRESENT"));

		// Before the retry the failure moves to category 13's list, so the config and category 12
		// now load and only the second page fails.
		failing.set("/news/getlist?id=13");
		panel.findViewById(R.id.ll_no_network_refresh_layout).performClick();
		View first = page(main, "12");
		View second = page(main, "13");
		idleUntil("the failed category's panel", () -> shows(second, "COMING SOON..."));
		idleUntil("the other category's stories", () -> shows(first, "England take the chase to the last over"));
		assertFalse(shows(first, "COMING SOON..."));
		// The whole-screen panel must clear once the config loads on the retry.
		assertFalse(shows(panel, "NO DATA PRESENT"));

		// No request path contains this text, so from now on every request goes through.
		failing.set("nothing");
		// Each category page has its own refresh layout; clicking the one on the second page
		// reloads only that category.
		second.findViewById(R.id.ll_no_network_refresh_layout).performClick();
		idleUntil("the failed category's stories", () -> shows(second, "India open with a two-run win"));
		assertFalse(shows(second, "COMING SOON..."));
	}

	@Test
	public void refusedTokenIsRetriedAndAcceptedOnEveryNewsFeed() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		// The first request of each feed loses its token: the stand-in answers with its time, and the
		// app must ask again with a token from it.
		Set<String> refused = ConcurrentHashMap.newKeySet();
		List<String> seen = AppHarness.relay(t -> {
			// Strips a trailing requestid parameter (after ? or &, digits up to the end) so all
			// tries of one feed share a key; e.g. /news/getlist?id=12&requestid=55 gives
			// /news/getlist?id=12.
			String feed = t.replaceFirst("[?&]requestid=\\d+$", "");
			// Set.add returns true only the first time, so only a feed's first request is replaced
			// by the bare feed, without its requestid; later requests pass unchanged.
			return refused.add(feed) ? feed : t;
		}, new CountDownLatch(0));
		AppHarness.openDrawerItem(main, "NEWS");
		View first = page(main, "12");
		idleUntil("the first category's stories", () -> shows(first, "England take the chase to the last over"));
		((ListView) first.findViewById(R.id.match_list)).performItemClick(null, 0, 0);
		View story = storyPage(AppHarness.startNext(main, NewsDetailsActivity.class), 0);
		idleUntil("the story text", () -> shows(story, "The hosts chose to bat and set a modest target on a slow surface."));
		// The three feeds lie on the path the test takes: the config, category 12's list, and the
		// details of story 101, the one tapped at position 0.
		for (String feed : new String[] {"/news/config", "/news/getlist?id=12", "/news/getdeatils?id=101"}) {
			// The prefix includes the separator a parameter would follow, & when the feed already
			// has a query and ? otherwise, so id=12& cannot match a target for id=120; exactly two
			// matches are required per feed.
			assertEquals(feed, 2, seen.stream().filter(t -> t.startsWith(feed + (feed.contains("?") ? "&" : "?"))).count());
		}
	}

	private static View page(InstantMainActivity main, String categoryId) throws InterruptedException {
		// Pages are added only after the categories load, so the view tagged with the id is waited
		// for before it is returned.
		ViewPager pager = main.findViewById(R.id.vpager_newsdata);
		idleUntil("page " + categoryId, () -> pager.findViewWithTag(categoryId) != null);
		return pager.findViewWithTag(categoryId);
	}

	/** The view of the story pager's page at this position (FragmentPagerAdapter's fragment tag). */
	private static View storyPage(NewsDetailsActivity details, int position) throws InterruptedException {
		// FragmentPagerAdapter tags a fragment "android:switcher:" + pager id + ":" + item id, and
		// with the default item ids equal to positions, position 2 ends in ":2".
		String tag = "android:switcher:" + R.id.vpager_news_details + ":" + position;
		idleUntil("story page " + position, () -> details.getSupportFragmentManager().findFragmentByTag(tag) != null);
		Fragment fragment = details.getSupportFragmentManager().findFragmentByTag(tag);
		return fragment.getView();
	}

}
