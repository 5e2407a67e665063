/*
 * Holds one competition's name, id, short name, start date, end time and integer type, all fixed
 * by the constructor, plus a checked flag that callers can set or flip afterwards.
 */
package com.dalrotra.cricket.entity;

public class Competition {

    private String mName;

    private String mId;

    /**
     * Starts false because the constructor does not set it; only setChecked and toggleChecked
     * change it.
     */
    private boolean mIsChecked;
    
    private String mShortName;
    
    private String mStartDate;
    
    private String mEndTime;
    
    private int mTounmentType;

    /**
     * Arguments are stored as given, with no parsing or null checks; start date comes before end
     * time in the argument order.
     */
    public Competition(String name, String id,String shortName,String startDate,String endTime,int tounmentType) {
        mName = name;
        mId = id;
        mShortName = shortName;
        mStartDate = startDate;
        mEndTime = endTime;
        mTounmentType=tounmentType;
    }
    
    public String getCompetitionName() {
        return mName;
    }

    public String getCompetitionId() {
        return mId;
    }
    
    public String getShortName() {
        return mShortName;
    }
    
    public String getStartDate() {
        return mStartDate;
    }
    
    public String getEndTime() {
        return mEndTime;
    }
    
    public int getTounmentType() {
        return mTounmentType;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean isChecked) {
        mIsChecked = isChecked;
    }

    /**
     * Flips the flag: true becomes false and false becomes true.
     */
    public void toggleChecked() {
        if (mIsChecked)
            mIsChecked = false;
        else
            mIsChecked = true;
    }
    
    public String getSeasonId() {
        return "";
    }
}
