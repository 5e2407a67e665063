/*
 * Serializable record of a competition (name, id, integer type, start and end dates), set once by
 * the constructor and only read afterwards.
 */
package com.dalrotra.cricket.entity;

import java.io.Serializable;

public class CompetitionMini implements Serializable{
    /**
     * Fixed serialization version; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 446760056522903065L;
    private String mEndDate;
    private String mStartDate;
    private String mCompetitionName;
    private String mCompetitionId;
    private int mType;

    /**
     * Argument order differs from field order: end date comes before start date, so swapping them
     * at a call site silently mixes the two.
     */
    public CompetitionMini(String mCompetitionName, String mCompetitionId,int mType,String mEndDate,String mStartDate) {
        this.mEndDate=mEndDate;
        this.mStartDate=mStartDate;
        this.mCompetitionName = mCompetitionName;
        this.mCompetitionId = mCompetitionId;
        this.mType=mType;
    }
    public String getmEndDate() {
        return mEndDate;
    }
    public String getmStartDate() {
        return mStartDate;
    }
    public String getCompetitionName() {
        return mCompetitionName;
    }
    public String getCompetitionId() {
        return mCompetitionId;
    }
    
    public int getType() {
        return mType;
    }

}
