/*
 * Receives parsed responses, plus a separate onAuthError callback for responses flagged as auth
 * errors.
 */
package com.dalrotra.cricket.volley;

import com.android.volley.Response;
import com.dalrotra.cricket.entity.AuthErrorHandler;

public interface AuthListener extends Response.Listener<IParsable> {
	public void onAuthError(AuthErrorHandler authErrorHandler);
}
