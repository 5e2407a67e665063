/*
 * Sends each delivered IParsable to one of two AuthListener callbacks: onAuthError for an
 * AuthErrorHandler with a positive timestamp, and onResponse for everything else.
 */
package com.dalrotra.cricket.volley;

import com.android.volley.Response;
import com.dalrotra.cricket.entity.AuthErrorHandler;

public class AuthResponseListner implements Response.Listener<IParsable> {

	private AuthListener	mAuthErrorListner;

	public AuthResponseListner(AuthListener authErrorListner) {
		mAuthErrorListner = authErrorListner;
	}

	@Override
	public void onResponse(IParsable parsable) {
		if (parsable instanceof AuthErrorHandler) {
			AuthErrorHandler authErrorHandler = (AuthErrorHandler) parsable;
			// A timestamp of zero or less counts as no auth error, so the result falls through to
			// onResponse.
			if (authErrorHandler.getTimeStamp() > 0) {
				mAuthErrorListner.onAuthError(authErrorHandler);
				return;
			}
		}
		mAuthErrorListner.onResponse(parsable);
	}

}
