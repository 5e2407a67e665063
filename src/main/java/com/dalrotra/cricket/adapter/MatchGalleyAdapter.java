/*
 * Renders match cards for a gallery, each with team names, a score line, a status line, a
 * match-number line, a live badge and two team flags. Each new row view gets a MatchesHolder as
 * its tag, so later binds skip the view lookups. The score line comes from one of three cases: a
 * current score, an upcoming match, or any other match. Flags come from bundled drawable
 * identifiers or are loaded by URL through Volley. All binding runs inside a catch-all, so an
 * exception leaves the row partly filled rather than failing the list.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.MatchesItem;
import com.dalrotra.cricket.holder.MatchesHolder;
import com.dalrotra.cricket.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Locale;

public class MatchGalleyAdapter extends ArrayAdapter<MatchesItem> {

    private LayoutInflater mInflater;

    private ArrayList<MatchesItem> mLiveMatchList;
    private int mGreenColor;

    public MatchGalleyAdapter(Context context, int resource) {
        super(context, resource);
        mInflater = LayoutInflater.from(context);
        mGreenColor = context.getResources().getColor(R.color.green);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View cView = view;

        if (cView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params.
            cView = mInflater.inflate(R.layout.gallery_match_list_element, parent, false);

            TextView mHomeTeamName = (TextView) cView.findViewById(R.id.home_team_name);
            TextView mAwayTeamName = (TextView) cView.findViewById(R.id.away_team_name);
            TextView mMatchSatus = (TextView) cView.findViewById(R.id.match_status);
            TextView mMatchPlace = (TextView) cView.findViewById(R.id.match_place);
            TextView mbattingTeamScore = (TextView) cView.findViewById(R.id.team1_score);
            ImageView mhomeTeamFlag = (ImageView) cView.findViewById(R.id.home_team_flag);
            ImageView mawayTeamFlag = (ImageView) cView.findViewById(R.id.away_team_flag);
            TextView mLiveTxt = (TextView) cView.findViewById(R.id.live_txt);

            // The holder is only created for new views; recycled views already carry one.
            cView.setTag(new MatchesHolder(mHomeTeamName, mAwayTeamName, mMatchSatus, mMatchPlace,
                    mbattingTeamScore, mLiveTxt, mhomeTeamFlag, mawayTeamFlag));

        }

        // Any exception while binding is swallowed, and the row is returned as far as it was
        // filled.
        try {
            MatchesItem matches = getItem(pos);
            if (matches != null) {
                MatchesHolder holder = (MatchesHolder) cView.getTag();
                setText(holder.mHomeTeamName, matches.getteama());
                String scoreStr = getScore(matches);
                // With a current score, for example "IND: 120/3", the score shows with the
                // computed status and the match number from getMatchNo(true).
                if (scoreStr != null) {
                    holder.mbattingTeamScore.setText(scoreStr);
                    setText(holder.mMatchSatus, getStatus(matches));
                    setText(holder.mMatchPlace, matches.getMatchNo(true));

                } else if (matches.getupcoming() != null
                        && matches.getupcoming().equalsIgnoreCase("1")) {

                    // An empty coming-up string becomes "", which clears a recycled row's score.
                    String comingUpStr = (!TextUtils.isEmpty(matches
                            .getCommingUpString()) ? matches.getCommingUpString() : "");

                    setText(holder.mbattingTeamScore, comingUpStr);
                    // For an upcoming match the status line shows the series short name instead of
                    // a status.
                    setText(holder.mMatchSatus, matches.getseries_short_display_name());
                    setText(holder.mMatchPlace, matches.getMatchNo(false));

                } else {

                    setText(holder.mMatchPlace, matches.getMatchNo(false));
                    setText(holder.mMatchSatus, getStatus(matches));
                    // Null becomes "" because setText ignores null, which would otherwise leave a
                    // recycled row's score in place.
                    if (matches.getCommingUpString() != null) {
                        setText(holder.mbattingTeamScore, matches.getCommingUpString());
                    } else {
                        setText(holder.mbattingTeamScore, "");
                    }

                }

                // live match
                if (!TextUtils.isEmpty(matches.getmatchstatus())
                        && matches.getmatchstatus().equalsIgnoreCase("Play in Progress")) {
                    // Both branches set the same background and team B name; only the live badge
                    // differs. The status is compared with "Play in Progress" ignoring case.
                    cView.setBackgroundColor(getContext().getResources().getColor(
                            R.color.top_bg_color));
                    setText(holder.mAwayTeamName, matches.getteamb());
                    holder.mLiveTxt.setVisibility(View.VISIBLE);

                } else {
                    cView.setBackgroundColor(getContext().getResources().getColor(
                            R.color.top_bg_color));
                    setText(holder.mAwayTeamName, matches.getteamb());
                    holder.mLiveTxt.setVisibility(View.GONE);
                }

                // Both flag requests from the previous binding are cancelled before new ones
                // start.
                VolleySingleton.cancelImageRequest(holder.mhomeTeamFlag);
                VolleySingleton.cancelImageRequest(holder.mawayTeamFlag);
                // An identifier of 0 with a URL loads the remote flag, a positive identifier is
                // used as a drawable, and anything else (a negative value, or 0 without a URL)
                // shows the default flag.
                if (matches.getTeamAIdentifier() == 0 && matches.getHomeTeamFlag() != null) {
                    ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.mhomeTeamFlag,
                            R.drawable.default_team_flag, R.drawable.default_team_flag);

                    holder.mhomeTeamFlag.setTag(VolleySingleton.getInstance().getImageLoader()
                            .get(matches.getHomeTeamFlag(), imageListener));
                } else if (matches.getTeamAIdentifier() > 0) {
                    holder.mhomeTeamFlag.setImageResource(matches.getTeamAIdentifier());
                } else {
                    holder.mhomeTeamFlag.setImageResource(R.drawable.default_team_flag);
                }

                if (matches.getTeamBIdentifier() == 0 && matches.getAwayTeamFlag() != null) {
                    ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.mawayTeamFlag,
                            R.drawable.default_team_flag, R.drawable.default_team_flag);
                    holder.mawayTeamFlag.setTag(VolleySingleton.getInstance().getImageLoader()
                            .get(matches.getAwayTeamFlag(), imageListener));
                } else if (matches.getTeamBIdentifier() > 0) {
                    holder.mawayTeamFlag.setImageResource(matches.getTeamBIdentifier());
                } else {
                    holder.mawayTeamFlag.setImageResource(R.drawable.default_team_flag);
                }
            }
        } catch (Exception e) {

        }

        return cView;
    }

    /**
     * Picks a precomputed status first, then the team scores when there is no result, else the
     * result in upper case: "India won" gives "INDIA WON".
     */
    protected String getStatus(MatchesItem match) {

        if (match.mcomputedMatchSatus != null && !match.mcomputedMatchSatus.isEmpty()) {
            return match.mcomputedMatchSatus;
        } else if (TextUtils.isEmpty(match.getmatchresult())) {
            return match.getteamscores();
        } else {
            return match.getmatchresult().toUpperCase(Locale.ENGLISH);
        }
    }

    /**
     * Prefixes the batting team's short name. For example, "IND" and "120/3" give "IND: 120/3"; an
     * empty short name gives "120/3" alone. An empty score gives null.
     */
    protected String getScore(MatchesItem match) {
        // For example, a short name "IND" and score "120/3" give "IND: 120/3".
        String scoreStr = match.getcurrent_score();
        String battingTeamShort = getBattingTeam(match);
        if (!TextUtils.isEmpty(scoreStr)) {
            return (!TextUtils.isEmpty(battingTeamShort) ? battingTeamShort + ": " : "") + scoreStr;
        }
        return null;
    }

    /**
     * Team A's short name is used when its id matches the batting team id, ignoring case;
     * otherwise team B's is used. An exception, such as a null team A id, gives "".
     */
    protected String getBattingTeam(MatchesItem match) {
        try {
            String battingTeamId = match.getcurrent_batting_team();
            return (match.getteama_Id().equalsIgnoreCase(battingTeamId) ? match.getteama_short()
                    : match.getteamb_short());
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Null text leaves the view's current text in place, so callers pass "" to clear a field.
     */
    protected void setText(TextView textView, String txt) {
        if (textView != null && txt != null) {
            textView.setText(txt);
        }
    }

    @Override
    public int getCount() {
        return (mLiveMatchList != null ? mLiveMatchList.size() : 0);
    }

    @Override
    public MatchesItem getItem(int position) {
        try {
            // A negative position throws inside the try and ends as null.
            if (mLiveMatchList != null && position < mLiveMatchList.size())
                return mLiveMatchList.get(position);
        } catch (Exception e) {

        }

        return null;
    }

    private int getLiveMatchSize() {

        return (mLiveMatchList == null ? 0 : mLiveMatchList.size());
    }

    /**
     * Only replaces the list reference; the rows change once the adapter is told its data changed.
     */
    public void setLiveMatch(ArrayList<MatchesItem> liveMatchList) {

        mLiveMatchList = liveMatchList;
    }

}
