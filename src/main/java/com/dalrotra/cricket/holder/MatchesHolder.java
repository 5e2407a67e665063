/*
 * Plain holder for the eight views of one match row: home and away team names, match status,
 * venue, batting score, a live label and the two team flags. The constructor stores each view as
 * given in the matching public field.
 */
package com.dalrotra.cricket.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class MatchesHolder {

	public TextView mHomeTeamName;
	public TextView mAwayTeamName;
	public TextView mMatchSatus;
	public TextView mMatchPlace;
	public TextView mbattingTeamScore;
	public TextView mLiveTxt;
	public ImageView mhomeTeamFlag;
	public ImageView mawayTeamFlag;

	public MatchesHolder(TextView HomeTeamName, TextView AwayTeamName,
			TextView MatchSatus, TextView matchPlace,
			TextView battingTeamScore, TextView LiveTxt, ImageView hflag,
			ImageView aflag) {
		this.mHomeTeamName = HomeTeamName;
		this.mAwayTeamName = AwayTeamName;
		this.mMatchSatus = MatchSatus;
		this.mMatchPlace = matchPlace;
		this.mbattingTeamScore = battingTeamScore;
		this.mLiveTxt = LiveTxt;
		this.mhomeTeamFlag = hflag;
		this.mawayTeamFlag = aflag;
	}

}
