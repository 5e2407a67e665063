/*
 * Queues GET requests that return a JSONObject on the shared VolleySingleton queue, with a longer
 * initial timeout.
 */
package com.dalrotra.cricket.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class JsonRequest {

	/**
	 * Reading the singleton when the field is set up builds the queue on first use, with the
	 * application context from WatchCricketApp.
	 */
	private VolleySingleton	mVolleySingleton	= VolleySingleton.getInstance();
	private int				initialTimeoutMs	= 10000;

	public JsonRequest(Context context) {
	}

	public void requestGetMethod(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		RequestQueue requestQueue = mVolleySingleton.getRequestQueue();

		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.GET,
				url,
				null,
				listener,
				errorListener);
		// Each attempt first waits 10000 ms, while the retry count and the backoff multiplier stay
		// at Volley's defaults.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(initialTimeoutMs,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Adding the request to the queue starts it, and the listener or error listener is called
		// later.
		requestQueue.add(jsonRequest);
	}
}
