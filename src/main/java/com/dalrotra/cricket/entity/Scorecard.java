/*
 * Collects up to four innings of a match, together with the match details and squad info. The
 * constructor keeps each innings that isValidInnings accepts, under a key from "1" to "4". It sets
 * mCurInngs to the highest accepted number, so the current innings is the latest non-empty one and
 * gaps between keys can occur. Two private helpers pick an innings' active players. getCurbatsmen
 * keeps batsmen whose dismissal text reads batting or not out. getCurBowlers keeps named bowlers,
 * or else falls back to the first two entries.
 */
package com.dalrotra.cricket.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Scorecard {
    public final MatchSquadInfo mSquadInfo;
    private HashMap<String, MatchInnings> mInningsMap;
    /**
     * 0 when no innings is valid, otherwise the highest accepted number from 1 to 4.
     */
    private int mCurInngs;
    private MatchDeatils mMatchDeatils;

    /**
     * @return the curInngs
     */
    public int getCurInngs() {
        return mCurInngs;
    }


    public Scorecard(MatchInnings firstInngs,
                     MatchInnings secondInngs, MatchInnings thirdInngs, MatchInnings fourthInngs,
                     MatchDeatils matchDeatils, MatchSquadInfo squadInfo) {
        mSquadInfo = squadInfo;
        this.mInningsMap = new HashMap<String, MatchInnings>();
        // The checks run in order, so each later valid innings overwrites mCurInngs. Example:
        // first and third valid, second empty gives keys "1" and "3" and mCurInngs 3.
        if (isValidInnings(firstInngs)) {
            mInningsMap.put("1", firstInngs);
            mCurInngs = 1;
        }
        if (isValidInnings(secondInngs)) {
            mInningsMap.put("2", secondInngs);
            mCurInngs = 2;
        }
        if (isValidInnings(thirdInngs)) {
            mInningsMap.put("3", thirdInngs);
            mCurInngs = 3;
        }
        if (isValidInnings(fourthInngs)) {
            mInningsMap.put("4", fourthInngs);
            mCurInngs = 4;
        }
        this.mMatchDeatils = matchDeatils;
    }

    /**
     * Returns the bowlers whose getbowlers value is non-empty. When none has one, it returns the
     * first and second list entries instead, so the result is empty only if the list itself is
     * empty. A null innings makes the call throw, which is caught and turned into null, so callers
     * must handle null as well as an empty list.
     */
    private ArrayList<Bowler> getCurBowlers(MatchInnings curInngs) {
        try {
            ArrayList<Bowler> bowlers = curInngs.getInngsBowlers();
            ArrayList<Bowler> curBowlerList = new ArrayList<Bowler>();
            if (bowlers != null) {
                Bowler curBowler = null;
                Bowler preBowler = null;
                for (int i = 0; i < bowlers.size(); i++) {
                    Bowler bowler = bowlers.get(i);
                    if (!TextUtils.isEmpty(bowler.getbowlers())) {
                        curBowlerList.add(bowler);
                    }
                    // Entries 0 and 1 are remembered whatever their name, for the fallback below.
                    if (i == 0) {
                        curBowler = bowler;
                    } else if (i == 1) {
                        preBowler = bowler;
                    }
                }
                if (curBowlerList.isEmpty()) {
                    if (curBowler != null) {
                        curBowlerList.add(curBowler);
                    }
                    if (preBowler != null) {
                        curBowlerList.add(preBowler);
                    }
                }
            }
            return curBowlerList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects the batsmen that isPresentbatsmen accepts. It returns an empty list when the
     * batting list is null, and null when the innings is null.
     */
    private ArrayList<Batsmen> getCurbatsmen(MatchInnings curInngs) {
        try {
            ArrayList<Batsmen> batsmenList = curInngs.getmInngsBatsmen();
            ArrayList<Batsmen> curBatsmen = new ArrayList<Batsmen>();
            if (batsmenList != null) {
                for (int i = 0; i < batsmenList.size(); i++) {
                    Batsmen batsmen = batsmenList.get(i);
                    if (isPresentbatsmen(batsmen)) {
                        curBatsmen.add(batsmen);
                    }
                }
            }
            return curBatsmen;
        } catch (Exception e) {
            return null;

        }
    }

    /**
     * Matches exactly "batting" or "not out" (ignoring case). A null batsman or an empty dismissal
     * text gives false.
     */
    private boolean isPresentbatsmen(Batsmen batsmen) {
        if (batsmen != null && !TextUtils.isEmpty(batsmen.gethowout())
                && (batsmen.gethowout().equalsIgnoreCase("batting") || batsmen.gethowout().equalsIgnoreCase("not out"))) {
            return true;
        }
        return false;
    }

    /**
     * An innings is valid when it has at least one bowler, or, with no bowlers, at least one
     * batsman. A null innings, or any exception while checking, gives false.
     */
    private boolean isValidInnings(MatchInnings curInngs) {
        try {
            if (curInngs != null) {
                if ((curInngs.getInngsBowlers() == null || curInngs.getInngsBowlers().isEmpty())) {
                    if (curInngs.getmInngsBatsmen() == null) {
                        return false;
                    } else if (curInngs.getmInngsBatsmen().isEmpty()) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Keys are the strings "1" to "4", not numbers, and innings that were rejected have no entry.
     */
    public HashMap<String, MatchInnings> getMatchInngsMap() {
        return mInningsMap;
    }

    /**
     * @return the match header
     */
    public MatchDeatils getMatchHeader() {
        return mMatchDeatils;
    }
}
