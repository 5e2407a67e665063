/*
 * Renders one innings of a cricket scorecard as a RecyclerView list, with one row per object in
 * the innings' mixed list of scorecard objects. getItemViewType maps each object's class to a
 * view-type constant, onCreateViewHolder inflates the matching row layout and holder, and
 * onBindViewHolder sends the holder to a set method that fills it. Batsman, bowler and squad rows
 * read their own list object. The header, extras and yet-to-bat rows read totals from the shared
 * MatchInnings, and the yet-to-bat row also reads the match status from the Scorecard. dataChanged
 * swaps in a new innings and row list, and the caller must then notify the adapter so the rows
 * rebind.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.BatsmanHeader;
import com.dalrotra.cricket.entity.Batsmen;
import com.dalrotra.cricket.entity.Bowler;
import com.dalrotra.cricket.entity.BowlerHeader;
import com.dalrotra.cricket.entity.InningsExtra;
import com.dalrotra.cricket.entity.InningsExtraInfo;
import com.dalrotra.cricket.entity.InningsScore;
import com.dalrotra.cricket.entity.MatchInnings;
import com.dalrotra.cricket.entity.MatchSquadInfo;
import com.dalrotra.cricket.entity.Scorecard;
import com.dalrotra.cricket.entity.TeamInfo;
import com.dalrotra.cricket.entity.YetToBatInfo;

import java.util.ArrayList;

public class ScorecardInningsLayout extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. They start at
     * 11, so the default type 0 from the superclass never equals one of them.
     */
    private static final int SCORECARD_HEADER=11;
    private static final int SCORECARD_BATSMEN=12;
    private static final int SCORECARD_INNINGS_EXTRA=13;
    private static final int SCORECARD_YET_TO_BAT=14;
    private static final int SCORECARD_BOWLER_HEADER=15;
    private static final int SCORECARD_BOWLER=16;
    private static final int SCORECARD_TEAM_SQUAD=17;

    /**
     * Needed for the colour lookup in setMatchTeamSquad, in addition to building the inflater.
     */
    private final Context mContext;
    //SCORECARD DATA
    private MatchInnings mInnings;
    /**
     * Whole-match data, read only by isMatchFinished to decide the yet-to-bat label.
     */
    private Scorecard mScorecardData;
    private LayoutInflater mInflater;
    /**
     * Holds the same list object as the innings' mScorecardInfo, not a copy. Its order and element
     * classes define the rows, and getItemCount returns its size.
     */
    private ArrayList<Object> scorecardInfo;

    /**
     * Takes the row list from innings.mScorecardInfo, so innings must be non-null here.
     */
    public ScorecardInningsLayout(Context context, MatchInnings innings, Scorecard scorecard) {
        mInnings=innings;
        scorecardInfo=innings.mScorecardInfo;
        mInflater = LayoutInflater.from(context);
        mScorecardData=scorecard;
        this.mContext=context;
    }

    /**
     * Inflates without attaching to parent, as RecyclerView requires. Any other view type,
     * including 0 from an unrecognised list object, falls through to the batting header layout.
     * Such a row is then bound by setBatsmenHeaderContent and shows the innings total.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==SCORECARD_HEADER){
            View convertView = mInflater.inflate(R.layout.batsmen_layout_header, parent, false);
            return new ScorecardHeaderHolder(convertView);
        }
        if(viewType==SCORECARD_BATSMEN){
            View convertView = mInflater.inflate(R.layout.batsmen_layout_element, parent, false);
            return new ScorecardBatsmenHolder(convertView);
        }

        if(viewType==SCORECARD_INNINGS_EXTRA){
            View convertView = mInflater.inflate(R.layout.scorecard_extras_parent_layout, parent, false);
            return new ScorecardInngsExtraHolder(convertView);
        }
        if(viewType==SCORECARD_YET_TO_BAT){
            View convertView = mInflater.inflate(R.layout.scorecard_yet_to_bat_layout, parent, false);
            return new ScorecardYetToBatHolder(convertView);
        }
        if(viewType==SCORECARD_BOWLER_HEADER){
            View convertView = mInflater.inflate(R.layout.bowler_header_element, parent, false);
            return new ScorecardBowlerHeaderHolder(convertView);
        }
        if(viewType==SCORECARD_BOWLER){
            View convertView = mInflater.inflate(R.layout.bowler_layout_element, parent, false);
            return new ScorecardBowlerHolder(convertView);
        }
        if(viewType==SCORECARD_TEAM_SQUAD){
            View convertView = mInflater.inflate(R.layout.team_scorecard_squad, parent, false);
            return new TeamSquadHolder(convertView);
        }else{
            View convertView = mInflater.inflate(R.layout.batsmen_layout_header, parent, false);
            return new ScorecardHeaderHolder(convertView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by viewType. Batsman, bowler and squad rows check the
        // list object's class again before casting. Bowler-header rows need no data and keep their
        // inflated content. Any exception thrown while binding is caught and ignored, so the row
        // keeps whatever its views already held.
        try {
            if (holder instanceof ScorecardBatsmenHolder) {
                Object obj = scorecardInfo.get(position);
                if (obj instanceof Batsmen) {
                    Batsmen batsmen = (Batsmen) obj;
                    setBatsmenContent(((ScorecardBatsmenHolder) holder), batsmen);
                }

            } else if (holder instanceof ScorecardBowlerHolder) {
                Object obj = scorecardInfo.get(position);
                if (obj instanceof Bowler) {
                    Bowler bowler = (Bowler) obj;
                    setBowlerContent(((ScorecardBowlerHolder) holder), bowler);
                }
            } else if (holder instanceof ScorecardHeaderHolder) {
                setBatsmenHeaderContent(((ScorecardHeaderHolder) holder));
            } else if (holder instanceof ScorecardInngsExtraHolder) {
                setInningsExtra(((ScorecardInngsExtraHolder) holder));
            } else if (holder instanceof ScorecardYetToBatHolder) {
                setYetToBat((ScorecardYetToBatHolder) holder);
            } else if (holder instanceof TeamSquadHolder) {
                Object obj = scorecardInfo.get(position);
                if(obj instanceof MatchSquadInfo){
                    MatchSquadInfo mSquadInfo=(MatchSquadInfo)obj;
                    setMatchTeamSquad(mSquadInfo,((TeamSquadHolder) holder));
                }
            } else if (holder instanceof ScorecardBowlerHeaderHolder) {

            }
        }catch (Exception ee){

        }
    }

    /**
     * Writes each side as "<name> : <squad>" and colours only the name. For example, "IND : A, B,
     * C" gets the span over characters 0 to 3. A side with a null name or squad is skipped and its
     * TextView is not touched. Context.getColor needs API 23 (M), so on older devices the text is
     * shown without the colour.
     */
    private void setMatchTeamSquad(MatchSquadInfo mSquadInfo, TeamSquadHolder holder) {
        try {
            if (mSquadInfo.mAwayTeamName != null && mSquadInfo.mAwayTeamSquad != null) {
                SpannableString spannableString1 = new SpannableString(mSquadInfo.mAwayTeamName + " : " + mSquadInfo.mAwayTeamSquad);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    spannableString1.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.scorecard_main)), 0, (mSquadInfo.mAwayTeamName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.mAwayTeamSquadInfo.setText(spannableString1);
            }
            if (mSquadInfo.mHomeTeamName != null && mSquadInfo.mHomeTeamSquad != null) {
                SpannableString spannableString1 = new SpannableString(mSquadInfo.mHomeTeamName + " : " + mSquadInfo.mHomeTeamSquad);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    spannableString1.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.scorecard_main)), 0, (mSquadInfo.mHomeTeamName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.mHometeamSquadInfo.setText(spannableString1);
            }
        }catch (Exception ee){

        }
    }

    /**
     * Builds "<batting team> <total>/<wickets>", for example "IND 245/6". With no team info it
     * shows "245/6", and an empty total or wicket count, or no score yet, shows "0".
     */
    private void setBatsmenHeaderContent(ScorecardHeaderHolder holder) {
        try {
            TeamInfo teamInfo = mInnings.getTeamInfo();
            InningsScore inningsScore = mInnings.getmInningsScore();
            StringBuilder sb = new StringBuilder();
            sb.append((teamInfo != null) ? teamInfo.getBattingteam() + " " : "");
            sb.append((inningsScore != null && !TextUtils.isEmpty(inningsScore.getTotal())) ? inningsScore.getTotal() : "0");
            sb.append("/");
            sb.append((inningsScore != null && !TextUtils.isEmpty(inningsScore.getWickets())) ? inningsScore.getWickets() : "0");
            setText(holder.top_score_txtview, sb.toString());
        }catch (Exception ee){

        }
    }

    /**
     * Copies the bowler's seven figures into the cells exactly as the getters return them, with no
     * formatting or default values.
     */
    private void setBowlerContent(ScorecardBowlerHolder holder, Bowler bowler) {
        try {
            setText(holder.bowler_name, bowler.getbowlerName());
            setText(holder.bowler_runs, bowler.getrunsgiven());
            setText(holder.bowler_overs, bowler.getovers());
            setText(holder.bowler_wickets, bowler.getwickets());
            setText(holder.bowler_maiden, bowler.getmaidens());
            setText(holder.bowler_wide, bowler.getwides());
            setText(holder.bowler_noball, bowler.getnoballs());
        }catch(Exception ee){

        }
    }

    /**
     * Shows the row only when the innings has a non-empty yet-to-bat string, and hides the whole
     * parent otherwise. The label changes to "Did not Bat: " only when isMatchFinished is true.
     * While the match is still on, the label keeps the text from the layout.
     */
    private void setYetToBat(ScorecardYetToBatHolder holder) {
        try {
            String yetToBatString = mInnings.getYetToBat();
            if (!TextUtils.isEmpty(yetToBatString)) {
                setVisibility(holder.yet_to_bat_parent, View.VISIBLE);
                setText(holder.yet_to_bat_txt, mInnings.getYetToBat());
                if (isMatchFinished(mScorecardData)) {
                    setText(holder.yet_to_bat_string, "Did not Bat: ");
                }
            } else {
                setVisibility(holder.yet_to_bat_parent, View.GONE);
            }
        }catch (Exception ee){

        }
    }

    /**
     * Returns true only when the match header's status, trimmed and compared ignoring case, equals
     * "Match Ended". A null scorecard, header or status gives false.
     */
    protected boolean isMatchFinished(Scorecard mScorecardData) {
        boolean matchfinished=false;
        if(mScorecardData!=null && mScorecardData.getMatchHeader()!=null
                && mScorecardData.getMatchHeader().getStatus()!=null){
            String status=mScorecardData.getMatchHeader().getStatus();
            if(status!=null && status.trim().equalsIgnoreCase("Match Ended")){
                matchfinished=true;
            }
        }
        return matchfinished;
    }

    /**
     * Builds up to three texts, for example "Total Score: 245/6", "Overs: 50" and "Extras: lb:2,
     * nb:1, wd:5.". An empty total or wicket count prints 0, empty overs print "-", and each empty
     * extra prints 0. With no InningsScore, the total and overs views are left unchanged.
     */
    private void setInningsExtra(ScorecardInngsExtraHolder holder) {
        try {
            InningsScore inningsScore = mInnings.getmInningsScore();
            if (inningsScore != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Total Score: ");
                sb.append((!TextUtils.isEmpty(inningsScore.getTotal())) ? inningsScore.getTotal() : "0");
                sb.append("/");
                sb.append((!TextUtils.isEmpty(inningsScore.getWickets())) ? inningsScore.getWickets() : "0");
                setText(holder.total_score, sb.toString());

                StringBuilder sbOvers = new StringBuilder();
                sbOvers.append("Overs: ");
                sbOvers.append((!TextUtils.isEmpty(inningsScore.getOvers())) ? inningsScore.getOvers() : "-");
                setText(holder.total_overs, sbOvers.toString());

            }

            InningsExtra inningsExtra = mInnings.getInningsExtra();
            // The extras view is set visible on every bind that has extras, because a recycled
            // holder may have been hidden by an earlier innings that had none.
            if (inningsExtra != null) {
                setVisibility(holder.extras, View.VISIBLE);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Extras: ");
                sb2.append((!TextUtils.isEmpty(inningsExtra.getLegbyes())) ? "lb:" + inningsExtra.getLegbyes() + ", " : "lb:0, ");
                sb2.append((!TextUtils.isEmpty(inningsExtra.getTotalNoballs())) ? "nb:" + inningsExtra.getTotalNoballs() + ", " : "nb:0, ");
                sb2.append((!TextUtils.isEmpty(inningsExtra.getTotalWides())) ? "wd:" + inningsExtra.getTotalWides() + "." : "wd:0.");
                setText(holder.extras, sb2.toString());
            } else {
                setVisibility(holder.extras, View.GONE);
            }
        }catch (Exception ee){

        }
    }

    /**
     * Fills the seven batting cells straight from the Batsmen getters, with no formatting or
     * default values.
     */
    private void setBatsmenContent(ScorecardBatsmenHolder batsmenLayoutHolder, Batsmen batsmen) {
        try {
            setText(batsmenLayoutHolder.player_name, batsmen.getbatsmenName());
            setText(batsmenLayoutHolder.player_status, batsmen.gethowout());
            setText(batsmenLayoutHolder.player_run, batsmen.getruns());
            setText(batsmenLayoutHolder.player_ball, batsmen.getballsFaced());
            setText(batsmenLayoutHolder.player_fours, batsmen.getfours());
            setText(batsmenLayoutHolder.player_six, batsmen.getsixes());
            setText(batsmenLayoutHolder.player_strikerate, batsmen.getStrikeRate());
        }catch (Exception ee){

        }
    }

    /*CHECK NULL AND SET VISIBILITY*/
    private void setVisibility(View view,int visibility){
        // findViewById returns null when a layout lacks the id, and this check lets such a row
        // bind without error.
        if(view!=null)view.setVisibility(visibility);
    }

    /*CHECK TEXTVIEW INSTANCE AND SET TEXT*/
    public void setText(View v,String text){
        // instanceof is false for null, so a missing view or one that is not a TextView is skipped
        // without error.
        if(v instanceof TextView && v!=null){
            TextView tView=(TextView)v;
            tView.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the length of the innings list, so an empty list shows no rows.
        return scorecardInfo.size();
    }

    /**
     * Replaces the innings, its row list and the scorecard but does not notify. Callers follow it
     * with notifyDataSetChanged, as ScorecardPagerAdapter.setData does.
     */
    public void dataChanged(Context context, MatchInnings innings, Scorecard scorecard) {
        mInnings=innings;
        scorecardInfo=innings.mScorecardInfo;
        mScorecardData=scorecard;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the object's runtime class, tested in this order. An object
        // matching none of them gets the superclass default of 0, which onCreateViewHolder maps to
        // the batting header.
        Object scorecardObj=scorecardInfo.get(position);
        if(scorecardObj instanceof BatsmanHeader){
            return SCORECARD_HEADER;
        }else if(scorecardObj instanceof Batsmen){
            return SCORECARD_BATSMEN;
        }else if(scorecardObj instanceof InningsExtraInfo){
            return SCORECARD_INNINGS_EXTRA;
        }else if(scorecardObj instanceof YetToBatInfo){
            return SCORECARD_YET_TO_BAT;
        }else if(scorecardObj instanceof BowlerHeader){
            return SCORECARD_BOWLER_HEADER;
        }else if(scorecardObj instanceof Bowler){
            return SCORECARD_BOWLER;
        }else if(scorecardObj instanceof MatchSquadInfo){
            return SCORECARD_TEAM_SQUAD;
        }

        return super.getItemViewType(position);
    }

    static class ScorecardHeaderHolder extends RecyclerView.ViewHolder{
        /**
         * Typed as View so that setText can skip a view that turns out not to be a TextView.
         */
        public View top_score_txtview;
        public ScorecardHeaderHolder(@NonNull View itemView) {
            super(itemView);
            top_score_txtview=itemView.findViewById(R.id.top_score_txtview);
        }
    }

    static class ScorecardBatsmenHolder extends RecyclerView.ViewHolder{
        public View player_name,player_status,player_run,player_ball,player_fours,player_six,player_strikerate;
        public ScorecardBatsmenHolder(@NonNull View itemView) {
            super(itemView);
            player_name=itemView.findViewById(R.id.player_name);
            player_status=itemView.findViewById(R.id.player_status);
            player_run=itemView.findViewById(R.id.player_run);
            player_ball=itemView.findViewById(R.id.player_ball);
            player_fours=itemView.findViewById(R.id.player_fours);
            player_six=itemView.findViewById(R.id.player_six);
            player_strikerate=itemView.findViewById(R.id.player_strikerate);
        }
    }

    static class ScorecardInngsExtraHolder extends RecyclerView.ViewHolder{
        public View total_score,total_overs,extras;
        public ScorecardInngsExtraHolder(@NonNull View itemView) {
            super(itemView);
            total_score=itemView.findViewById(R.id.total_score);
            total_overs=itemView.findViewById(R.id.total_overs);
            extras=itemView.findViewById(R.id.extras);
        }
    }

    static class ScorecardYetToBatHolder extends RecyclerView.ViewHolder{
        public View yet_to_bat_parent,yet_to_bat_txt,yet_to_bat_string;
        public ScorecardYetToBatHolder(@NonNull View itemView) {
            super(itemView);
            yet_to_bat_parent=itemView.findViewById(R.id.yet_to_bat_parent);
            yet_to_bat_txt=itemView.findViewById(R.id.yet_to_bat_txt);
            yet_to_bat_string=itemView.findViewById(R.id.yet_to_bat_string);
        }
    }

    /**
     * Has no fields because onBindViewHolder fills nothing for the bowler header.
     */
    static class ScorecardBowlerHeaderHolder extends RecyclerView.ViewHolder{
        public ScorecardBowlerHeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class ScorecardBowlerHolder extends RecyclerView.ViewHolder{
        public View bowler_name,bowler_runs,bowler_overs,bowler_wickets,bowler_maiden,bowler_wide,bowler_noball;
        public ScorecardBowlerHolder(@NonNull View itemView) {
            super(itemView);
            bowler_name=itemView.findViewById(R.id.bowler_name);
            bowler_runs=itemView.findViewById(R.id.bowler_runs);
            bowler_overs=itemView.findViewById(R.id.bowler_overs);
            bowler_wickets=itemView.findViewById(R.id.bowler_wickets);
            bowler_maiden=itemView.findViewById(R.id.bowler_maiden);
            bowler_wide=itemView.findViewById(R.id.bowler_wide);
            bowler_noball=itemView.findViewById(R.id.bowler_noball);
        }
    }

    static class TeamSquadHolder extends RecyclerView.ViewHolder{
        /**
         * Typed as TextView, unlike the other holders' fields, because setMatchTeamSquad calls
         * setText on them directly with a spannable.
         */
        public final TextView mAwayTeamSquadInfo;
        public final TextView mHometeamSquadInfo;
        public TeamSquadHolder(@NonNull View itemView) {
            super(itemView);
            mAwayTeamSquadInfo= itemView.findViewById(R.id.squad_text_away);
            mHometeamSquadInfo = itemView.findViewById(R.id.squad_text_home);
        }
    }
}
