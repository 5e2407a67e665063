/*
 * Pages through the innings of a match with ViewPager2, one page per innings. Each page holds a
 * nested RecyclerView driven by ScorecardInningsLayout. setScorecard stores the match data. The
 * page count is the size of its innings map, and position p shows the innings stored under the
 * string key of p + 1. On bind, setData fills that page's inner list, and getInningsTitle builds
 * labels such as "IND: 245/6(50)".
 */
package com.dalrotra.cricket.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.MatchInnings;
import com.dalrotra.cricket.entity.MatchTeam;
import com.dalrotra.cricket.entity.Scorecard;
import com.dalrotra.cricket.util.TextSetter;

import java.util.HashMap;

public class ScorecardPagerAdapter
extends RecyclerView.Adapter<ScorecardPagerAdapter.ScorecardHolder>
{

    private final Context mContext;
    /**
     * Null until setScorecard accepts data, so until then getItemCount is 0 and no page binds.
     */
    Scorecard mScorecardData;
    private final MatchTeam mTeam2;
    private final MatchTeam mTeam1;

    /**
     * Each innings' batting team id is matched against these two teams to pick the short name
     * shown in titles.
     */
    public ScorecardPagerAdapter(Context context, MatchTeam team1, MatchTeam team2){
        this.mContext=context;
        this.mTeam1=team1;
        this.mTeam2=team2;
    }


    @NonNull
    @Override
    public ScorecardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_innings_recyclerlayout, parent, false);
        return new ScorecardHolder(view);
    }

    @Override
    public void onBindViewHolder(ScorecardHolder holder, int position) {
        try {
            View view = holder.itemView;
            // Any exception while filling the page is caught and ignored.
            holder.itemView.setTag(position);
            setCurrentItem(position, view);
        }catch(Exception ee){

        }
    }

    @Override
    public int getItemCount() {
        if(mScorecardData!=null && mScorecardData.getMatchInngsMap()!=null){
            return mScorecardData.getMatchInngsMap().size();
        }
        return 0;
    }

    public CharSequence getPageTitle(int position) {
        return getInningsTitle(position);
    }

    /**
     * Keys are one-based strings: position 0 reads innings "1" and position 1 reads "2". If the
     * key is missing, the page is left unfilled.
     */
    public void setCurrentItem(int position,View parentRecycler) {
        if(mScorecardData!=null){
            HashMap<String,MatchInnings> innginsMap=mScorecardData.getMatchInngsMap();
            if(innginsMap!=null){
                MatchInnings innings=innginsMap.get(""+(position+1));
                if(innings!=null){
                    setData(innings,parentRecycler,(position+1));
                }
            }
        }
    }

    public int getCount() {
        if(mScorecardData!=null && mScorecardData.getMatchInngsMap()!=null){
            return mScorecardData.getMatchInngsMap().size();
        }
        return 0;
    }

    /**
     * Uses the same one-based key as setCurrentItem. An absent innings or scorecard gives an empty
     * title.
     */
    public CharSequence getInningsTitle(int position) {
        CharSequence title="";
        position=position+1;
        if(mScorecardData!=null){
            MatchInnings innings=mScorecardData.getMatchInngsMap().get(""+position);
            if(innings!=null){
                title=getTeamName(innings.getTeamInfo().getBattingteam_Id())+": "+
                        innings.getmInningsScore().getTotal()+"/"+innings.getmInningsScore().getWickets()+"("+innings.getmInningsScore().getOvers()+")";
            }else{
                title="";
            }
        }else{
            title="";
        }
        return title;
    }

    /**
     * Returns team1's short name when its id equals the batting team id, ignoring case. Otherwise,
     * including when team1 is null, it returns team2's short name. With no scorecard it returns an
     * empty string.
     */
    private String getTeamName(String battingTeamId) {
        String teamName="";
        if(mScorecardData!=null){
            if(getTeam1()!=null
            && getTeam1().getid() .equalsIgnoreCase(battingTeamId)){
                teamName=getTeam1().getTeamShortName();
            }else{
                teamName=getTeam2().getTeamShortName();
            }
        }
        return teamName;
    }

    private MatchTeam getTeam2() {
        return mTeam2;
    }

    private MatchTeam getTeam1() {
        return mTeam1;
    }

    /**
     * Sets a layout manager only once per inner list. On a rebind it refreshes the existing inner
     * adapter through dataChanged and a notify call. A new ScorecardInningsLayout is created only
     * when the list has no such adapter.
     */
    private void setData(MatchInnings innings,View parentRecyclerLayout,int position) {
        RecyclerView rView=parentRecyclerLayout.findViewById(R.id.scorecard_innings_layout);

        if(rView.getLayoutManager()==null) {
            rView.setLayoutManager(new LinearLayoutManager(mContext));
        }

        RecyclerView.Adapter scorecardInngsAdapter= rView.getAdapter();
        if(scorecardInngsAdapter instanceof ScorecardInningsLayout) {
            ((ScorecardInningsLayout)scorecardInngsAdapter).dataChanged(mContext, innings, mScorecardData);
            ((ScorecardInningsLayout)scorecardInngsAdapter).notifyDataSetChanged();
        }else{
            rView.setAdapter(new ScorecardInningsLayout(mContext,innings, mScorecardData));
        }
    }

    /**
     * Posts the change as a TextSetter to the UI thread. If the context is not an Activity,
     * nothing is posted and the text stays unchanged.
     */
    public void setText(View v, String text){
        if(v instanceof TextView){
            final TextSetter ts=new TextSetter((TextView) v,text);
            runOnUiThread(ts);
        }
    }

    public void runOnUiThread(TextSetter ts){
        if(mContext instanceof Activity) {
            ((Activity)mContext).runOnUiThread(ts);
        }
    }

    /**
     * Keeps the previous data when given null or a scorecard without an innings map. It does not
     * notify, so the caller must refresh the pager afterwards.
     */
    public void setScorecard(Scorecard mScorecardData, ViewPager2 viewPager) {
        if(mScorecardData!=null && mScorecardData.getMatchInngsMap()!=null){
            this.mScorecardData=mScorecardData;
        }
    }

    static class ScorecardHolder extends RecyclerView.ViewHolder{

        public ScorecardHolder(View convertView) {
            super(convertView);
        }
    }
}
