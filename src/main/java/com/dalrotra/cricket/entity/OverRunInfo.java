/*
 * Immutable pair of an over and a run value, both kept as strings in public final fields.
 */
package com.dalrotra.cricket.entity;

public class OverRunInfo {
    public final String mOver;
    public final String mRun;
    public OverRunInfo(String over, String run) {
        mOver = over;
        mRun=run;
    }
}
