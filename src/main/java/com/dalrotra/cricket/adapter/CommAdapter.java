/*
 * Feeds a RecyclerView with a match commentary screen: one header row built from the scorecard
 * data, one row per commentary entry and, when there are at least two entries, a footer that shows
 * either a load-more button or a loading spinner. getItemCount and getItemViewType together fix
 * the positions: position 0 is the header, positions 1 to size map to list index position - 1, and
 * position size + 1 is the footer. The holders read the adapter's fields at bind time. The setters
 * only store new data or flags, so changes show only after the caller notifies the RecyclerView.
 * The footer's button forwards clicks to the listener given to the constructor.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.Batsmen;
import com.dalrotra.cricket.entity.Bowler;
import com.dalrotra.cricket.entity.Commentry;
import com.dalrotra.cricket.entity.CommentryScoreData;
import com.dalrotra.cricket.entity.CommentrySummary;
import com.dalrotra.cricket.entity.MatchInningsMini;
import com.dalrotra.cricket.util.CricUtility;

import java.util.ArrayList;

public class CommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than header or footer inflates a commentary row.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_COMM_ITEM = 2;
    private static final int VIEW_TYPE_FOOTER = 3;
    /**
     * Loading flag for the full commentary request, read both when a footer holder is created and
     * on every footer bind.
     */
    private boolean mIsFullCommLoading = false;
    private final View.OnClickListener mLoadFullCommentaryListener;
    /**
     * Null differs from an empty list here: null with no scorecard gives zero rows, while an empty
     * list always gives the header row alone.
     */
    private ArrayList<Commentry> mCommentryData;
    private CommentryScoreData mScorecardData;
    private final LayoutInflater mInflater;
    private boolean mOnlyRun;
    /**
     * Whether the footer shows its load-more button while no load is in progress.
     */
    private boolean mLoadMoreVisibility;

    public CommAdapter(Context context, View.OnClickListener loadFullCommentaryListener) {
        super();
        mInflater = LayoutInflater.from(context);
        mLoadFullCommentaryListener = loadFullCommentaryListener;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the new rows appear only
     * after the caller notifies a change.
     */
    public void setCommentryData(ArrayList<Commentry> commentryData, boolean onlyRun) {
        mCommentryData = commentryData;
        this.mOnlyRun = onlyRun;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View v = mInflater.inflate(R.layout.comm_top_layout, parent, false);
            return new TopViewHolder(v);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View v = mInflater.inflate(R.layout.loadmorebtnlayout, parent, false);
            return new BottomViewHolder(v, mIsFullCommLoading);
        } else {
            View v = mInflater.inflate(R.layout.comm_list_element, parent, false);
            return new CommViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so every bind re-applies all state instead of relying on what the
        // constructor set.
        if (holder instanceof TopViewHolder) {
            ((TopViewHolder) holder).setData();
        } else if (holder instanceof BottomViewHolder) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // While loading only the spinner shows; otherwise the spinner is hidden and the button
            // follows mLoadMoreVisibility.
            if (!mIsFullCommLoading) {
                bottomViewHolder.mLoadingIndicator.setVisibility(View.GONE);
                if (mLoadMoreVisibility) {
                    bottomViewHolder.mLoadMoreButton.setVisibility(View.VISIBLE);
                } else {
                    bottomViewHolder.mLoadMoreButton.setVisibility(View.GONE);
                }
            } else {
                bottomViewHolder.mLoadMoreButton.setVisibility(View.GONE);
                bottomViewHolder.mLoadingIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            CommViewHolder commViewHolder = (CommViewHolder) holder;
            // Subtracts one because the header occupies position 0: adapter position 3 binds list
            // index 2.
            final Object item = getItem(position - 1);
            if (item instanceof Commentry) {
                final Commentry comm = (Commentry) item;
                commViewHolder.setData(comm);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header always takes position 0, whatever data is set.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (mCommentryData != null) {
            int size = 0;
            if (mCommentryData != null) {
                size = mCommentryData.size();
            }
            // The footer exists only for two or more entries and sits after the last one: with 5
            // entries, positions 1 to 5 are rows and position 6 is the footer. A single entry
            // never gets a footer. This test must stay in step with getItemCount.
            if (size > 1 && position > size) {
                return VIEW_TYPE_FOOTER;
            }
            return VIEW_TYPE_COMM_ITEM;
        } else if (mScorecardData != null) {
            return VIEW_TYPE_HEADER;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (mCommentryData != null) {
            int size = 0;
            if (mCommentryData != null) {
                size = mCommentryData.size();
            }
            // Header plus entries plus footer for two or more entries, otherwise header plus
            // entries: 5 entries give 7, 1 gives 2, 0 gives 1.
            if (size > 1) {
                size = size + 2;
            } else {
                size = size + 1;
            }
            return size;
        } else if (mScorecardData != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Header row showing the two current batsmen, the two current bowlers, both team score lines
     * and the match status.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        private final TextView mBowlingTeamHeader;
        private final TextView mBattingTeamHeader;
        private final TextView mMatchStatus;

        private final View mBatsmen1Info;
        private final TextView mBatsmen1Name;
        private final TextView mBatsmen1Balls;
        private final TextView mBatsmen1Runs;
        private final TextView mBatsmen1Fours;
        private final TextView mBatsmen1Sixs;
        private final TextView mBatsmen1Strikerate;

        private final View mBatsmen2Info;
        private final TextView mBatsmen2Name;
        private final TextView mBatsmen2Balls;
        private final TextView mBatsmen2Runs;
        private final TextView mBatsmen2Fours;
        private final TextView mBatsmen2Sixs;
        private final TextView mBatsmen2Strikerate;

        private final View mBowler1Info;
        private final TextView mBowler1Name;
        private final TextView mBowler1Overs;
        private final TextView mBowler1Run;
        private final TextView mBowler1Maidens;
        private final TextView mBowler1Wickets;
        private final TextView mBowler1Economy;

        private final View mBowler2Info;
        private final TextView mBowler2Name;
        private final TextView mBowler2Overs;
        private final TextView mBowler2Run;
        private final TextView mBowler2Maidens;
        private final TextView mBowler2Wickets;
        private final TextView mBowler2Economy;

        public TopViewHolder(View itemView) {
            super(itemView);
            mBatsmen1Info = itemView.findViewById(R.id.comm_batsmen1_info);
            mBatsmen2Info = itemView.findViewById(R.id.comm_batsmen2_info);
            mBowler1Info = itemView.findViewById(R.id.comm_bowler1_info);
            mBowler2Info = itemView.findViewById(R.id.comm_bowler2_info);

            mBattingTeamHeader = (TextView) itemView.findViewById(R.id.team_1_score_header);
            mBowlingTeamHeader = (TextView) itemView.findViewById(R.id.team_2_score_header);
            mMatchStatus = (TextView) itemView.findViewById(R.id.match_status);

            // The four player rows reuse the same child ids, so each lookup is scoped to its own
            // row view rather than to itemView.
            mBatsmen1Name = (TextView) mBatsmen1Info.findViewById(R.id.player_name);
            mBatsmen1Balls = (TextView) mBatsmen1Info.findViewById(R.id.player_ball);
            mBatsmen1Runs = (TextView) mBatsmen1Info.findViewById(R.id.player_run);
            mBatsmen1Fours = (TextView) mBatsmen1Info.findViewById(R.id.player_fours);
            mBatsmen1Sixs = (TextView) mBatsmen1Info.findViewById(R.id.player_six);
            mBatsmen1Strikerate = (TextView) mBatsmen1Info.findViewById(R.id.player_strikerate);

            mBatsmen2Name = (TextView) mBatsmen2Info.findViewById(R.id.player_name);
            mBatsmen2Balls = (TextView) mBatsmen2Info.findViewById(R.id.player_ball);
            mBatsmen2Runs = (TextView) mBatsmen2Info.findViewById(R.id.player_run);
            mBatsmen2Fours = (TextView) mBatsmen2Info.findViewById(R.id.player_fours);
            mBatsmen2Sixs = (TextView) mBatsmen2Info.findViewById(R.id.player_six);
            mBatsmen2Strikerate = (TextView) mBatsmen2Info.findViewById(R.id.player_strikerate);

            mBowler1Name = (TextView) mBowler1Info.findViewById(R.id.player_name);
            mBowler1Overs = (TextView) mBowler1Info.findViewById(R.id.player_overs);
            mBowler1Run = (TextView) mBowler1Info.findViewById(R.id.player_run);
            mBowler1Maidens = (TextView) mBowler1Info.findViewById(R.id.player_wide);
            mBowler1Wickets = (TextView) mBowler1Info.findViewById(R.id.player_noball);
            mBowler1Economy = (TextView) mBowler1Info.findViewById(R.id.player_ecomomy);

            mBowler2Name = (TextView) mBowler2Info.findViewById(R.id.player_name);
            mBowler2Overs = (TextView) mBowler2Info.findViewById(R.id.player_overs);
            mBowler2Run = (TextView) mBowler2Info.findViewById(R.id.player_run);
            mBowler2Maidens = (TextView) mBowler2Info.findViewById(R.id.player_wide);
            mBowler2Wickets = (TextView) mBowler2Info.findViewById(R.id.player_noball);
            mBowler2Economy = (TextView) mBowler2Info.findViewById(R.id.player_ecomomy);
        }

        /**
         * Fills the header from mScorecardData and does nothing when no scorecard has been set,
         * leaving the layout as inflated.
         */
        public void setData() {
            if (mScorecardData != null) {
                // A row is shown for each of the first two batsmen that exists and hidden
                // otherwise. setBatsmentData makes a row visible again, which matters when the
                // same holder hid it on an earlier bind.
                if (mScorecardData.getCurBatsmens() != null && mScorecardData.getCurBatsmens().size() > 0) {
                    setBatsmentData(mBatsmen1Info, mBatsmen1Name, mBatsmen1Runs, mBatsmen1Balls, mBatsmen1Fours, mBatsmen1Sixs, mBatsmen1Strikerate, mScorecardData.getCurBatsmens().get(0));
                    if (mScorecardData.getCurBatsmens().size() > 1) {
                        setBatsmentData(mBatsmen2Info, mBatsmen2Name, mBatsmen2Runs, mBatsmen2Balls, mBatsmen2Fours, mBatsmen2Sixs, mBatsmen2Strikerate, mScorecardData.getCurBatsmens().get(1));
                    } else {
                        mBatsmen2Info.setVisibility(View.GONE);
                    }
                } else {
                    mBatsmen1Info.setVisibility(View.GONE);
                    mBatsmen2Info.setVisibility(View.GONE);
                }
                // Bowler rows follow the same rule as the batsman rows: the first two bowlers,
                // each row hidden when absent.
                if (mScorecardData.getCurBowlers() != null && mScorecardData.getCurBowlers().size() > 0) {
                    setBowlerData(mBowler1Info, mBowler1Name, mBowler1Overs, mBowler1Run, mBowler1Maidens, mBowler1Wickets, mBowler1Economy, mScorecardData.getCurBowlers().get(0));
                    if (mScorecardData.getCurBowlers().size() > 1) {
                        setBowlerData(mBowler2Info, mBowler2Name, mBowler2Overs, mBowler2Run, mBowler2Maidens, mBowler2Wickets, mBowler2Economy, mScorecardData.getCurBowlers().get(1));
                    } else {
                        mBowler2Info.setVisibility(View.GONE);
                    }
                } else {
                    mBowler1Info.setVisibility(View.GONE);
                    mBowler2Info.setVisibility(View.GONE);
                }
                if (mScorecardData.getMatchHeader() != null) {
                    // Any exception while reading innings, team or score details is swallowed,
                    // leaving both team headers with their previous text. With total 145, wickets
                    // 3 and run rate 7.25 the batting header reads "TeamA 145/3  CRR: 7.25".
                    try {
                        MatchInningsMini matchInnings = mScorecardData.getCurInngs();
                        String battingTeamName = matchInnings.getTeamInfo().getBattingteam();
                        String bowlingTeamName = matchInnings.getTeamInfo().getBowlingteam();
                        CricUtility.setText(mBattingTeamHeader, battingTeamName + " " + matchInnings.getmInningsScore().getTotal() + "/" + matchInnings.getmInningsScore().getWickets() + "  CRR: " + matchInnings.getmInningsScore().getRunrate());
                        CricUtility.setText(mBowlingTeamHeader, bowlingTeamName + " Overs: " + matchInnings.getmInningsScore().getOvers());
                    } catch (Exception ignored) {
                    }
                }
                if (mScorecardData.getMatchHeader() != null) {
                    setStatus(mMatchStatus);
                }
            }
        }
    }

    /**
     * Footer row holding the load-more button and the loading spinner; the button is wired to the
     * constructor's listener once, at creation.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        private final View mLoadMoreButton;
        private final View mLoadingIndicator;

        public BottomViewHolder(View itemView, boolean show) {
            super(itemView);
            mLoadMoreButton = itemView.findViewById(R.id.btnloadmore);
            mLoadMoreButton.setOnClickListener(mLoadFullCommentaryListener);
            mLoadingIndicator = itemView.findViewById(R.id.loading_indicator_full_commentary);
            // Sets the initial state only. onBindViewHolder re-applies it and also honours
            // mLoadMoreVisibility, which this constructor does not read.
            if (show) {
                mLoadMoreButton.setVisibility(View.GONE);
                mLoadingIndicator.setVisibility(View.VISIBLE);
            } else {
                mLoadMoreButton.setVisibility(View.VISIBLE);
                mLoadingIndicator.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Commentary row: ball number, text, an optional event icon and an optional end-of-over
     * summary block whose views all live inside summaryLayout.
     */
    class CommViewHolder extends RecyclerView.ViewHolder {
        private final TextView commBallTxt;
        private final TextView commTxt;
        private final ImageView eventImg;
        private final View summaryLayout;
        private final TextView mCurrentRunRate;
        private final TextView mBowlerFigure;
        private final TextView mBowlerName;
        private final TextView mEndOfOver;
        private final TextView mNonStrikerRun;
        private final TextView mNonStrikerName;
        private final TextView overRunInfo;
        private final TextView mStrikerName;
        private final TextView mStrikerRun;
        private final TextView mTeamScore;

        public CommViewHolder(View itemView) {
            super(itemView);
            commBallTxt = (TextView) itemView.findViewById(R.id.comm_row_ball_no);
            commTxt = (TextView) itemView.findViewById(R.id.comm_row_txt);
            eventImg = (ImageView) itemView.findViewById(R.id.event_img);
            summaryLayout = itemView.findViewById(R.id.summarylayout);
            mCurrentRunRate = (TextView) summaryLayout.findViewById(R.id.txt_summ_crr);
            mBowlerFigure = (TextView) summaryLayout.findViewById(R.id.txt_summ_bowler_figure);
            mBowlerName = (TextView) summaryLayout.findViewById(R.id.txt_summ_bowler_name);
            mEndOfOver = (TextView) summaryLayout.findViewById(R.id.txt_summ_end_of_over);
            mNonStrikerRun = (TextView) summaryLayout.findViewById(R.id.txt_summ_non_striker_run);
            mNonStrikerName = (TextView) summaryLayout.findViewById(R.id.txt_summ_non_striker_name);
            overRunInfo = (TextView) summaryLayout.findViewById(R.id.txt_summ_over_run_info);
            mStrikerName = (TextView) summaryLayout.findViewById(R.id.txt_summ_striker_name);
            mStrikerRun = (TextView) summaryLayout.findViewById(R.id.txt_summ_striker_run);
            mTeamScore = (TextView) summaryLayout.findViewById(R.id.txt_summ_team_score);
        }

        public void setData(Commentry commentry) {
            commBallTxt.setText(commentry.getmBallNo());
            commTxt.setText(commentry.getCommentryText());

            // A resource id of 0 means no event icon; the image is hidden so a recycled row does
            // not keep a stale icon.
            if (commentry.getResId() == 0) {
                eventImg.setVisibility(View.GONE);
            } else {
                eventImg.setVisibility(View.VISIBLE);
                eventImg.setImageResource(commentry.getResId());
            }
            final CommentrySummary summaryInfo = commentry.mSummaryInfo;
            // Only entries with a summary show the block. The striker, non-striker and bowler
            // sub-objects are read without null checks, so a summary must carry all three. Runs
            // and balls render as, for example, "34 (21)".
            if (summaryInfo != null) {
                summaryLayout.setVisibility(View.VISIBLE);
                setText(mCurrentRunRate, "CRR: " + summaryInfo.mCrr);
                setText(mBowlerFigure, summaryInfo.mBowlerFigure);
                setText(mBowlerName, summaryInfo.mCommBowler.mBowlerName);
                setText(mEndOfOver, "End of over " + summaryInfo.mOver);
                setText(mStrikerName, summaryInfo.mCommStriker.mName);
                setText(mStrikerRun, summaryInfo.mCommStriker.mRuns + " (" + summaryInfo.mCommStriker.mBalls + ")");
                setText(mNonStrikerName, summaryInfo.mCommNonStriker.mName);
                setText(mNonStrikerRun, summaryInfo.mCommNonStriker.mRuns + " (" + summaryInfo.mCommNonStriker.mBalls + ")");
                setText(mTeamScore, summaryInfo.mBatTeamName + " " + summaryInfo.mScore);
                overRunInfo.setText(summaryInfo.mOverInfoText);
            } else {
                summaryLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes a batsman row visible and fills its six fields through CricUtility.setText; a null
     * batsman leaves the row's visibility and text as they were.
     */
    private void setBatsmentData(View rowView, TextView nameView, TextView runsView, TextView ballsView, TextView foursView, TextView sixesView, TextView strikeRateView, Batsmen batsmens) {
        if (batsmens != null) {
            rowView.setVisibility(View.VISIBLE);
            CricUtility.setText(nameView, batsmens.getbatsmenName());
            CricUtility.setText(runsView, batsmens.getruns());
            CricUtility.setText(ballsView, batsmens.getballsFaced());
            CricUtility.setText(foursView, batsmens.getfours());
            CricUtility.setText(sixesView, batsmens.getsixes());
            CricUtility.setText(strikeRateView, batsmens.getStrikeRate());
        }
    }

    /**
     * Same contract as setBatsmentData, for one bowler row.
     */
    private void setBowlerData(View rowView, TextView nameView, TextView oversView, TextView runsView, TextView maidensView, TextView wicketsView, TextView economyView, Bowler bowlerData) {
        if (bowlerData != null) {
            rowView.setVisibility(View.VISIBLE);
            CricUtility.setText(nameView, bowlerData.getbowlerName());
            CricUtility.setText(oversView, bowlerData.getovers());
            CricUtility.setText(runsView, bowlerData.getrunsgiven());
            CricUtility.setText(maidensView, bowlerData.getmaidens());
            CricUtility.setText(wicketsView, bowlerData.getwickets());
            CricUtility.setText(economyView, bowlerData.getEconomy());
        }
    }

    /**
     * Counts the header plus entries but not the footer, so it differs from getItemCount for two
     * or more entries. It is not an adapter override, so RecyclerView never calls it.
     */
    public int getCount() {
        if (mCommentryData != null) {
            return mCommentryData.size() + 1;
        } else if (mScorecardData != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Takes a list index (adapter position minus one) and returns null when the index is out of
     * range or no commentary is set.
     */
    public Object getItem(int position) {
        if (mCommentryData != null && position < mCommentryData.size()) {
            return mCommentryData.get(position);
        }
        return null;
    }

    /**
     * Null is ignored, so once set the scorecard can be replaced but not cleared; like the other
     * setters, it does not notify.
     */
    public void setScorecardData(CommentryScoreData data) {
        if (data != null) {
            this.mScorecardData = data;
        }
    }

    /**
     * Picks the status text by precedence: a non-empty match result wins, then the equation, then
     * the status. If all three are empty, the view keeps its previous visibility and text.
     */
    private void setStatus(View statusView) {
        if (mScorecardData != null && mScorecardData.getMatchHeader() != null) {
            String matchResult = mScorecardData.getMatchHeader().getMatchResult();
            if (TextUtils.isEmpty(matchResult)) {
                if (!TextUtils.isEmpty(mScorecardData.getMatchHeader().getEquation())) {
                    setVisibility(statusView, View.VISIBLE);
                    setText(statusView, mScorecardData.getMatchHeader().getEquation());
                } else if (!TextUtils.isEmpty(mScorecardData.getMatchHeader().getStatus())) {
                    setVisibility(statusView, View.VISIBLE);
                    setText(statusView, mScorecardData.getMatchHeader().getStatus());
                }
            } else {
                setVisibility(statusView, View.VISIBLE);
                setText(statusView, matchResult);
            }
        } else {
            setVisibility(statusView, View.GONE);
        }
    }

    private void setVisibility(View v, int value) {
        if (v != null) {
            v.setVisibility(value);
        }
    }

    /**
     * Writes only into TextViews, skipping other views and null, and shows a null value as an
     * empty string.
     */
    private void setText(View v, String value) {
        if (!(v instanceof TextView)) {
            return;
        }

        if (v != null) {
            ((TextView) v).setText(value == null ? "" : value);
        }
    }

    /**
     * Read at the next footer bind; nothing is redrawn until the caller notifies.
     */
    public void setLoadMoreVisibility(boolean visible) {
        this.mLoadMoreVisibility = visible;
    }

    /**
     * Switches the footer between spinner and button at its next bind or creation.
     */
    public void setFullCommentryLoading(boolean loading) {
        mIsFullCommLoading = loading;
    }
}
