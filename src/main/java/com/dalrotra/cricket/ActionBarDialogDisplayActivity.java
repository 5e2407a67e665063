/*
 * Gives its subclass screens one modal two-button dialog whose title and text depend on
 * connectivity, and sends the button taps back through overridable hooks keyed by a request code.
 * It also tracks whether the screen is resumed. It offers static helpers that compare the
 * installed version code with stored update info and open the app's store page. A subclass calls
 * handleError when a load fails, createDialog builds the dialog, and onPositiveBtnClicked or
 * onNegativeBtnClicked receive the code the dialog was given.
 */
package com.dalrotra.cricket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalrotra.cricket.entity.UpdateDilogInfo;
import com.dalrotra.cricket.util.CricUtility;
import com.dalrotra.cricket.util.Utility;

/**
 * Base for the screens with the retry/cancel error dialog, and home of the store and update
 * helpers.
 */
public class ActionBarDialogDisplayActivity extends AdmobFragmentActivity
{
	/** True while the screen is in the foreground, so a dialog may be shown. */
	protected boolean mIsRunning;

	@Override
	protected void onResume()
	{
		super.onResume();
		mIsRunning = true;
	}

	@Override
	protected void onPause()
	{
		// Cleared before super.onPause, so the flag already reads false for the whole pause.
		mIsRunning = false;
		super.onPause();
	}

	protected void handleError()
	{
		// A screen that is closing gets no dialog, because its window is going away and showing
		// one there can fail.
		if (!isFinishing())
		{
			showErrorDialog();
		}
	}

	protected void showErrorDialog()
	{
		boolean online = CricUtility.isOnline(this);
		// Online with no data is treated as a server problem, and offline as a network problem;
		// both dialogs use request code 0 for the hooks.
		createDialog(online ? "Could not get Data" : "No Network", online ? "Server might be busy, Please retry" : "Please connect to network and retry", "Retry", "Cancel", 0);
	}

	protected void createDialog(String title, String message, String positiveLabel, String negativeLabel, final int requestCode)
	{
		// The dialog cannot be cancelled, so back and outside taps do nothing and one of the two
		// buttons must be chosen; each button dismisses the dialog first, then passes requestCode
		// to its hook.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						onPositiveBtnClicked(requestCode);
					}
				})
				.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						onNegativeBtnClicked(requestCode);
					}
				}).show();
	}

	/**
	 * Empty by default; a subclass overrides it and tells its dialogs apart by requestCode.
	 */
	protected void onPositiveBtnClicked(int requestCode)
	{
	}

	protected void onNegativeBtnClicked(int requestCode)
	{
	}

	/** True when the stored update info names a version above the installed one. */
	public static boolean isRedirectToMarket(Context context)
	{
		UpdateDilogInfo info = Utility.getUpdateData();
		try
		{
			// Example: an installed versionCode of 1 and a stored current version of 2 give true.
			// No stored info gives false, and a failing package lookup is caught and also gives
			// false.
			return info != null && context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode < info.getCurVersion();
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Opens this app's store page, in the store app or else on the web. */
	public static void redirectToMarket(Context context)
	{
		try
		{
			// startActivity throws when no app handles the market scheme; the catch then opens the
			// same page over https.
			rateApp(context, "market://details?id=" + context.getPackageName());
		}
		catch (Exception e)
		{
			rateApp(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		}
	}

	public static void rateApp(Context context, String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof android.app.Activity))
		{
			// A context that is not an Activity has no task to start into, so Android requires
			// NEW_TASK here.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
