package com.dalrotra.cricket.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dalrotra.cricket.entity.AuthErrorHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Make an HTTP request and parse the response into the given IParsable.
 */
public class GsonRequest extends Request<IParsable> {

	/**
	 * Extra headers added through setHeaders; getHeaders returns this map as is.
	 */
	private Map<String, String> headers = new HashMap<String, String>();

	/** Charset for request. */
	private static final String		PROTOCOL_CHARSET		= "utf-8";

	/** Content type for request. */
	private static final String		PROTOCOL_CONTENT_TYPE	= String.format(
																	"application/xml; charset=%s",
																	PROTOCOL_CHARSET);

	private final Response.Listener<IParsable>	mListener;
	/**
	 * The same object is filled in and delivered, so each request needs its own IParsable
	 * instance.
	 */
	private IParsable					mParsable;

	/**
	 * Make a request and parse the response into the given object.
	 * 
	 * @param method
	 *            HTTP method of the request
	 * @param url
	 *            URL of the request to make
	 * @param parsable
	 *            Object the response body is parsed into
	 * @param listener
	 *            Listener receiving the parsed object
	 * @param errorListener
	 *            Listener receiving errors
	 */
	public GsonRequest(int method, String url, IParsable parsable,
			Response.Listener<IParsable> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mParsable = parsable;
		mListener = listener;
	}

	@Override
	protected void deliverResponse(IParsable response) {
		mListener.onResponse(response);
	}

	public void setHeaders(Map<String, String> headers) {
		// A null map is ignored; entries merge into existing ones, and later values overwrite
		// earlier ones for the same key.
		if (headers != null && this.headers != null)
			this.headers.putAll(headers);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers;
	}

	@Override
	protected Response<IParsable> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decodes with the charset named in Content-Type, or Volley's default charset when
			// none is given.
			String json = new String(
					response.data,
					HttpHeaderParser.parseCharset(response.headers));

			// On an auth error the body is left unparsed, but the handler is still returned as a
			// success so AuthResponseListner can route it.
			if (!(mParsable instanceof AuthErrorHandler)
					|| !((AuthErrorHandler) mParsable)
							.isAuthError(response.headers)) {
				// Parsing the response to an object when there is no auth error
				mParsable.parseData(json);
			}
			return Response.success(
					mParsable,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public String getBodyContentType() {
		return PROTOCOL_CONTENT_TYPE;
	}

	@Override
	public byte[] getBody() {
		try {
			return super.getBody();
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		return null;

	}

}
