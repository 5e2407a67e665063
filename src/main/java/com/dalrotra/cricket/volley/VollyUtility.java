/*
 * Static helpers that build a request, set its retry policy and add it to the shared
 * VolleySingleton queue. The first GET parses into the caller's AuthErrorHandler and sends results
 * through AuthResponseListner, so flagged auth errors reach authListener.onAuthError. The POST
 * sends a form-encoded string body, and the second GET parses into any IParsable and sends extra
 * headers.
 */
package com.dalrotra.cricket.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.dalrotra.cricket.entity.AuthErrorHandler;

import java.util.HashMap;

public class VollyUtility {

	/**
	 * The auth GET and the POST start with a 60000 ms timeout, and the header GET uses its own
	 * value.
	 */
	private static int	initialTimeoutMs	= 60000;

	public static void sendGetRequest(String url,
			final AuthErrorHandler authErrorHandler, AuthListener authListener,
			Response.ErrorListener errorListener) {
		// authErrorHandler is the parse target and also the object that is later delivered, so
		// AuthResponseListner checks its timestamp.
		GsonRequest getFeedRequest = new GsonRequest(
				Request.Method.GET,
				url,
				authErrorHandler,
				new AuthResponseListner(authListener),
				errorListener);

		RequestQueue requestQueue = VolleySingleton.getInstance()
				.getRequestQueue();
		getFeedRequest.setRetryPolicy(new DefaultRetryPolicy(initialTimeoutMs,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(getFeedRequest);
	}

	public static void sendPostRequest(String url, String reqData,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		CustomStringRequest postRequest = new CustomStringRequest(
				Request.Method.POST, url, listener, errorListener, reqData);

		RequestQueue requestQueue = VolleySingleton.getInstance()
				.getRequestQueue();
		postRequest.setRetryPolicy(new DefaultRetryPolicy(initialTimeoutMs,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(postRequest);
	}

	public static void sendGetRequest(String url, final IParsable parseObject,
			Response.Listener<IParsable> listener, Response.ErrorListener errorListener,
			HashMap<String, String> headers) {
		GsonRequest getFeedRequest = new GsonRequest(
				Request.Method.GET,
				url,
				parseObject,
				listener,
				errorListener);

		// setHeaders ignores a null map, so passing null only leaves the request with no extra
		// headers.
		getFeedRequest.setHeaders(headers);
		RequestQueue requestQueue = VolleySingleton.getInstance()
				.getRequestQueue();
		// Initial timeout is 300 * 1000 = 300000 ms, five minutes.
		getFeedRequest.setRetryPolicy(new DefaultRetryPolicy(300 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(getFeedRequest);
	}


}
