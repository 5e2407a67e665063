/*
 * Shows a checkable, searchable list of competitions from the all-series URL, starting from the
 * selection passed in the launching intent, and hands the checked ones back as CompetitionMini
 * items. onCreate reads the incoming selection and sends the request. onResponse(IParsable)
 * unwraps AllSerieslistData, pushes its list into the adapter and hides the progress view. An auth
 * error resends the request with the handler's timestamp and refreshCache set to true; a network
 * error shows a retry view whose click resends the request. Done and back both call setResultInfo
 * before closing, but home/up finishes without it.
 */
package com.dalrotra.cricket;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.adapter.SelectLeagueAdapter;
import com.dalrotra.cricket.entity.AllSerieslistData;
import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.Competition;
import com.dalrotra.cricket.entity.CompetitionMini;
import com.dalrotra.cricket.fragment.NetworkErrorhandlerFragment;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;

import java.util.ArrayList;

public class SelectLeaguesActivity extends AdmobFragmentActivity implements AdapterView.OnItemClickListener, AuthListener, Response.ErrorListener, android.view.View.OnClickListener
{
	private SelectLeagueAdapter mSelectLeaguesAdapter;
	private ArrayList<CompetitionMini> mSelectedData;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_leagues);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // The cast is unchecked, and the extra may be absent, in which case null is passed on to
        // AllSerieslistData.
        mSelectedData = (ArrayList<CompetitionMini>) intent.getSerializableExtra(Constants.INTENT_EXTRA_SELECTED_COMPETION);

        ListView listView = (ListView) findViewById(R.id.list_select_leagues);

        mSelectLeaguesAdapter = new SelectLeagueAdapter(this, 0);

        listView.setAdapter(mSelectLeaguesAdapter);
        listView.setOnItemClickListener(this);
        handleActionBar();
        requestBannerAd();

        // The first load uses the current time and does not force a cache refresh.
        sendSeriesRequest(System.currentTimeMillis(),false);
    }

    private void sendSeriesRequest(long timeStamp,boolean refreshCache)
    {
    	String seriesUrl = AppConfigData.getAllSeriesUrl();

    	seriesUrl = Constants.getUrl(seriesUrl,timeStamp,refreshCache);
        // The parse target holds the incoming selection, and its getCompetionList later feeds the
        // adapter.
        AllSerieslistData data = new AllSerieslistData(mSelectedData);
		
		// This activity is both the success listener (onResponse(IParsable)) and the error
		// listener for the request.
		VollyUtility.sendGetRequest(seriesUrl, data, this, this);
    }

    private void handleActionBar()
    {
        // Below Honeycomb there is no action bar setup; only the window title is set.
        if(Utility.isHoneyCombOrLater())
        {
            setActionBar();
        }
        else
        {
            setTitle(getString(R.string.title_select_league));
        }
    }

  private void setActionBar()
  {
      ActionBar actionBar = getSupportActionBar();

      if(actionBar != null)
      {
          actionBar.setDisplayShowTitleEnabled(true);
          actionBar.setDisplayHomeAsUpEnabled(true);
          actionBar.setTitle(getString(R.string.title_select_league));
      }
  }

    /**
     * An overload of the listener method, called only from onResponse(IParsable) with the parsed
     * competition list.
     */
    public void onResponse(ArrayList<Competition> response)
    {
		mSelectLeaguesAdapter.setData(response);
        mSelectLeaguesAdapter.notifyDataSetChanged();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	   Competition competition = mSelectLeaguesAdapter.getItem(position);
		
	   CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_league_selection_indicator);
		
		// A checked item becomes unchecked and the reverse; the box's listener
		// (SelectLeagueAdapter.onCheckedChanged) stores the new state in the model.
		if(competition.isChecked())
		{
			checkBox.setChecked(false);
		}
		else
		{
			checkBox.setChecked(true);
		}
		
	}

    /**
     * Used by the Done menu item.
     */
    public void onDoneClicked()
    {
        setResultInfo();
        finish();
    }

    private void setResultInfo()
    {
        // If the adapter has no array yet, setResult is never called, so the caller receives
        // RESULT_CANCELED with no data.
        if(mSelectLeaguesAdapter.getCompitionArray() != null)
        {
            ArrayList<CompetitionMini> selectedLeagueList = new ArrayList<CompetitionMini>();

            ArrayList<Competition> list  = mSelectLeaguesAdapter.getCompitionArray();
			for(int i=0;i< list.size();i++)
			{
                Competition competition = list.get(i);

				// Only checked competitions are copied, and each keeps just its name, id,
				// tournament type, end time and start date.
				if(competition.isChecked())
				{
                    CompetitionMini miniComp = new CompetitionMini(competition.getCompetitionName(),
										competition.getCompetitionId(),
										competition.getTounmentType(),
										competition.getEndTime(),
										competition.getStartDate());
					
					selectedLeagueList.add(miniComp);
				}
			}

			Intent intent = new Intent();
			
			// This key differs from the incoming INTENT_EXTRA_SELECTED_COMPETION; callers must
			// read this one.
			intent.putExtra(Constants.INTENT_EXTRA_SELECTED_COMPITION, selectedLeagueList);
			// This must run before finish for the result to reach the caller.
			setResult(RESULT_OK, intent);
		}
    }
    
    public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == R.id.menu_done)
		{
			// onDoneClicked already finishes the activity, but control still falls through to the
			// super call below.
			onDoneClicked();
		}
		else if(item.getItemId() == android.R.id.home)
		{
			// Up closes the activity without calling setResultInfo, so no selection is returned on
			// this path.
			finish();
		}
		
		return super.onOptionsItemSelected(item);
	}
    
    @Override
    public void onBackPressed()
    {
    	// Back returns the current selection as well, so backing out keeps the checked items just
    	// like Done.
    	setResultInfo();
    	
    	super.onBackPressed();
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
    	getMenuInflater().inflate(R.menu.activity_select, menu);
    	
    	// The search view is set up only from Honeycomb on, because it relies on
    	// android.widget.SearchView.
    	if(Utility.isHoneyCombOrLater())
		{
			handleSearchMenu(menu);
		}
    	
		return super.onCreateOptionsMenu(menu);
	}
    
    private void handleSearchMenu(Menu menu)
    {
    	SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String newText)
            {
                // The filter runs again on every keystroke, not only on submit.
                mSelectLeaguesAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query)
            {
                mSelectLeaguesAdapter.getFilter().filter(query);
                return true;
            }
        });

        SearchManager.OnCancelListener onCancelListener = new SearchManager.OnCancelListener()
        {
            @Override
            public void onCancel()
            {
                // Cancelling the system search dialog runs the filter again with an empty query.
                mSelectLeaguesAdapter.getFilter().filter("");
            }
        };

        searchManager.setOnCancelListener(onCancelListener);

        SearchManager.OnDismissListener onDismissListener = new SearchManager.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                mSelectLeaguesAdapter.getFilter().filter("");
            }
        };

        searchManager.setOnDismissListener(onDismissListener);
    }

	@Override
	public void onResponse(IParsable response)
	{
		// Any other response type is ignored, but the progress view is still hidden below.
		if(response instanceof AllSerieslistData)
    	{
			 AllSerieslistData seriesData =(AllSerieslistData) response;
			 
			 onResponse(seriesData.getCompetionList());
    	}

		Utility.setProgress(findViewById(R.id.rl_select_league_main), View.GONE);
	}

	@Override
	public void onAuthError(AuthErrorHandler handler)
	{
		// The retry reuses the handler's timestamp and forces a cache refresh.
		sendSeriesRequest(handler.getTimeStamp(),true);
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		NetworkErrorhandlerFragment.handleError(findViewById(R.id.rl_select_league_main), this, "COULD NOT GET DATA\n PLEASE RETRY");
	}

	@Override
	public void onClick(View v)
	{
		NetworkErrorhandlerFragment.hideNoNetwok(findViewById(R.id.rl_select_league_main));

		// Called from the retry view, since this activity was passed to handleError as its click
		// listener. The retry hides the error view and sends a fresh, non-forced request.
		sendSeriesRequest(System.currentTimeMillis(),false);
	}

}
