/*
 * Keeps only the score, extras and team of an innings, dropping the player lists and the
 * yet-to-bat text.
 */
package com.dalrotra.cricket.entity;

public class MatchInningsMini {
	private InningsScore mInningsScore;
	private InningsExtra mInningsExtra;
	private TeamInfo mTeamInfo;

	public MatchInningsMini(InningsScore inningsScore, InningsExtra inningsExtra, TeamInfo teamInfo){
			mInningsScore = inningsScore;
			mInningsExtra = inningsExtra;
			mTeamInfo = teamInfo;
	}

	/**
	 * Copies the three references from the full innings, so both objects share the same
	 * InningsScore, InningsExtra and TeamInfo; a null innings throws NullPointerException.
	 */
	public static MatchInningsMini getMiniInngs(MatchInnings innings){
		return new MatchInningsMini(innings.getmInningsScore(), innings.getInningsExtra(), innings.getTeamInfo());
	}

	public TeamInfo getTeamInfo() {
		return mTeamInfo;
	}

	public InningsScore getmInningsScore(){
		return mInningsScore;
	}

	public InningsExtra getInningsExtra() {
		return mInningsExtra;
	}

}
