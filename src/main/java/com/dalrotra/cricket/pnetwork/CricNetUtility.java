/*
 * Keeps per-request download bookkeeping in the private "UPDATE_PREF" SharedPreferences file and
 * reads the bundled data.js asset as text. A request ID is the key for its version string, and the
 * ID plus "time" is the key for its download time. Each setter does nothing, and each getter
 * returns null or 0, when the ID or the context is null.
 */
package com.dalrotra.cricket.pnetwork;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CricNetUtility {
	private static final String PREF = "UPDATE_PREF";
	private static final String LAST_MODIFIED = "LastModified";
 
	public static String getAssetsData(Context context) {
		String text = null;
		// Returns null when the asset can't be opened or read, because the IOException is
		// swallowed; the bytes become text in the platform default charset.
		try (InputStream is = context.getAssets().open("data.js")) {

			
			ByteArrayOutputStream bo = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];
			int len = 0;

			while( ( len = is.read( buffer ) ) > 0 )
			{
			    bo.write( buffer, 0, len );
			}

			text = bo.toString();

		} catch (IOException e) {
		}
		return text;
	}

	public static boolean isFileModified(String storedVersion, String version) {
		// A null on either side counts as modified; otherwise whitespace and case are ignored, so
		// " V2 " against "v2" gives false.
		if (version == null || storedVersion == null)
			return true;
		else
			return !version.trim().equalsIgnoreCase(storedVersion.trim());
	}

	public static void setModifiedVersion(Context context, String id,
			String version) {
		if (id != null && context != null)
			context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
					.putString(id, version).commit();
	}

	public static void setDownlodedTime(Context context, String id,
			long downloadTime) {
		if (id != null && context != null)
			context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
					.putLong(id + "time", downloadTime).commit();
	}

	public static long getDownlodedTime(Context context, String id) {
		if (id != null && context != null)
			return context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getLong(id + "time",
					0);
		else
			return 0;
	}

	public static String getModifiedVersion(Context context, String id) {
		if (id == null || context == null)
			return null;
		else {
			return context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(id, null);
		}
	}
}
