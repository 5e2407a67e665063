/*
 * Shows a standings table in a list, one row per team, with a group header above the first row of
 * each group. The rows come from a list passed to setData rather than from the ArrayAdapter's own
 * storage, and getCount and getItem read that same list. getView reuses rows through a view holder
 * stored as the row's tag, fills the stat texts, and loads the team logo through Volley's
 * ImageLoader, with a default drawable for missing ids and failed loads.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.PointsTableItem;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.volley.VolleySingleton;

import java.util.ArrayList;

public class PointsTableAdapter extends ArrayAdapter<PointsTableItem> {

    /**
     * The only source of rows; the list given to the superclass constructor stays empty, and it is
     * replaced, not copied, by setData.
     */
    private ArrayList<PointsTableItem> mGroupList;
    private String mCompetionName;

    /**
     * The resource id is passed to ArrayAdapter only; rows are always inflated from
     * list_element_league_standings_row.
     */
    public PointsTableAdapter(Context context, int textViewResourceId,String competionNmae) {
        super(context, textViewResourceId);
        this.mCompetionName=competionNmae;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        PointsTableHolder holder;
        PointsTableItem teamItem;

        // Views are looked up once per new row and kept in the holder. Recycled rows skip every
        // findViewById call.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(R.layout.list_element_league_standings_row, null);
            TextView txtRank =   (TextView) row.findViewById(R.id.txt_standings_rank);
            TextView txtTeamName = (TextView) row.findViewById(R.id.txt_standings_teamname);
            TextView txtTeamPlayed = (TextView) row.findViewById(R.id.txt_standings_played);
            TextView txtTeamWin = (TextView) row.findViewById(R.id.txt_standings_win);
            TextView txtTeamLoss = (TextView) row.findViewById(R.id.txt_standings_loss);
            TextView txtNetRunRate = (TextView) row.findViewById(R.id.txt_standings_goal_diff);
            TextView txtTies = (TextView) row.findViewById(R.id.txt_standings_goals);
            TextView txtPoints = (TextView) row.findViewById(R.id.txt_standings_points);
            ImageView teamLogo = (ImageView) row.findViewById(R.id.img_team_logo);
            View header=row.findViewById(R.id.llayout_league_standings_header);
            TextView  headerTxt  = (TextView)header.findViewById(R.id.txt_league_standings_header_group_name);

            holder = new PointsTableHolder(txtRank, txtTeamName, txtTeamPlayed, txtTeamWin,
                    txtTeamLoss, txtNetRunRate, txtTies,
                    txtPoints, teamLogo,header,headerTxt);
            row.setTag(holder);
        } else {
            holder = (PointsTableHolder) row.getTag();
        }
        teamItem=getItem(position);
        // getItem returns null outside 0 to size minus one, so on row 0 previousItem is null and
        // the header shows. Otherwise the header is hidden when either group name is null or the
        // two match ignoring case; for groups A, a, B, headers appear on rows 0 and 2 only.
        PointsTableItem previousItem=getItem(position-1);


        // The group header is shown on the first row and wherever the group name changes
        if(previousItem!=null && (
                teamItem.getGroupName()==null ||
                previousItem.getGroupName()==null ||
                teamItem.getGroupName().equalsIgnoreCase(previousItem.getGroupName()))){
            holder.mrLayoutHeader.setVisibility(View.GONE);
        }else{
            holder.mrLayoutHeader.setVisibility(View.VISIBLE); 
            // The text is set each time the header is shown, because a recycled row may still hold
            // another group's name.
            holder.mheaderTxt.setText(teamItem.getGroupName());
        }

        holder.mtxtRank.setText(teamItem.getIndex());
        holder.mtxtTeamPlayed.setText(teamItem.getStatsPlayed());
        holder.mtxtTeamWin.setText(teamItem.getStatswon());
        holder.mtxtTeamLoss.setText(teamItem.getStatslost());
        holder.mtxtNetRunRate.setText(teamItem.getNetRunRate());
        holder.mtxtTies.setText(teamItem.getTie());
        holder.mtxtTeamPoints.setText(teamItem.getPoints());
        holder.mtxtTeamName.setText(teamItem.getTeamName());
        // With no team id no request is made, and the default drawable is shown.
        VolleySingleton.cancelImageRequest(holder.mteamLogo);
        // The container from ImageLoader.get is stored as the logo view's tag, the same view that
        // the cancel call above receives on this recycled row's next bind.
        if (teamItem.getTeamId() != null) {
            holder.mteamLogo.setTag(VolleySingleton.getInstance().getImageLoader().get(Constants.getTeamLogoUrl(teamItem.getTeamId()), ImageLoader.getImageListener(holder.mteamLogo,
                    R.drawable.team_deafult, R.drawable.team_deafult)));
        } else {
            holder.mteamLogo.setImageResource(R.drawable.team_deafult);
        }
        return row;
    }

    /**
     * Counts rows from mGroupList, so the adapter reports 0 rows until setData is given a non-null
     * list.
     */
    @Override
    public int getCount() {
        if (mGroupList != null) {
            return mGroupList.size();
        } else {
            return 0;
        }
    }
    
    

    /**
     * Does not notify the list; the caller needs notifyDataSetChanged for the new rows to be
     * drawn.
     */
    public void setData(ArrayList<PointsTableItem> mGroupList) {
        this.mGroupList = mGroupList;
    }

    @Override
    public PointsTableItem getItem(int i) {
        if (mGroupList != null) {
            if (i < mGroupList.size() && i >= 0) {
                return mGroupList.get(i);
            }
        }
        return null;
    }

    /**
     * Holds one row's views; header is the whole group header block that gets hidden, and
     * headerTxt is its group name text.
     */
    class PointsTableHolder {
        TextView mtxtRank;
        TextView mtxtTeamName;
        TextView mtxtTeamPlayed;
        TextView mtxtTeamWin ;
        TextView mtxtTeamLoss;
        TextView mtxtNetRunRate;
        TextView mtxtTies;
        TextView mtxtTeamPoints;
        ImageView mteamLogo;
        View mrLayoutHeader;
        TextView mheaderTxt;

        public PointsTableHolder(TextView txtRank,
                                 TextView txtTeamName,
                                 TextView txtTeamPlayed,
                                 TextView txtTeamWin,
                                 TextView txtTeamLoss,
                                 TextView txtNetRunRate,
                                 TextView txtTies,
                                 TextView points,
                                 ImageView imageView,
                                 View header,
                                 TextView headerTxt) {

            this.mtxtRank = txtRank;
            this.mtxtTeamName = txtTeamName;
            this.mtxtTeamPlayed = txtTeamPlayed;
            this.mtxtTeamWin = txtTeamWin;
            this.mtxtTeamLoss = txtTeamLoss;
            this.mtxtNetRunRate = txtNetRunRate;
            this.mtxtTies = txtTies;
            this.mtxtTeamPoints = points;
            this.mteamLogo = imageView;
            this.mrLayoutHeader =header;
            this.mheaderTxt = headerTxt;
        }
    }


}
