/*
 * Parses one downloaded page of ball-by-ball commentary and merges it into lists owned by the
 * caller. In append mode the page goes onto the end of the present list. Otherwise it is merged
 * into the live list by ball number, and the present list is then rebuilt as the live list
 * followed by the present entries after the live list's last ball. mDownloadNextList tells the
 * caller when that last ball was missing from the present list so another page is needed, and
 * getNextUrl gives that page's address.
 */
package com.dalrotra.cricket.entity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class FullCommentryListData extends AuthErrorHandler{

    private String mNextUrl;
    private final boolean mIsAppend;
    private boolean mIsOnlyRun;
    public boolean mDownloadNextList;
    public ArrayList<Commentry> mPresentCommentaryList;
    public final ArrayList<Commentry> mLiveCommentryList;
    private ArrayList<Commentry> mCommentryList;
    private String mBaseUrl;

    public FullCommentryListData(ArrayList<Commentry> existingCommentryList, boolean isAppend,
            final ArrayList<Commentry> liveCommentryList,String baseUrl,boolean isOnlyRun) {
        mPresentCommentaryList = existingCommentryList;
        mIsAppend = isAppend;
        mLiveCommentryList=liveCommentryList;
        mBaseUrl=baseUrl;
        mIsOnlyRun=isOnlyRun;
    }

    @Override
    public boolean parseData(String response) throws XmlPullParserException, IOException,
            JSONException {
        JSONObject jsonObj = new JSONObject(response);
        JSONArray jsonArray = jsonObj.getJSONArray("commentrylist");

        // Holds only this page, before any merge; getCommentryList returns it.
        mCommentryList = CommentryScoreDataParser.getCommentryList(jsonArray,mIsOnlyRun);
        
        if (jsonObj.has("nexturl")) {
            mNextUrl = jsonObj.getString("nexturl");
        }

        // A nexturl that does not start with http is treated as relative and prefixed with the
        // base URL given at construction.
        if (mNextUrl != null && !mNextUrl.startsWith("http"))
            mNextUrl = mBaseUrl + mNextUrl;
        
        if(mIsAppend){
            // Extends the caller's list in place.
            mPresentCommentaryList.addAll(mCommentryList);
            mDownloadNextList=false;
        }else {
            //append new commentry objects to Live tab
            //Checking duplicates
            try {
                int i = -1;
                // On an empty page get(0) throws, and the catch below swallows it, leaving both
                // lists and mDownloadNextList unchanged.
                final Commentry downloadedFirstCommentry = mCommentryList.get(0);
                //Find whether Live list contains the first downloaded element
                for (int keyIndex = 0; keyIndex < mLiveCommentryList.size(); keyIndex++) {
                    if (mLiveCommentryList.get(keyIndex).getmBallNo()
                            .equalsIgnoreCase(downloadedFirstCommentry.getmBallNo())) {
                        i = keyIndex;
                        break;
                    }
                }
                
                //If Live list doesn't contain it
                //then append the complete downloaded list
                if (i == -1) {
                    mLiveCommentryList.addAll(mCommentryList);
                }else {
                    //Otherwise add only the remaining elements from the downloaded list
                    int downloadedListLastIndex = mCommentryList.size()-1+i;
                    if(mLiveCommentryList.size()-1<downloadedListLastIndex){
                        //start index for sub list to be taken from downloaded list
                        int k=mLiveCommentryList.size()-i;
                        List<Commentry> tempList =mCommentryList.subList(k, mCommentryList.size());
                        mLiveCommentryList.addAll(tempList);
                    }
                    
                }
                
                //Now find the last element of Live list in the present commentary list
                Commentry lastLiveCommentry = mLiveCommentryList.get(mLiveCommentryList.size() - 1);
                int foundIndex = -1;
                for (int keyIndex = 0; keyIndex < mPresentCommentaryList.size(); keyIndex++) {
                    if (mPresentCommentaryList.get(keyIndex).getmBallNo()
                            .equalsIgnoreCase(lastLiveCommentry.getmBallNo())) {
                        foundIndex = keyIndex;
                        break;
                    }
                }

                if (foundIndex == -1) {
                    //Not found: the next list has to be downloaded
                    mDownloadNextList = true;
                    // Returns before touching the present list.
                    return true;
                }

                mDownloadNextList = false;
                //add only the remaining elements from the Present list
                ArrayList<Commentry> tempMergedCommentryList = new ArrayList<Commentry>(mLiveCommentryList);
                //Commentary follows Live list
                tempMergedCommentryList.addAll(mPresentCommentaryList.subList(foundIndex+1, mPresentCommentaryList.size()));
                mPresentCommentaryList = tempMergedCommentryList;
            } catch (Exception e) {
                e.printStackTrace();
            }
         }
     
        
        // Returns true in both modes.
        return true;
    }

    public ArrayList<Commentry> getCommentryList() {
        return mCommentryList;
    }

    public String getNextUrl() {
        return mNextUrl;
    }
}
