/*
 * Scans page text for up to five occurrences of a search value and takes, for each, the quoted
 * string that contains it as a link. After each match the text is cut just past the closing double
 * quote, and the search repeats on what remains.
 */
package com.dalrotra.cricket.entity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class LinkfromPagehandler extends AuthErrorHandler {
    private String mValue;
    ArrayList<String> mUrlsInPage;

    public ArrayList<String> getUrlsInPage() {
        return mUrlsInPage;
    }

    public LinkfromPagehandler(String value) {
        mValue = value;
    }

    @Override
    public boolean parseData(String response) throws XmlPullParserException, IOException,
            JSONException {
        // The search value must not be null, since String.indexOf throws on null.
        int index = response.indexOf(mValue);
        mUrlsInPage = new ArrayList<String>();
        int count = 0;
        // count limits the result to five links.
        while ((index > -1) && count < 5) {
            // If no double quote follows the match, closeQuoteIndex is -1 and the substring below
            // throws StringIndexOutOfBoundsException to the caller.
            int closeQuoteIndex = response.indexOf("\"", index);
            // Takes the text from just after the nearest double quote before the closing one up to
            // that closing quote, so a match inside a double-quoted attribute yields the whole
            // quoted value.
            String newLink = response.substring(
                    response.lastIndexOf("\"", closeQuoteIndex - 1) + 1, closeQuoteIndex).trim();
            // If the double-quoted text isn't an http, rtmp or rtsp link, the single-quoted text
            // around the match is tried instead, when a single quote follows the match.
            int closeSingleQuoteIndex = response.indexOf("'", index);
            if(!(newLink.startsWith("http")||newLink.startsWith("rtmp")||newLink.startsWith("rtsp")) && closeSingleQuoteIndex > -1){
                newLink = response.substring(
                        response.lastIndexOf("'", closeSingleQuoteIndex - 1) + 1, closeSingleQuoteIndex);
            }
            mUrlsInPage.add(newLink.trim());
            // Dropping the text up to the closing quote keeps a single quoted string from being
            // counted twice.
            response = response.substring(closeQuoteIndex + 1);
            index = response.indexOf(mValue);
            count++;
        }

        // Returns false whatever was found.
        return false;
    }

}
