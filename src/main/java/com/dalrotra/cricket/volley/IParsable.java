/*
 * Contract for objects that fill themselves from response text and can detect auth errors from
 * either the headers or the body.
 */
package com.dalrotra.cricket.volley;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public interface IParsable {
	boolean parseData(String data) throws XmlPullParserException, IOException, JSONException;

	boolean isAuthError(Map<String, String> header);

	boolean isAuthError(String data);
}
