/*
 * Holds one bowler's scorecard line as the raw strings passed in and derives an economy figure
 * once at construction through CricUtility.getEconomyRate. Nothing is parsed or checked here, so
 * empty or malformed values are stored exactly as given.
 */
package com.dalrotra.cricket.entity;

import com.dalrotra.cricket.util.CricUtility;

public class Bowler {

    private String mbowlerName;
 
    private String mnumber;

    private String movers;

    private String mmaidens;
    private String mrunsgiven;
    private String mwickets;

    private String mnoballs;
    private String mwides;
    private String mbowlers;
    private String mbowling;

    private String mbowler_Id;

    /**
     * Set only in the constructor, from the overs and runs-conceded strings; no other field feeds
     * into it.
     */
    private String mEconomy;
    
    
    
    public Bowler(String bowlerName,String number,String overs,String maidens,String runsGiven,String wickets,String noballs,String wides,
                String bowlers,String bowling,String bowler_Id)
    {
		
    	mbowlerName = bowlerName;
    	mnumber  = number;
    	movers = overs;
    	mmaidens = maidens;
    	mrunsgiven = runsGiven;
    	mwickets = wickets;
    	
    	mnoballs = noballs;
    	mwides = wides ;
    	mbowlers = bowlers;
    	mbowling = bowling;
    	
    	mbowler_Id = bowler_Id;
    	
    	// Reads the same overs and runsGiven arguments stored above, so the economy always matches
    	// what getovers and getrunsgiven return.
    	mEconomy = CricUtility.getEconomyRate(overs, runsGiven);
    }
    
      public String getbowlerName() {
            return mbowlerName;
      }

      public String getnumber() {
            return mnumber;
      }

      public String getovers() {
            return movers;
      }

      public String getmaidens() {
            return mmaidens;
      }

      public String getrunsgiven() {
            return mrunsgiven;
      }

      public String getwickets() {
            return mwickets;
      }

      public String getnoballs() {
            return mnoballs;
      }

      public String getwides() {
            return mwides;
      }

      public String getbowlers() {
            return mbowlers;
      }

      public String getbowling() {
            return mbowling;
      }

      public String getbowler_Id() {
            return mbowler_Id;
      }

      public String getEconomy() {
            return mEconomy;
      }
      
}
