/*
 * Counts how often this activity is created and, once that count passes 5 and the user has not yet
 * rated, shows a rating dialog on the back press instead of leaving. onCreate raises the count in
 * the private "pref" file, and onBackPressed asks showRatingPromptIfDue whether to take over. When
 * the prompt takes over, the count goes back to 1, so the prompt needs five more creations to
 * return. The positive button calls rateApp and then appRated, and the rated flag that appRated
 * sets stops both the counting and the prompt.
 */
package com.dalrotra.cricket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

public abstract class RatingAskActivity extends ActionBarDialogDisplayActivity
{
    private static final String PREF = "pref";
    private static final String LAUNCHED = "launched";
    private static final String RATED = "rated";
    private static final String RATE_US = "Rate 5 Star";
    private static final String LATER = "Later";
    private static final String RATE_TITLE = "Rate CricInsta APP";
    private static final String RATING_TXT = "DalroTra thinks It Deserves 5 Star. What do You Think? Any Suggessions for IMPROVEMENT are MOST WELCOME. Your Encouragement Will Keep us HAPPY";

    private AlertDialog mAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initizeRating();
    }

    private void initizeRating()
    {
        final SharedPreferences prefs = getSharedPreferences(PREF, MODE_PRIVATE);

        if (!prefs.getBoolean(RATED, false))
        {
            // A missing key reads as 1, so the first creation stores 2; five creations store 6,
            // which passes the count > 5 check in showRatingPromptIfDue.
            int launchCount = prefs.getInt(LAUNCHED, 1) + 1;

            // The count is stored only while it is below this bound, so above it the stored value
            // stays where it is.
            if (launchCount < 2146483647)
            {
                prefs.edit().putInt(LAUNCHED, launchCount).apply();
            }
        }
    }

    @Override
    public void onBackPressed()
	{
		if (!showRatingPromptIfDue())
		{
			super.onBackPressed();
		}
	}

	private boolean showRatingPromptIfDue()
	{
        SharedPreferences prefs = getSharedPreferences(PREF, MODE_PRIVATE);

		if (!prefs.getBoolean(RATED, false))
		{
			int count = prefs.getInt(LAUNCHED, 1);

			if (count > 5)
			{
				// askFromRateApp returns true whenever mIsRunning is set, even if a dialog was
				// already showing, so the back press is used up and the count is reset in that
				// case too.
				boolean isAlertShown = askFromRateApp();

				if (isAlertShown)
				{
					// From 1, five more onCreate calls bring the count back to 6 before the next
					// prompt. commit writes to disk at once.
					prefs.edit().putInt(LAUNCHED, 1).commit();

					return true;
				}
			}
		}

		return false;
    }

    private boolean askFromRateApp()
    {
        // When the activity is not running, no dialog is built and false is returned, so
        // onBackPressed falls through to the normal back behaviour.
        if (mIsRunning)
        {
            // Keeps a second dialog from being stacked on one that is still visible.
            if (mAlert == null || !mAlert.isShowing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(RATE_TITLE)
                        .setMessage(RATING_TXT)
                        .setCancelable(true)
                        .setPositiveButton(RATE_US, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                                rateApp();
                                // rateApp runs before the flag is stored. Both methods are
                                // protected, so subclasses can replace the redirect or how the
                                // flag is recorded.
                                appRated();
                            }
                        })
                        .setNegativeButton(LATER, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                                // "Later" finishes the activity, which completes the back
                                // navigation the prompt interrupted. Cancelling the dialog instead
                                // only dismisses it, and the activity stays open.
                                finish();
                            }
                        });

                builder.setCancelable(true);

                mAlert = builder.create();
                mAlert.show();
            }

            return true;
        }

        return false;
    }

    protected void rateApp()
    {
        redirectToMarket(this);
    }

    protected void appRated()
    {
        SharedPreferences pref = getSharedPreferences(PREF, MODE_PRIVATE);
        pref.edit().putBoolean(RATED, true).commit();
    }
}
