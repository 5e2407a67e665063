/*
 * Issues plain GET requests through the shared VolleySingleton queue, and the raw response text
 * goes to the listener.
 */
package com.dalrotra.cricket.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class VolleyStringRequest {
	private VolleySingleton mVolleySingleton = VolleySingleton.getInstance();

	public void requestGetMethod(String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener ) {
		RequestQueue requestQueue = mVolleySingleton.getRequestQueue();

		// No retry policy is set here, so this request keeps Volley's default timeout, unlike
		// JsonRequest and VollyUtility.
		StringRequest stringRequest = new StringRequest(
				Request.Method.GET, 
				url,
				listener, 
				errorListener);
		requestQueue.add(stringRequest);
	}
}
