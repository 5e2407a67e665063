/*
 * Sends a caller-supplied string body as form-encoded data, and the base StringRequest hands the
 * response text to the listener.
 */
package com.dalrotra.cricket.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CustomStringRequest extends StringRequest {
	private String	mBody;

	public CustomStringRequest(int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener, String body) {
		super(method, url, listener, errorListener);
		mBody = body;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		if (mBody != null) {
			// getBytes() with no argument encodes with the platform default charset, not with the
			// utf-8 that getParamsEncoding returns.
			return mBody.getBytes();
		}
		// A null body is sent as zero bytes rather than null.
		return "".getBytes();
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	protected String getParamsEncoding() {
		return "utf-8";
	}
}
