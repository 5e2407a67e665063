/*
 * Holds home and away team names and squad strings in public final fields that are set once by the
 * constructor and read directly, without getters.
 */
package com.dalrotra.cricket.entity;

public class MatchSquadInfo {
    public final String mHomeTeamName;
    public final String mAwayTeamName;
    public final String mHomeTeamSquad;
    public final String mAwayTeamSquad;

    public MatchSquadInfo(String homeTeamName, String awayTeamName, String homeTeamSquad, String awayTeamSquad){
        mHomeTeamName = homeTeamName;
        mAwayTeamName = awayTeamName;
        mHomeTeamSquad = homeTeamSquad;
        mAwayTeamSquad = awayTeamSquad;
    }
}
