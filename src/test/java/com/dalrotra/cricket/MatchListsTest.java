/*
 * Tests the match lists end to end and some of their parts on their own. End to end, it covers the
 * live tab and its scorecard launch, the live tab's error and retry, the series and team pagers,
 * and the empty-page messages driven by series dates. On their own, it covers MatchesList's
 * computed status text, MatchGalleyAdapter binding into recycled rows, and PointsTableAdapter when
 * a logo answers late. Screen tests start the main activity and poll for text with idleUntil. Unit
 * tests parse hand-built JSON and call getView directly. The 360x800 dp qualifier gives the lists
 * room to lay out several rows, so row() can find them as children.
 */
package com.dalrotra.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.dalrotra.cricket.adapter.MatchGalleyAdapter;
import com.dalrotra.cricket.adapter.PointsTableAdapter;
import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.MatchTeam;
import com.dalrotra.cricket.entity.MatchesItem;
import com.dalrotra.cricket.entity.MatchesList;
import com.dalrotra.cricket.entity.PointsTableData;
import com.dalrotra.cricket.util.CricUtility;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.VolleySingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The match lists: the live tab, the series pages and the team pages, against the feed stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MatchListsTest {

	@Test
	public void liveTabShowsServedMatchesAndTapOpensScorecardOfThatMatch() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		AppHarness.openDrawerItem(main, "LIVE");
		// The list of the matches fragment that LIVE puts in the content frame.
		ListView list = main.findViewById(R.id.live_match_list);
		// The first request has no token: the list comes only from the retry with the server's time.
		AppHarness.idleUntil("the live list", () -> AppHarness.shows(list, "ENGLAND WON BY 9 WICKETS"));

		// Served order: the live match, the upcoming one, then the ended ones, newest first.
		View live = row(list, 0), upcoming = row(list, 1), ended = row(list, 2);
		assertTrue(AppHarness.shows(live, "England") && AppHarness.shows(live, "India"));
		// Only the live match shows the live marker; the ended one hides it.
		assertEquals(View.VISIBLE, live.findViewById(R.id.live_txt).getVisibility());
		assertEquals(View.GONE, ended.findViewById(R.id.live_txt).getVisibility());
		assertTrue(AppHarness.shows(ended, "ENG: 27/1 (2.5)"));
		assertTrue(AppHarness.shows(ended, "2nd Match, TNSC"));
		assertTrue(AppHarness.shows(row(list, 3), "INDIA WON BY 1 RUN"));

		// Tapping the live row starts the scorecard activity. Its intent carries the match's
		// scorecard and commentary URLs, its status and both teams.
		list.performItemClick(live, 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(InstantScorecardActivity.class.getName(), intent.getComponent().getClassName());
		// The URL itself is the failure message, so a mismatch prints what was actually sent.
		assertTrue(intent.getStringExtra("scorecardUrl"), intent.getStringExtra("scorecardUrl").contains("/scorecard/eng_ind_tnsc_3?"));
		assertTrue(intent.getStringExtra("commentryUrl"), intent.getStringExtra("commentryUrl").contains("/commentary/eng_ind_tnsc_3?"));
		assertTrue(String.valueOf(intent.getStringExtra("FULL_COMMENTRY_BASE")).endsWith("/fc/"));
		assertEquals("Play in Progress", intent.getStringExtra("match status"));
		assertEquals("ENG", ((MatchTeam) intent.getSerializableExtra("team1")).getTeamShortName());
		assertEquals("4", ((MatchTeam) intent.getSerializableExtra("team2")).getid());

		// An upcoming match only says when it starts.
		list.performItemClick(upcoming, 1, 1);
		// An upcoming match starts no activity. Its toast repeats the row's own start text with
		// "Match " in front.
		assertNull(shadowOf(main).getNextStartedActivity());
		String starts = ((TextView) upcoming.findViewById(R.id.team1_score)).getText().toString();
		assertTrue(starts, starts.startsWith("Starts "));
		assertEquals("Match " + starts, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void liveTabShowsNoDataPanelOnNetworkErrorAndItsRetryReloads() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		ListView list = main.findViewById(R.id.live_match_list);
		AppHarness.idleUntil("the live list", () -> list.getAdapter().getCount() > 0);
		View panel = main.findViewById(R.id.ll_no_network_main);

		// Requests now fail to connect, so the refresh menu ends in the no-data panel.
		AppHarness.proxyToClosedPort();
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		AppHarness.idleUntil("the error panel", () -> AppHarness.shows(panel, "NO DATA PRESENT"));

		// Points requests back at the feed before the retry is tapped.
		AppHarness.feed();
		main.findViewById(R.id.ll_no_network_refresh_layout).performClick();
		// The panel is hidden as soon as the retry is tapped, before the reload answers.
		assertEquals(View.GONE, panel.getVisibility());
		// The rows stay on screen through the error: the reload has ended when its indicator hides.
		View indicator = main.findViewById(R.id.refresh_indicator);
		AppHarness.idleUntil("the reload", () -> indicator.getVisibility() == View.GONE);
		assertEquals(View.GONE, panel.getVisibility());
		assertTrue(AppHarness.shows(list, "ENGLAND WON BY 9 WICKETS"));
	}

	@Test
	public void seriesPageShowsRecentMatchesAndPointsTable() throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		AppHarness.openDrawerItem(main, "Tri-Nation Sixes Cup");
		ViewPager pager = main.findViewById(R.id.vpager_competion_details);
		// Three pages for a series, with the points table last.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("POINTS TABLE", pager.getAdapter().getPageTitle(2));
		View recent = page(pager, 0);
		ListView matches = recent.findViewById(R.id.match_list);
		AppHarness.idleUntil("recent matches", () -> AppHarness.shows(matches, "INDIA WON BY 1 RUN"));
		// Started matches only, newest first: the live one, then the two ended ones.
		assertEquals(3, matches.getAdapter().getCount());
		assertTrue(AppHarness.shows(row(matches, 1), "ENGLAND WON BY 9 WICKETS"));

		// A ViewPager keeps only one page on each side of the current one, so the third page
		// exists only after moving to it; its list is then found through the activity.
		pager.setCurrentItem(2);
		ListView table = main.findViewById(R.id.list_league_standings);
		// Three teams, one row each, so the table has loaded once three children are laid out.
		AppHarness.idleUntil("points table", () -> table.getChildCount() == 3);
		// England and India won one each (England by the better net run rate), Australia lost both.
		View first = row(table, 0);
		assertTrue(AppHarness.shows(first, "Tri-Nation Sixes Cup"));
		assertEquals("England", text(first, R.id.txt_standings_teamname));
		assertEquals("1", text(first, R.id.txt_standings_rank));
		assertEquals("2", text(first, R.id.txt_standings_points));
		// The net run rate is shown in the goal-difference view, signed with a leading "+".
		assertTrue(text(first, R.id.txt_standings_goal_diff).startsWith("+"));
		View last = row(table, 2);
		// Only the first row shows the competition header; later rows hide it.
		assertEquals(View.GONE, last.findViewById(R.id.llayout_league_standings_header).getVisibility());
		assertEquals("Australia", text(last, R.id.txt_standings_teamname));
		assertEquals("2", text(last, R.id.txt_standings_played));
		assertEquals("2", text(last, R.id.txt_standings_loss));
		assertEquals("0", text(last, R.id.txt_standings_points));

		// The refresh menu reloads the page shown and then hides its indicator.
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		View indicator = main.findViewById(R.id.pg_refresh_indicator);
		assertEquals(View.VISIBLE, indicator.getVisibility());
		AppHarness.idleUntil("the refresh to end", () -> indicator.getVisibility() == View.GONE);

		// A tap on an ended match opens its scorecard, with the full-commentary base (S6).
		pager.setCurrentItem(0);
		matches.performItemClick(row(matches, 1), 1, 1);
		// startNext creates the scorecard from the intent the tap launched; the scorecard then
		// loads the match that intent names.
		InstantScorecardActivity scorecard = AppHarness.startNext(main, InstantScorecardActivity.class);
		assertTrue(scorecard.getIntent().getStringExtra("scorecardUrl").contains("/scorecard/aus_eng_tnsc_2?"));
		assertTrue(String.valueOf(scorecard.getIntent().getStringExtra("FULL_COMMENTRY_BASE")).endsWith("/fc/"));
		View screen = scorecard.getWindow().getDecorView();
		AppHarness.idleUntil("the scorecard", () -> AppHarness.shows(screen, "England won by 9 wickets"));
	}

	@Test
	public void teamPageShowsItsRecentAndUpcomingMatches() throws Exception {
		// Its rows open the scorecard as the series pages do: the same downloader's onItemClick.
		InstantMainActivity main = AppHarness.startMain();
		AppHarness.openDrawerItem(main, "India");
		ViewPager pager = main.findViewById(R.id.vpager_competion_details);
		// A team page has no points table, so it has two pages.
		assertEquals(2, pager.getAdapter().getCount());
		ListView recent = page(pager, 0).findViewById(R.id.match_list);
		ListView upcoming = page(pager, 1).findViewById(R.id.match_list);
		// Both pages can be read without moving the pager, because the next page is kept alongside
		// the current one.
		AppHarness.idleUntil("India's matches", () -> AppHarness.shows(recent, "INDIA WON BY 1 RUN")
				&& AppHarness.shows(upcoming, "Final"));
		assertEquals(2, recent.getAdapter().getCount());
		assertEquals(1, upcoming.getAdapter().getCount());
	}

	@Test
	public void seriesEmptyListMessagesFollowTheSeriesDates() throws Exception {
		// Stored as the series picker stores them; the dates are read as midnight in India.
		LocalDate india = LocalDate.now(ZoneOffset.ofHoursMinutes(5, 30));
		// Two entries share the same id but differ in name and dates. Opening each by name gets a
		// different message, so the pages follow the stored dates, not the id.
		AppConfigData.setSelectedLeagueJson("[" + series("1203", "Starts Tomorrow", india.plusDays(1), india.plusDays(30))
				+ "," + series("1203", "Starts Later", india.plusDays(3), india.plusDays(30))
				+ "," + series("1202", "Played Out", india.minusDays(16), india.minusDays(11)) + "]");
		InstantMainActivity main = AppHarness.startMain();

		AppHarness.openDrawerItem(main, "Starts Tomorrow");
		ViewPager pager = main.findViewById(R.id.vpager_competion_details);
		// Within a day of the start: no retry icon, as the panel tells no error.
		AppHarness.idleUntil("today's message", () -> AppHarness.shows(page(pager, 0), "Matches Starts Today. Please visit after sometime."));
		assertEquals(View.GONE, page(pager, 0).findViewById(R.id.img_no_refreh).getVisibility());
		// The upcoming page is empty too, but the series has not ended: no message once it has loaded.
		pager.setCurrentItem(1);
		// The refresh reloads the page now shown. Waiting for its indicator to hide makes sure the
		// upcoming page's load has answered before its panel is read.
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		View indicator = main.findViewById(R.id.pg_refresh_indicator);
		AppHarness.idleUntil("the upcoming page", () -> indicator.getVisibility() == View.GONE);
		assertEquals(View.GONE, page(pager, 1).findViewById(R.id.ll_no_network_main).getVisibility());

		AppHarness.openDrawerItem(main, "Starts Later");
		ViewPager later = main.findViewById(R.id.vpager_competion_details);
		// The start is three calendar days ahead in India, yet the message says 2 days, so the
		// count shown here is one less than the calendar difference.
		AppHarness.idleUntil("days to go", () -> AppHarness.shows(page(later, 0), "No Matches right Now.\n\nMatches Starts in 2 days."));

		AppHarness.openDrawerItem(main, "Played Out");
		ViewPager played = main.findViewById(R.id.vpager_competion_details);
		ListView recent = page(played, 0).findViewById(R.id.match_list);
		// This series ended eleven days ago, so its empty upcoming page gives the played-out
		// message, while its recent page holds two matches.
		AppHarness.idleUntil("played out", () -> AppHarness.shows(page(played, 1), "All the matches has been played. No Upcomming matches")
				&& recent.getAdapter().getCount() == 2);
		// Its recent page has matches, so the dates play no part there.
		assertEquals(View.GONE, page(played, 0).findViewById(R.id.ll_no_network_main).getVisibility());
	}

	@Test
	public void matchStatusPriorityAndUpcomingDateText() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The default zone is set to GMT so the GMT match times print unchanged. The finally
		// restores it so other tests keep their zone.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
		try {
			DateTimeFormatter day = DateTimeFormatter.ofPattern("M/d/yyyy");
			// Today is taken in UTC to agree with the GMT default, so the parser's Today and
			// Tomorrow line up with these dates.
			LocalDate today = LocalDate.now(ZoneOffset.UTC);
			MatchesList list = new MatchesList();
			// Eight array entries go in, one of them a bare string. Seven items come back, so an
			// entry that is not an object is skipped and the rest keep their order.
			list.parseData("[" + match("Match Ended", "England won by 9 wickets", "ENG need 3 runs", "", "", "3/14/2030", "09:30")
					+ "," + match("Play in Progress", "", "ENG need 3 runs", "3", "bat", "3/14/2030", "09:30")
					+ ",\"not a match\"," + match("Play in Progress", "", "", "3", "bat", "3/14/2030", "09:30")
					+ "," + match("", "", "", "3", "bowl", today.format(day), "18:05")
					+ "," + match("", "", "", "4", "bat", today.plusDays(1).format(day), "09:30")
					+ "," + match("", "", "", "4", "", "3/14/2030", "09:30")
					+ "," + match("", "", "", "", "", "14 March", "09:30") + "]");
			ArrayList<MatchesItem> items = list.getMatchList();
			assertEquals(7, items.size());
			// result, else equation, else status, else the toss, else when it begins
			assertEquals("ENGLAND WON BY 9 WICKETS", items.get(0).mcomputedMatchSatus);
			assertEquals("ENG NEED 3 RUNS", items.get(1).mcomputedMatchSatus);
			assertEquals("PLAY IN PROGRESS", items.get(2).mcomputedMatchSatus);
			assertEquals("TOSS WON BY ENGLAND & ELECTED TO BOWL", items.get(3).mcomputedMatchSatus);
			assertEquals("TOSS WON BY INDIA & ELECTED TO BAT", items.get(4).mcomputedMatchSatus);
			// For 3/14/2030 at 09:30, the day prints as "14 Mar Thu" and the time on the 12-hour
			// clock as "09:30 AM".
			assertEquals("Match begins 14 Mar Thu at 09:30 AM", items.get(5).mcomputedMatchSatus);
			// "14 March" does not parse as M/d/yyyy, so the text falls back to "Upcomming Match".
			assertEquals("Match begins Upcomming Match", items.get(6).mcomputedMatchSatus);
			// 18:05 GMT prints as 06:05 PM when the zone is GMT.
			assertEquals("Starts Today at 06:05 PM", items.get(3).getCommingUpString());
			assertEquals("Starts Tomorrow at 09:30 AM", items.get(4).getCommingUpString());

			// A noon kick-off, on the 24-hour clock.
			Date noon = Date.from(Instant.parse("2030-03-14T12:30:00Z"));
			// Both utility classes must read 12:30 as half past noon; read on a 12-hour clock, the
			// same digits would mean half past midnight.
			assertEquals(noon, Utility.getKikOffTime("2030-03-14T12:30:00"));
			assertEquals(noon, CricUtility.getKikOffTime("2030-03-14T12:30:00"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void matchRowShowsBattingSideScoreAndRecycledRowResetsFlags() throws Exception {
		// No config yet, so no flag URL: an id without a bundled flag gets the default one (S14).
		MatchesList list = new MatchesList();
		// Three matches: a live one with India batting, an ended one whose team ids have no
		// bundled flag, and one with no short names.
		list.parseData("[{\"teama\":\"England\",\"teamashort\":\"ENG\",\"teamaid\":\"3\",\"teamb\":\"India\",\"taembshort\":\"IND\","
				+ "\"teambid\":\"4\",\"curscore\":\"12/1 (2)\",\"curbatteam\":\"4\",\"status\":\"Play in Progress\"},"
				+ "{\"teama\":\"Ireland\",\"teamashort\":\"IRE\",\"teamaid\":\"98\",\"teamb\":\"Scotland\",\"taembshort\":\"SCO\","
				+ "\"teambid\":\"99\",\"curscore\":\"40/2 (5)\",\"curbatteam\":\"98\",\"status\":\"Match Ended\"},"
				+ "{\"teama\":\"Nepal\",\"teamaid\":\"97\",\"teamb\":\"Oman\",\"teambid\":\"96\",\"curscore\":\"7/0 (1)\",\"curbatteam\":\"97\"}]");
		// A bare ListView serves as the parent; getView is called directly, so no layout pass is
		// needed.
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		MatchGalleyAdapter adapter = new MatchGalleyAdapter(RuntimeEnvironment.getApplication(), 0);
		adapter.setLiveMatch(list.getMatchList());

		View row = adapter.getView(0, null, parent);
		// The score is prefixed with the batting side's short name, found by matching curbatteam 4
		// to team b's id.
		assertEquals("IND: 12/1 (2)", text(row, R.id.team1_score));
		assertEquals(View.VISIBLE, row.findViewById(R.id.live_txt).getVisibility());
		assertEquals(R.drawable.flag4, flag(row, R.id.away_team_flag));

		// Passing the row back as convertView returns the same view, so every field set for the
		// first match must be reset when the row is bound again.
		assertTrue(row == adapter.getView(1, row, parent));
		assertEquals("IRE: 40/2 (5)", text(row, R.id.team1_score));
		assertEquals(View.GONE, row.findViewById(R.id.live_txt).getVisibility());
		// Ids 98 and 99 have no bundled flag, so both flags fall back to the default instead of
		// keeping the earlier England and India flags.
		assertEquals(R.drawable.default_team_flag, flag(row, R.id.home_team_flag));
		assertEquals(R.drawable.default_team_flag, flag(row, R.id.away_team_flag));
		assertFalse(AppHarness.shows(row, "India"));

		assertTrue(row == adapter.getView(2, row, parent));
		assertEquals("no short name, no prefix", "7/0 (1)", text(row, R.id.team1_score));
	}

	@Test
	public void aRecycledPointsTableRowKeepsItsLogoWhenTheFormerTeamsLogoAnswersLate() throws Exception {
		AppHarness.startMain(); // the config gives the logo address
		CountDownLatch late = new CountDownLatch(1);
		// The relay holds the request for team 77's logo until the latch opens and then returns
		// null, the failing answer, while other targets pass unchanged. asked collects every
		// target requested.
		List<String> asked = AppHarness.relay(target -> {
			if (target.contains("/img/team/77.")) {
				try {
					// The wait is bounded so the request still ends if the latch is never counted
					// down.
					late.await(20, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return null;
			}
			return target;
		}, new CountDownLatch(0));
		AtomicBoolean answered = new AtomicBoolean();
		// The listener marks when team 77's request has finished, whether or not it failed, so the
		// test knows the late answer has been delivered.
		VolleySingleton.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
			if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains("/img/team/77.")) {
				answered.set(true);
			}
		});
		PointsTableData table = new PointsTableData();
		// One group holding England and Nepal, so the adapter has two rows.
		table.parseData("[{\"name\":\"Group A\",\"teamList\":[{\"name\":\"England\",\"id\":\"3\"},{\"name\":\"Nepal\",\"id\":\"77\"}]}]");
		PointsTableAdapter adapter = new PointsTableAdapter(RuntimeEnvironment.getApplication(), 0, "Cup");
		adapter.setData(table.getmGroupList());
		ListView parent = new ListView(RuntimeEnvironment.getApplication());

		// The row is first bound to England and waits until that logo has loaded.
		View row = adapter.getView(0, null, parent);
		AppHarness.idleUntil("England's logo", () -> logoLoaded(row));
		// The same view is then rebound to Nepal, which starts Nepal's held request.
		adapter.getView(1, row, parent);
		AppHarness.idleUntil("Nepal's logo asked for", () -> asked.stream().anyMatch(target -> target.contains("/img/team/77.")));
		adapter.getView(0, row, parent); // scrolled back: England's logo, from memory
		assertTrue(logoLoaded(row));
		late.countDown(); // Nepal's logo fails, late
		AppHarness.idleUntil("Nepal's answer", answered::get);
		assertTrue("England's logo stays", logoLoaded(row));
	}

	/** The row of a list at this adapter position, as laid out. */
	private static View row(ListView list, int position) {
		// Null when the position is not among the laid-out rows.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The view of a pager page; the pager adds the first pages in their order. */
	private static View page(ViewPager pager, int position) {
		return pager.getChildAt(position);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** True when the row shows a loaded logo, not the default one; image answers are handed on in batches of 100 ms. */
	private static boolean logoLoaded(View row) {
		// Idles 150 ms, which covers one 100 ms batch with room to spare, before the drawable is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		return flag(row, R.id.img_team_logo) != R.drawable.team_deafult;
	}

	private static int flag(View row, int id) {
		// Reads, through Robolectric's shadow, which resource the displayed drawable was created
		// from.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}


	/**
	 * Builds one stored series entry with both dates written as MM/dd/yyyy.
	 */
	private static String series(String id, String name, LocalDate start, LocalDate end) {
		DateTimeFormatter f = DateTimeFormatter.ofPattern("MM/dd/yyyy");
		return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":2,\"sdate\":\"" + start.format(f)
				+ "\",\"edate\":\"" + end.format(f) + "\"}";
	}

	private static String match(String status, String result, String equation, String tossWon, String tossElect,
			String day, String time) {
		// An England v India match with ids 3 and 4. The values are inserted without escaping, so
		// callers must pass no quotes.
		return "{\"teama\":\"England\",\"teamaid\":\"3\",\"teamb\":\"India\",\"teambid\":\"4\",\"status\":\"" + status
				+ "\",\"result\":\"" + result + "\",\"equation\":\"" + equation + "\",\"tosswon\":\"" + tossWon
				+ "\",\"tosselect\":\"" + tossElect + "\",\"mdtgmt\":\"" + day + "\",\"timegmt\":\"" + time + "\"}";
	}
}
