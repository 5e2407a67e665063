/*
 * Keeps the app's refresh and notification settings in the private "SettingsPref" file and exposes
 * them through static getters that work without an activity instance. onCreate sets a
 * PrefsFragment as the content. The fragment reads the current auto-refresh flag and interval
 * index to set up its checkbox and spinner, then writes changes back through the static setters.
 * getAutoRefreshInterval turns the stored index into milliseconds.
 */
package com.dalrotra.cricket;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SettingsActivity extends ActionBarDialogDisplayActivity
{
    private boolean mPushNotificationSetting;
    private static final String SETTINGS_PREF = "SettingsPref";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new PrefsFragment())
                .commit();

        mPushNotificationSetting = getPushNotification();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }
    /**
     * A null context gives false, while a missing key gives true, so auto-refresh is on by
     * default.
     */
    public static boolean getAutoRefresh(Context context)
    {
        if(context != null)
        {
            SharedPreferences settings = context.getSharedPreferences(SETTINGS_PREF, MODE_PRIVATE);

            return settings.getBoolean("checkbox_preference", true);
        }

        return false;
    }

    /**
     * Reads through WatchCricketApp's stored context rather than a parameter. It returns false if
     * that context is not set yet, and true when the key is missing.
     */
    public static boolean getPushNotification()
    {
       Context context = WatchCricketApp.getContext();

        if(context != null)
        {
            SharedPreferences settings = context.getSharedPreferences(SETTINGS_PREF, MODE_PRIVATE);

            return settings.getBoolean("is_pushnotification", true);
        }

        return false;
    }

    /**
     * Any exception, such as one from a null context, falls back to index 1, the same as a missing
     * key.
     */
    public static int getAutoRefreshIntervalIndex(Context context)
    {
        try
        {
            SharedPreferences settings = context.getSharedPreferences(SETTINGS_PREF, MODE_PRIVATE);

            return settings.getInt("list_preference", 1);
        }
        catch(Exception e)
        {

        }

        return 1;
    }

    /**
     * Index 0 gives 15000 ms, 2 gives 60000, 3 gives 120000 and 4 gives 300000. Index 1 and any
     * other value fall through to 30000, so the default index of 1 gives 30 seconds.
     */
    public static long getAutoRefreshInterval(Context context)
    {
        try
        {
            int intervalIndex = getAutoRefreshIntervalIndex(context);

            if(intervalIndex == 0)
            {
               return 15000;// 15 sec
            }
            else if(intervalIndex == 2)
            {
                return 60000;// 1 minute
            }
            else if(intervalIndex == 3)
            {
                // 2 minutes.
                return 120000;
            }
            else if(intervalIndex == 4)
            {
                // 5 minutes.
                return 300000;
            }
        }
        catch(Exception e)
        {

        }

        return 30000;// 30 sec
    }

    private static void setAutoRefreshInterval(int intervalIndex,Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_PREF, MODE_PRIVATE);

        // The raw spinner position is stored, so the order of the spinner entries must match the
        // mapping in getAutoRefreshInterval.
        settings.edit().putInt("list_preference", intervalIndex).commit();
    }

    protected static void setCheckedChanged(boolean checked,Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_PREF, MODE_PRIVATE);

        settings.edit().putBoolean("checkbox_preference", checked).commit();
    }

    protected static void setPushCheckedChanged(boolean checked,Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_PREF, MODE_PRIVATE);

        settings.edit().putBoolean("is_pushnotification", checked).commit();
    }

    public void setUpActionBar()
    {
		ActionBar actionBar = getSupportActionBar();

		if(actionBar != null)
		{
            actionBar.setTitle("Settings");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
		}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class PrefsFragment extends Fragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // The layout is inflated without a parent, so layout parameters from the container are
            // not applied.
            View v = inflater.inflate(R.layout.activity_settings, null);

            boolean isAutoRefreshOn = getAutoRefresh(getActivity());
            int intervalIndex = getAutoRefreshIntervalIndex(getActivity());
            CheckBox checkbox = (CheckBox) v.findViewById(R.id.autorefresh_checkbox);

            Spinner spinner = (Spinner) v.findViewById(R.id.autorefresh_interval_spinner);

            if(isAutoRefreshOn)
            {
                checkbox.setChecked(true);
            }
            else
            {
                checkbox.setChecked(false);
            }

            // The stored selection is applied before the listener is attached below.
            spinner.setSelection(intervalIndex);

            AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id)
                {
                    setAutoRefreshInterval(index, getActivity());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            };

            spinner.setOnItemSelectedListener(onItemSelectedListener);

            CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    // Each toggle is written at once with commit, so getAutoRefresh sees the new
                    // value immediately.
                    setCheckedChanged(isChecked, getActivity());

                }

            };

            checkbox.setOnCheckedChangeListener(checkedChangeListener);

            Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
            FragmentActivity activity = getActivity();

            if(activity instanceof AppCompatActivity)
            {
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                // The toolbar lives in the fragment's layout, so the action bar can only be
                // installed here after inflation, not in the activity's onCreate.
                settingsActivity.setSupportActionBar(toolbar);
                settingsActivity.setUpActionBar();
            }

            return v;
        }
    }
}
