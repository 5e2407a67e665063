/*
 * Holds one batsman's scorecard line as the raw strings it was given, plus a strike rate computed
 * once in the constructor by the static getStrikeRate. There are no setters, so every value is
 * fixed after construction.
 */
package com.dalrotra.cricket.entity;

public class Batsmen {

	private String mbatsmenName;
	  private String mnumber;
	 
	  private String mhowout;

	  private String mruns;
	  private String mballsFaced;
	  private String mfours;
	  private String msixes;

	  private String mwicketno;

	  private String mstriker;
	  private String mbatsman_Id;
	  private String mdismissal;

	  private String mbowler_Id;
	  
	  private String mStrikeRate;


	  public Batsmen(String batsmenName,String number,String howout,String runs,String ballsFaced,String fours,String sixes,
	              String wicketno,String striker,String batsman_Id,String dismissal,String bowler_Id)
	  {
		  mbatsmenName = batsmenName;
		  mnumber = number;
		  mhowout = howout;
		  mruns = runs;
		  mballsFaced = ballsFaced;
		  mfours = fours;
		  msixes = sixes;
		  mwicketno = wicketno;
		  mstriker = striker;
		  mbatsman_Id = batsman_Id;
			  mdismissal = dismissal;
			  mbowler_Id = bowler_Id;
			  
			  // Computed once from the raw runs and balls strings; unparsable input stores "--"
			  // instead of failing construction.
			  mStrikeRate = getStrikeRate(runs,ballsFaced);
	  }
	  
	  
	  /**
	   * Strike rate is runs per 100 balls to one decimal: runs "45" and balls "30" give 45/30*100
	   * = "150.0", and " 7 " with " 4 " give "175.0" after trimming.
	   */
	  public static String getStrikeRate(String runs,String balls)
	  {
		  String OUT_DEFAULT = "--";
		  try
		  {
			 int run = Integer.parseInt(runs.trim());
			 int ball = Integer.parseInt( balls.trim());
			  
			// Zero balls would divide by zero, so it returns "--"; null or non-numeric input
			// reaches the catch and also returns "--". String.format uses the default locale, so
			// the decimal mark can be a comma on some devices.
			if(ball != 0)
			 return  String.format("%.1f",(run/(float)ball)*100);
			else
				return OUT_DEFAULT;
		  }
		  catch(Exception e)
		  {
		  }
		  
		  return OUT_DEFAULT;
		  
	  }
	  

	  public String getbatsmenName() {
	        return mbatsmenName;
	  }

	  public String getnumber() {
	        return mnumber;
	  }

	  public String gethowout() {
	        return mhowout;
	  }

	  public String getruns() {
	        return mruns;
	  }

	  public String getballsFaced() {
	        return mballsFaced;
	  }

	  public String getfours() {
	        return mfours;
	  }

	  public String getsixes() {
	        return msixes;
	  }

	  public String getwicketno() {
	        return mwicketno;
	  }

	  public String getstriker() {
	        return mstriker;
	  }

	  public String getbatsman_Id() {
	        return mbatsman_Id;
	  }

	  public String getdismissal() {
	        return mdismissal;
	  }

	  public String getbowler_Id() {
	        return mbowler_Id;
	  }

	  public String getStrikeRate() {
	        return mStrikeRate;
	  }
	
}
