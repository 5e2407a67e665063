/*
 * Keeps a static reference to the application so that static helpers can reach its context,
 * resources and the "appPref" preferences file without being passed one. onCreate must run before
 * any helper, because getAppResources, getDefaultPref and getDrawableIdentifier all dereference
 * smContext. The error-posting flag is cached in a static field that setErrorPostingRegToBackend
 * keeps in step with the stored value.
 */
package com.dalrotra.cricket;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

public class WatchCricketApp extends Application
{
	private static final String ERROR_POSTING_SERVER_KEY = "WatchCricketApp.smErrorPostingServer";
	public static boolean smIsRegistationInProcess;
	private static boolean smErrorPostingServer;
	private static Context smContext;

	@Override
	public void onCreate()
	{
		super.onCreate();
		smContext = this;
		SharedPreferences pPref = getDefaultPref();

		// The flag is restored from storage at startup and is false if it was never stored.
		smErrorPostingServer = pPref.getBoolean(ERROR_POSTING_SERVER_KEY, false);
	}

	public static Context getContext()
	{
		return smContext;
	}

	public static Resources getAppResources()
	{
		return (smContext.getResources());
	}

	public static SharedPreferences getDefaultPref()
	{
		return (smContext.getSharedPreferences("appPref", MODE_PRIVATE));
	}

	public static void setErrorPostingRegToBackend(boolean errorPostingServer)
	{
		smErrorPostingServer = errorPostingServer;

		SharedPreferences pPref = getDefaultPref();

		pPref.edit().putBoolean(ERROR_POSTING_SERVER_KEY, errorPostingServer).commit();
	}

	public static boolean isErrorPostingServer()
	{
		return (smErrorPostingServer);
	}

	public static void setInt(String uKey, int uVal)
	{
		SharedPreferences pPref = getDefaultPref();

		pPref.edit().putInt(uKey, uVal).commit();
	}

	public static int getInt(String uKey)
	{
		SharedPreferences pPref = getDefaultPref();

		// Returns -1 when the key has never been stored.
		return (pPref.getInt(uKey, -1));
	}

	public static int getDrawableIdentifier(String uIconName)
	{
		Resources pResources = getAppResources();

		// Resources.getIdentifier returns 0 when no drawable with that name exists in the package.
		return (pResources.getIdentifier(uIconName, "drawable", getContext().getPackageName()));
	}
}
