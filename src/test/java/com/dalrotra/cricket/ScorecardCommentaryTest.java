/*
 * Exercises the scorecard and commentary screens opened from the live match list, and the settings
 * that set their polling, with the Robolectric main looper's clock moved by hand. openMatch walks
 * the app to the scorecard intent the tapped match asks for, so every screen starts with the
 * extras the app itself builds. The requests helper counts queued Volley requests by URL fragment,
 * and advance runs the timers that fall due; together they measure poll delays. The parser and
 * adapter tests feed JSON built by commlist straight into CommentryScoreDataParser,
 * FullCommentryListData and ScorecardData, then read the rows back through bind, text and texts.
 */
package com.dalrotra.cricket;

import static com.dalrotra.cricket.AppHarness.idleUntil;
import static com.dalrotra.cricket.AppHarness.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.RequestQueue;

import com.dalrotra.cricket.adapter.CommAdapter;
import com.dalrotra.cricket.adapter.ScorecardInningsLayout;
import com.dalrotra.cricket.entity.Batsmen;
import com.dalrotra.cricket.entity.Commentry;
import com.dalrotra.cricket.entity.CommentryScoreDataParser;
import com.dalrotra.cricket.entity.FullCommentryListData;
import com.dalrotra.cricket.entity.MatchesItem;
import com.dalrotra.cricket.entity.ScorecardData;
import com.dalrotra.cricket.volley.VolleySingleton;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The scorecard, the commentary and the settings of their polling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // tall: a whole innings page, or a page of balls, is laid out at once
public class ScorecardCommentaryTest {

	/** Ended five days ago: India 25/2, Australia 24/2, India won by 1 run. */
	private static final String ENDED = "ind_aus_tnsc_1";
	/** Live: England 25/2 in 3 overs, India chasing; each scorecard or commentary request brings one more ball. */
	private static final String LIVE = "eng_ind_tnsc_3";

	@Test
	public void scorecardShowsOnePagePerInningsWithBatsmenAndBowlers() throws Exception {
		// The intent from openMatch carries the URLs and extras the app put together for the ended
		// match.
		InstantScorecardActivity card = Robolectric.buildActivity(InstantScorecardActivity.class, openMatch(ENDED)).setup().get();
		TabLayout tabs = card.findViewById(R.id.tabLayout);
		ViewPager2 pager = card.findViewById(R.id.pager);
		// Innings pages are tagged by index, so a view tagged 1 means the second page exists as
		// well.
		idleUntil("the innings pages", () -> pager.findViewWithTag(1) != null);
		assertEquals("IND: 25/2(3)", tabs.getTabAt(0).getText().toString());
		assertEquals("AUS: 24/2(3)", tabs.getTabAt(1).getText().toString());
		assertEquals("the first load shows the last innings", 1, pager.getCurrentItem());
		assertEquals("India won by 1 run", ((TextView) card.findViewById(R.id.match_status)).getText().toString());
		assertEquals("REFRESH", ((TextView) card.findViewById(R.id.watchnow_btn)).getText().toString());
		View australia = pager.findViewWithTag(1);
		assertTrue(shows(australia, "Australia 24/2"));
		// A row joins its visible TextViews: name, dismissal, runs, balls, fours, sixes and strike
		// rate; 5 off 6 balls gives 500/6 = 83.3.
		assertEquals("D Walsh|lbw b M Siraj|5|6|1|0|83.3", rowWith(australia, "D Walsh"));
		// bowler: overs, maidens, runs, wickets, wides, no-balls
		assertEquals("K Yadav|1|0|10|1|0|0", rowWith(australia, "K Yadav"));

		tabs.getTabAt(0).select();
		// Selecting the first tab and running the looper for one second lets the pager bind
		// India's page.
		advance(1);
		View india = pager.findViewWithTag(0);
		assertTrue(shows(india, "India 25/2"));
		// 13 off 7 balls gives 1300/7 = 185.71, shown to one decimal as 185.7.
		assertEquals("A Mehra|c T Hurst b A Zane|13|7|1|1|185.7", rowWith(india, "A Mehra"));
		assertEquals("P Cole|1|0|9|1|1|0", rowWith(india, "P Cole"));
		assertTrue(shows(india, "Extras: lb:0, nb:0, wd:1."));
		assertTrue(shows(india, "Did not Bat: "));

		// The counter is attached only now, so the first load is not counted.
		AtomicInteger sent = requests("/scorecard/");
		// 300 s is at least as long as every interval the spinner offers, from 15 s to 5 minutes,
		// so any timed poll would be counted.
		advance(300);
		assertEquals("an ended match is not polled", 0, sent.get());
		shadowOf(card).clickMenuItem(R.id.action_refresh);
		// clickMenuItem runs the handler at once, so the refresh request is already queued without
		// idling the looper.
		assertEquals("but refreshed from the menu", 1, sent.get());

		card.findViewById(R.id.commentry_btn).performClick();
		Intent commentary = shadowOf(card).getNextStartedActivity();
		assertEquals(InstantCommentaryActivity.class.getName(), commentary.getComponent().getClassName());
		// Only the presence of each extra is checked, except the match status checked below.
		for (String extra : new String[] {"team1", "team2", "commentryUrl", "FULL_COMMENTRY_BASE", "CRICKETDATAURL", "CRICKETMETAURL",
				"CRICKETTVSTATUS", "match status", "appinstalled", "isonlyconstant", "intersialad", "IS_DISPLAYTOPAD",
				"ouradsimage", "ouradsclick", "ouradsdisplay", "ouradsheight"}) {
			assertTrue("commentary extra " + extra, commentary.hasExtra(extra));
		}
		assertEquals("Match Ended", commentary.getStringExtra("match status"));
	}

	@Test
	public void commentaryShowsHeaderAndBallsAndLoadMoreAppendsTheNextPage() throws Exception {
		InstantScorecardActivity card = Robolectric.buildActivity(InstantScorecardActivity.class, openMatch(ENDED)).setup().get();
		idleUntil("the scorecard", () -> ((TabLayout) card.findViewById(R.id.tabLayout)).getTabCount() == 2);
		card.findViewById(R.id.commentry_btn).performClick();
		InstantCommentaryActivity comm = AppHarness.startNext(card, InstantCommentaryActivity.class);
		RecyclerView list = comm.findViewById(R.id.comm_details_list);
		// 14 items: one header, a first page of 12 balls and a footer that holds LOAD MORE.
		idleUntil("the balls", () -> list.getAdapter().getItemCount() == 14); // header, 12 balls, footer

		assertEquals("India won by 1 run", text(list, R.id.match_status));
		// CRR is runs divided by overs: 24 runs in 3 overs gives 8.00.
		assertEquals("Australia 24/2  CRR: 8.00", text(list, R.id.team_1_score_header));
		assertEquals("India Overs: 3", text(list, R.id.team_2_score_header));
		// 1 run off 1 ball gives a strike rate of 100.0.
		assertEquals("M Lane|1|1|0|0|100.0", texts(comm.findViewById(R.id.comm_batsmen1_info)));
		// bowler: overs, maidens, runs, wickets, economy
		assertEquals("K Yadav|1|0|10|1|10.00", texts(comm.findViewById(R.id.comm_bowler1_info)));
		assertEquals("REFRESH", ((TextView) comm.findViewById(R.id.watchnow_btn)).getText().toString());

		// Child 0 is the header, so child 1 is the newest ball, 2.6, the last of over 3, which
		// also carries the end-of-over summary.
		View newest = list.getChildAt(1);
		assertEquals("2.6", text(newest, R.id.comm_row_ball_no));
		assertEquals("K Yadav to S Mills, 2 runs, pushed into the gap, they run 2", text(newest, R.id.comm_row_txt));
		assertTrue(shows(newest, "End of over 3"));
		assertTrue(shows(newest, "AUS 24/2"));
		assertTrue(shows(newest, "1-0-10-1"));
		View six = row(list, "K Yadav to T Hurst, SIX");
		// getCreatedFromResId tells which drawable resource the event image was set from.
		assertEquals(R.drawable.ic_six_runs, shadowOf(((ImageView) six.findViewById(R.id.event_img)).getDrawable()).getCreatedFromResId());
		View wicket = row(list, "K Yadav to T Hurst, OUT");
		assertEquals(R.drawable.ic_wicket, shadowOf(((ImageView) wicket.findViewById(R.id.event_img)).getDrawable()).getCreatedFromResId());

		// Scrolling to the last index lays out the footer, so its LOAD MORE button can be found
		// through the activity.
		list.scrollToPosition(13);
		shadowOf(Looper.getMainLooper()).idle();
		CommAdapter adapter = (CommAdapter) list.getAdapter();
		// A second footer holder is created and bound outside the list, to see how a footer looks
		// when it is bound during a load.
		RecyclerView.ViewHolder footer = adapter.createViewHolder(list, adapter.getItemViewType(13));
		adapter.bindViewHolder(footer, 13);
		comm.findViewById(R.id.btnloadmore).performClick();
		// Bound again after the click, while the next page is still loading, this footer's LOAD
		// MORE must be hidden.
		adapter.bindViewHolder(footer, 13);
		assertEquals("a footer bound while the page loads hides LOAD MORE", View.GONE,
				footer.itemView.findViewById(R.id.btnloadmore).getVisibility());
		// 26 = header + 24 balls + footer: the next page adds 12 more balls.
		idleUntil("the next page", () -> list.getAdapter().getItemCount() == 26);
		// getItem indexes the balls without the header: item 0 is still the newest, 2.6, and item
		// 12 is the first ball of the appended page, 0.6, so older balls go below.
		assertEquals("2.6", ((Commentry) ((CommAdapter) list.getAdapter()).getItem(0)).getmBallNo());
		assertEquals("0.6", ((Commentry) ((CommAdapter) list.getAdapter()).getItem(12)).getmBallNo());
		list.scrollToPosition(25);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(row(list, "A Zane to A Mehra, FOUR"));

		// 37 balls in pages of 12 make 12 + 12 + 12 + 1, so the third and fourth loads reach 1 +
		// 36 + 1 = 38 and 1 + 37 + 1 = 39 items.
		for (int items : new int[] {38, 39}) { // 37 balls: the oldest page holds one
			comm.findViewById(R.id.btnloadmore).performClick();
			idleUntil("an older page", () -> list.getAdapter().getItemCount() == items);
			// The footer is scrolled into view after each load so that its LOAD MORE button is
			// laid out for the next click.
			list.scrollToPosition(items - 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("no LOAD MORE on the oldest page", View.GONE, comm.findViewById(R.id.btnloadmore).getVisibility());
	}

	@Test
	public void aChangedIntervalInSettingsChangesThePollingDelay() throws Exception {
		AppHarness.feedControl("reset");
		ActivityController<InstantScorecardActivity> card = Robolectric.buildActivity(InstantScorecardActivity.class, openMatch(LIVE)).setup();
		TabLayout tabs = card.get().findViewById(R.id.tabLayout);
		View polling = card.get().findViewById(R.id.refresh_indicator);
		// The indicator turning GONE marks the first load as done, so the polls counted afterwards
		// can only come from the timer.
		idleUntil("the scorecard", () -> tabs.getTabCount() == 2 && polling.getVisibility() == View.GONE);
		assertEquals("WATCH LIVE", ((TextView) card.get().findViewById(R.id.watchnow_btn)).getText().toString());
		assertTrue(((TextView) card.get().findViewById(R.id.match_status)).getText().toString().startsWith("IND need "));
		AtomicInteger polls = requests("/scorecard/");
		advance(15);
		assertEquals("by default no poll before 30 s", 0, polls.get());

		shadowOf(card.get()).clickMenuItem(R.id.menu_settings);
		// Pausing and stopping the scorecard leaves it in the background while Settings is open;
		// restart and resume below bring it back as a user's return would.
		card.pause().stop();
		SettingsActivity settings = AppHarness.startNext(card.get(), SettingsActivity.class);
		Spinner interval = settings.findViewById(R.id.autorefresh_interval_spinner);
		assertEquals("30 seconds", interval.getSelectedItem());
		// Index 0 of the spinner is 15 seconds; idling the looper runs the spinner's pending
		// selection callback.
		interval.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("15 seconds", interval.getSelectedItem());
		assertTrue("Up leaves Settings", shadowOf(settings).clickMenuItem(android.R.id.home) && settings.isFinishing());

		card.restart().resume();
		idleUntil("the scorecard again", () -> polling.getVisibility() == View.GONE);
		String before = tabs.getTabAt(1).getText().toString();
		int sent = polls.get();
		// 14 s and then one more second bracket the 15 s delay: no poll at 14 s, one poll at 15 s.
		advance(14);
		assertEquals(sent, polls.get());
		advance(1);
		assertEquals("a poll at 15 s", sent + 1, polls.get());
		// Each live scorecard request serves one more ball, so the second tab's score text changes
		// after the poll.
		idleUntil("the next ball", () -> !tabs.getTabAt(1).getText().toString().equals(before));

		shadowOf(card.get()).clickMenuItem(R.id.action_refresh);
		// The manual refresh is counted at once, because clickMenuItem queues it before returning.
		assertEquals(sent + 2, polls.get());
		idleUntil("the refreshed scorecard", () -> polling.getVisibility() == View.GONE);
		advance(15);
		// A third request 15 s after the refresh shows that the timer is set again from the
		// refresh.
		assertEquals("polling goes on after a refresh", sent + 3, polls.get());
	}

	@Test
	public void eachIntervalOfTheSpinnerGivesItsDelayAndTheCheckboxTurnsPollingOff() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		Spinner interval = settings.findViewById(R.id.autorefresh_interval_spinner);
		String[] labels = {"15 seconds", "30 seconds", "1 minute", "2 minutes", "5 minutes"};
		// Delays are in milliseconds, index for index with the labels.
		long[] delays = {15000, 30000, 60000, 120000, 300000};
		for (int i = 0; i < labels.length; i++) {
			interval.setSelection(i);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(labels[i], interval.getSelectedItem());
			assertEquals(labels[i], delays[i], SettingsActivity.getAutoRefreshInterval(settings));
		}
		// Index 7 is written straight into the preferences, past the five entries, to reach the
		// fallback.
		settings.getSharedPreferences("SettingsPref", Context.MODE_PRIVATE).edit().putInt("list_preference", 7).commit();
		assertEquals("an unknown index gives 30 s", 30000, SettingsActivity.getAutoRefreshInterval(settings));

		CheckBox auto = settings.findViewById(R.id.autorefresh_checkbox);
		assertTrue(auto.isChecked());
		assertTrue(SettingsActivity.getAutoRefresh(settings));
		// The checkbox starts checked, and one click turns auto refresh off.
		auto.performClick();
		assertFalse(SettingsActivity.getAutoRefresh(settings));
	}

	@Test
	public void commentaryMergePutsNewBallsOnTopWithoutRepeat() throws Exception {
		// With nothing shown yet, the four balls become the shown list just as they came, newest
		// first.
		CommentryScoreDataParser first = poll(new ArrayList<>(), new ArrayList<>(), "3.4 3.3 3.2 3.1");
		assertEquals("3.4 3.3 3.2 3.1", balls(first.mPresentCommentryList));

		// The new page overlaps the shown one at 3.4 and 3.3, so only 3.6 and 3.5 are added on
		// top; as they meet the shown balls, no older page is needed.
		CommentryScoreDataParser met = poll(first.mPresentCommentryList, new ArrayList<>(), "3.6 3.5 3.4 3.3");
		assertEquals("3.6 3.5 3.4 3.3 3.2 3.1", balls(met.mPresentCommentryList));
		assertFalse(met.getCommentryScorecardData().isDownloadNextCommentry());

		// Too many new balls to meet the shown ones: held apart, and the page before is asked for.
		ArrayList<Commentry> shown = met.mPresentCommentryList;
		// None of 5.2 to 4.5 is among the shown balls and 4.4 to 4.1 are missing between them, so
		// the shown list is kept as the same object and the new balls are held in the live list.
		CommentryScoreDataParser apart = poll(shown, new ArrayList<>(), "5.2 5.1 4.6 4.5");
		assertTrue(apart.getCommentryScorecardData().isDownloadNextCommentry());
		assertSame(shown, apart.mPresentCommentryList);
		assertEquals("5.2 5.1 4.6 4.5", balls(apart.mLiveCommentaryList));
		// This poll overlaps the held balls, so only 5.3 is added on top of them, still apart from
		// the shown list.
		CommentryScoreDataParser still = poll(shown, apart.mLiveCommentaryList, "5.3 5.2 5.1 4.6");
		assertEquals("5.3 5.2 5.1 4.6 4.5", balls(still.mLiveCommentaryList));

		// The page before joins the held balls to the shown ones.
		FullCommentryListData before = new FullCommentryListData(shown, false, still.mLiveCommentaryList, "http://fc/", false);
		// The page overlaps the shown balls at 3.6 and 3.5, which are kept once, so the held
		// balls, the page and the shown balls join without a gap or a repeat and no further page
		// is asked for.
		before.parseData("{\"commentrylist\":" + commlist("4.4 4.3 4.2 4.1 3.6 3.5") + ",\"nexturl\":\"m/8\"}");
		assertFalse(before.mDownloadNextList);
		assertEquals("5.3 5.2 5.1 4.6 4.5 4.4 4.3 4.2 4.1 3.6 3.5 3.4 3.3 3.2 3.1", balls(before.mPresentCommentaryList));
		assertEquals("http://fc/m/8", before.getNextUrl());

		// With no balls held, the page downloaded is held as it comes.
		FullCommentryListData alone = new FullCommentryListData(shown, false, new ArrayList<>(), "http://fc/", false);
		// The balls parsed here go to mLiveCommentryList instead of joining the shown list.
		alone.parseData("{\"commentrylist\":" + commlist("5.2 5.1") + "}");
		assertEquals("5.2 5.1", balls(alone.mLiveCommentryList));
	}

	@Test
	public void strikeRateStatusAndSquadRules() throws Exception {
		// The strike rate is runs × 100 / balls to one decimal: 45 off 30 gives 150.0, and 2 off 3
		// gives 66.67, shown as 66.7.
		assertEquals("150.0", Batsmen.getStrikeRate("45", "30"));
		assertEquals("66.7", Batsmen.getStrikeRate("2", "3"));
		// Zero balls, or empty runs, give "--" instead of a number.
		assertEquals("--", Batsmen.getStrikeRate("0", "0"));
		assertEquals("--", Batsmen.getStrikeRate("", "4"));

		// The status line: the result, else the equation, else the status.
		assertEquals("IND won by 3 runs", statusLine("IND won by 3 runs", "AUS need 4 runs from 1 ball", "Match Ended"));
		assertEquals("AUS need 4 runs from 1 ball", statusLine("", "AUS need 4 runs from 1 ball", "Play in Progress"));
		assertEquals("Innings Break", statusLine("", "", "Innings Break"));

		// One innings: its page ends with the squads, each under its own side.
		ScorecardData data = new ScorecardData();
		// Only innings "1" is served, along with a squad block that names each side and its
		// players.
		data.parseData("{\"inng\":{\"1\":{\"batsmen\":[{\"name\":\"A Mehra\",\"run\":\"4\",\"ball\":\"2\"}],"
				+ "\"inngscore\":{\"t\":\"4\",\"w\":\"0\",\"ov\":\"0.2\"},\"teaminfo\":{\"batteam\":\"India\",\"batteamid\":\"4\"}}},"
				+ "\"mdeatils\":{\"status\":\"Play in Progress\"},\"squad\":{\"homeTeamName\":\"India\",\"awayTeamName\":\"England\","
				+ "\"homeTeamSquad\":\"A Mehra, R Kulkarni\",\"awayTeamSquad\":\"J Rowe, J Bishop\"}}");
		ScorecardInningsLayout page = new ScorecardInningsLayout(RuntimeEnvironment.getApplication(),
				data.getScorecardData().getMatchInngsMap().get("1"), data.getScorecardData());
		// The squads are the last item of the innings page, so they are bound at getItemCount() -
		// 1.
		View squads = bind(page, page.getItemCount() - 1);
		assertEquals("India : A Mehra, R Kulkarni", text(squads, R.id.squad_text_home));
		// Each squad line is the side's name, " : ", and then its players as served.
		assertEquals("England : J Rowe, J Bishop", text(squads, R.id.squad_text_away));
	}

	@Test
	public void anAuthAnswerIsRetriedWithTheServerTimeAndPollingGoesOn() throws Exception {
		AppHarness.feedControl("reset");
		// Templates without the token placeholder: the first request carries no token.
		Intent intent = openMatch(LIVE);
		// Everything from the first ? on is cut, e.g. a/b?x=y becomes a/b.
		intent.putExtra("scorecardUrl", intent.getStringExtra("scorecardUrl").replaceFirst("\\?.*", ""));
		intent.putExtra("commentryUrl", intent.getStringExtra("commentryUrl").replaceFirst("\\?.*", ""));
		InstantScorecardActivity card = Robolectric.buildActivity(InstantScorecardActivity.class, intent).setup().get();
		View polling = card.findViewById(R.id.refresh_indicator);
		idleUntil("the scorecard", () -> ((TabLayout) card.findViewById(R.id.tabLayout)).getTabCount() == 2
				&& polling.getVisibility() == View.GONE);
		AtomicInteger polls = requests("/scorecard/");
		advance(30);
		// One poll in 30 s, the default interval, shows that the answer asking for a token did not
		// stop the timer.
		assertEquals("the scorecard polls on", 1, polls.get());

		card.findViewById(R.id.commentry_btn).performClick();
		InstantCommentaryActivity comm = AppHarness.startNext(card, InstantCommentaryActivity.class);
		RecyclerView list = comm.findViewById(R.id.comm_details_list);
		View commPolling = comm.findViewById(R.id.refresh_indicator);
		idleUntil("the commentary", () -> list.getAdapter().getItemCount() == 14 && commPolling.getVisibility() == View.GONE);
		assertEquals("WATCH LIVE", ((TextView) comm.findViewById(R.id.watchnow_btn)).getText().toString());
		CommAdapter adapter = (CommAdapter) list.getAdapter();
		// This is the newest ball before the poll; after the poll it must sit lower, because new
		// balls go on top.
		String newest = shownBalls(adapter).get(0);
		AtomicInteger commPolls = requests("/commentary/");
		advance(30);
		assertEquals("the commentary polls on", 1, commPolls.get());
		idleUntil("the new ball", () -> adapter.getItemCount() > 14);
		List<String> shown = shownBalls(adapter);
		assertTrue("new balls on top", shown.indexOf(newest) > 0);
		// Each entry is a ball number plus its text, so a set of the same size means that no entry
		// repeats after the merge.
		assertEquals("no ball twice", shown.size(), new HashSet<>(shown).size());

		shadowOf(comm).clickMenuItem(R.id.action_refresh);
		idleUntil("the refreshed commentary", () -> commPolling.getVisibility() == View.GONE);
		advance(30);
		// 3 = the first poll, the refresh, and one more poll 30 s after the refresh.
		assertEquals("the commentary polls on after a refresh", 3, commPolls.get());
	}

	@Test
	public void networkErrorsOfferRetryAndCancelAndLoadMoreToastsItsFailure() throws Exception {
		Intent intent = openMatch(ENDED);
		// With requests sent to a closed port the load fails, and the error dialog is expected.
		AppHarness.proxyToClosedPort();
		InstantScorecardActivity first = Robolectric.buildActivity(InstantScorecardActivity.class, intent).setup().get();
		AlertDialog dialog = errorDialog();
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("Cancel closes a scorecard that has nothing", first.isFinishing());

		InstantScorecardActivity card = Robolectric.buildActivity(InstantScorecardActivity.class, intent).setup().get();
		dialog = errorDialog();
		// The normal feed is restored before Retry is pressed, so that the retried request gets an
		// answer.
		AppHarness.feed();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil("the scorecard after Retry", () -> ((TabLayout) card.findViewById(R.id.tabLayout)).getTabCount() == 2);

		card.findViewById(R.id.commentry_btn).performClick();
		InstantCommentaryActivity comm = AppHarness.startNext(card, InstantCommentaryActivity.class);
		RecyclerView list = comm.findViewById(R.id.comm_details_list);
		idleUntil("the balls", () -> list.getAdapter().getItemCount() == 14);
		AppHarness.proxyToClosedPort();
		// The footer must be laid out before its LOAD MORE button can be clicked.
		list.scrollToPosition(13);
		shadowOf(Looper.getMainLooper()).idle();
		comm.findViewById(R.id.btnloadmore).performClick();
		idleUntil("the toast", () -> "Not able to load more commentary, Please retry".equals(ShadowToast.getTextOfLatestToast()));
		// A failed page adds nothing: the list still holds the header, 12 balls and the footer.
		assertEquals(14, list.getAdapter().getItemCount());
		// The normal feed is restored so that later loads get answers.
		AppHarness.feed();
	}

	// ------------------------------------------------------------------------------- helpers

	/** From the launcher: the LIVE list, a tap on the match; returns the scorecard intent the app asked for. */
	private static Intent openMatch(String mfile) throws Exception {
		InstantMainActivity main = AppHarness.startMain();
		AppHarness.openDrawerItem(main, "LIVE");
		ListView matches = main.findViewById(R.id.live_match_list);
		// The adapter is set, and then filled, only after the live list loads, so both conditions
		// are waited for.
		idleUntil("the match list", () -> matches.getAdapter() != null && matches.getAdapter().getCount() > 0);
		for (int i = 0; i < matches.getAdapter().getCount(); i++) {
			// Matches are told apart by their match file name, such as ENDED or LIVE.
			if (mfile.equals(((MatchesItem) matches.getAdapter().getItem(i)).getmatchfile())) {
				matches.performItemClick(null, i, i);
				// Robolectric records the intent instead of starting the scorecard, so each caller
				// builds the activity from it.
				Intent intent = shadowOf(main).getNextStartedActivity();
				assertEquals(InstantScorecardActivity.class.getName(), intent.getComponent().getClassName());
				return intent;
			}
		}
		throw new AssertionError("no match " + mfile + " in the list");
	}


	/** Counts from now on the requests the app queues whose URL holds this path. */
	private static AtomicInteger requests(String path) {
		AtomicInteger count = new AtomicInteger();
		// The listener is never removed here, and it counts at queue time, so a request is counted
		// before any answer arrives.
		VolleySingleton.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
			if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains(path)) {
				count.incrementAndGet();
			}
		});
		return count;
	}

	/** Moves the main looper's clock on, running what falls due (the polls' timers). */
	private static void advance(int seconds) {
		// idleFor runs in order every task that falls due within the span, so a timer set for 15 s
		// runs within advance(15) but not within advance(14).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static AlertDialog errorDialog() throws InterruptedException {
		// The latest dialog must be present and showing; its title and Retry label are then
		// checked, so every caller gets the scorecard's error dialog.
		idleUntil("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Could not get Data", shadowOf(dialog).getTitle().toString());
		assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		return dialog;
	}

	/** A commentary download with these ball numbers, newest first, parsed against the lists shown. */
	private static CommentryScoreDataParser poll(ArrayList<Commentry> present, ArrayList<Commentry> live, String balls) throws Exception {
		// present and live are passed in as the parser's shown and held lists; the merge test
		// shows, through assertSame, that the shown list can come back as the same object.
		CommentryScoreDataParser parser = new CommentryScoreDataParser(present, live, false);
		parser.parseData("{\"matchdeatils\":{\"status\":\"Play in Progress\"},\"commlist\":" + commlist(balls) + ",\"nextfcommurl\":\"m/20\"}");
		return parser;
	}

	private static String commlist(String balls) {
		List<String> list = new ArrayList<>();
		for (String bno : balls.split(" ")) {
			// Every ball gets the same runs and texts and only bno differs, with cd naming the
			// ball, e.g. "ball 3.4".
			list.add("{\"bno\":\"" + bno + "\",\"r\":\"1\",\"bmen\":\"A to B, \",\"rtxt\":\"1 run\",\"cd\":\"ball " + bno + "\",\"rid\":0}");
		}
		return "[" + String.join(",", list) + "]";
	}

	private static String balls(List<Commentry> list) {
		List<String> numbers = new ArrayList<>();
		for (Commentry c : list) {
			numbers.add(c.getmBallNo());
		}
		return String.join(" ", numbers);
	}

	/** The balls a commentary list shows, newest first: number and text. */
	private static List<String> shownBalls(CommAdapter adapter) {
		List<String> balls = new ArrayList<>();
		// As in the load-more test, getItem(0) is the newest ball, so the list comes back newest
		// first.
		for (int i = 0; i < adapter.getCount() - 1; i++) {
			Commentry ball = (Commentry) adapter.getItem(i);
			balls.add(ball.getmBallNo() + " " + ball.getCommentryText());
		}
		return balls;
	}

	/** The commentary header's status line for a match header with these three texts. */
	private static String statusLine(String result, String equation, String status) throws Exception {
		CommentryScoreDataParser parser = new CommentryScoreDataParser(new ArrayList<>(), new ArrayList<>(), false);
		parser.parseData("{\"matchdeatils\":{\"matchResult\":\"" + result + "\",\"equation\":\"" + equation + "\",\"status\":\""
				+ status + "\"},\"commlist\":[]}");
		CommAdapter adapter = new CommAdapter(RuntimeEnvironment.getApplication(), null);
		adapter.setScorecardData(parser.getCommentryScorecardData());
		// Position 0 is the header, the item that shows the status line.
		return text(bind(adapter, 0), R.id.match_status);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private static View bind(RecyclerView.Adapter adapter, int position) {
		// A bare FrameLayout serves as the parent for inflation, so one item can be bound without
		// a RecyclerView.
		RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
				adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The texts of a row's shown TextViews, in order, joined with '|'. */
	private static String texts(View view) {
		// Hidden views give empty text, and their parent then drops them, so only shown columns
		// join; a row of name, hidden column and runs gives "A|5", not "A||5".
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		List<String> parts = new ArrayList<>();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String part = texts(((ViewGroup) view).getChildAt(i));
				if (!part.isEmpty()) {
					parts.add(part);
				}
			}
		}
		return String.join("|", parts);
	}

	/** The shown row of a list that holds this text. */
	private static View row(RecyclerView list, String text) {
		// Only laid-out children are searched, so callers scroll first to bring the row into view.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shows(list.getChildAt(i), text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The texts of the player's row on an innings page. */
	private static String rowWith(View page, String player) {
		RecyclerView list = page.findViewById(R.id.scorecard_innings_layout);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Matching the name followed by "|" keeps one name from matching as the prefix of a
			// longer name, such as "D Walsh" against "D Walshe".
			if (texts(list.getChildAt(i)).startsWith(player + "|")) {
				return texts(list.getChildAt(i));
			}
		}
		throw new AssertionError("no row of " + player);
	}
}
