/*
 * Lists teams from the all-teams URL so the user can check and search them, starting from the
 * teams passed in the launching intent, and returns the checked teams as name/id TeamMini pairs.
 * onCreate sends the request, and onResponse stores the parsed LeaguesSelectTeamsData in teamsData
 * and pushes it into the adapter through setTeamsData. Auth errors resend the request with
 * refreshCache set to true, and network errors show a retry view whose click resends it. Done and
 * back both build the result with setResultInfo, while home/up finishes without one.
 */
package com.dalrotra.cricket;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.adapter.LeagueTeamSelectAdapter;
import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.LeaguesSelectTeamsData;
import com.dalrotra.cricket.entity.LeaguesTeamsData;
import com.dalrotra.cricket.entity.MatchTeam;
import com.dalrotra.cricket.entity.TeamMini;
import com.dalrotra.cricket.fragment.NetworkErrorhandlerFragment;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;

import java.util.ArrayList;

/**
 * Team picker; preselection comes from INTENT_EXTRA_SELECTED_TEAMS, and the result goes back
 * under the singular INTENT_EXTRA_SELECTED_TEAM.
 */
public class SelectTeamActivity extends AdmobFragmentActivity implements AuthListener, Response.ErrorListener, android.view.View.OnClickListener
{
	private LeagueTeamSelectAdapter mTeamsListAdapter;
	private LeaguesTeamsData teamsData;
	private ArrayList<TeamMini> mSelectedTeamsData;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_team_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // The cast is unchecked, and the value is null when the extra is absent.
        mSelectedTeamsData = (ArrayList<TeamMini>) intent.getSerializableExtra(Constants.INTENT_EXTRA_SELECTED_TEAMS);

        ListView listView = (ListView) findViewById(R.id.list_league_standings);
        
        mTeamsListAdapter = new LeagueTeamSelectAdapter(this, 0);

        listView.setAdapter(mTeamsListAdapter);
        
        // On a fresh creation teamsData is still null, so this call does nothing until onResponse
        // fills it.
        setTeamsData();

        sendTeamsRequest(System.currentTimeMillis(),false);

        handleActionBar();
        requestBannerAd();
    }

    private void handleActionBar()
    {
    	if(Utility.isHoneyCombOrLater())
        {
            setActionBar();
        }
        else
        {
            setTitle(getString(R.string.title_select_team));
        }
    }


  private void setActionBar()
  {
      ActionBar actionBar = getSupportActionBar();

      if(actionBar != null)
      {
          actionBar.setDisplayShowTitleEnabled(true);
          actionBar.setDisplayHomeAsUpEnabled(true);
          actionBar.setTitle(getString(R.string.title_select_team));
      }
  }
    private void sendTeamsRequest(long timeStamp,boolean refreshCache)
    {
    	String teamsUrl = AppConfigData.getAllTeamsUrl();
    	
    	teamsUrl = Constants.getUrl(teamsUrl,timeStamp,refreshCache);

        // The incoming selection goes into the parse target, whose result later reaches the
        // adapter.
        LeaguesSelectTeamsData data = new LeaguesSelectTeamsData(mSelectedTeamsData);
		
		VollyUtility.sendGetRequest(teamsUrl, data, this, this);
    }

	@Override
	public void onResponse(IParsable response) 
	{
		// The code assumes every response is LeaguesSelectTeamsData, since sendTeamsRequest only
		// ever passes that type.
		teamsData = (LeaguesSelectTeamsData) response;
		setTeamsData();

		// The progress view is hidden only after the adapter holds the new data.
		Utility.setProgress(findViewById(R.id.rl_team_select_main), View.GONE);
	}

	private void setTeamsData()
	{
		if(teamsData != null)
		{
			mTeamsListAdapter.setData(teamsData);

            mTeamsListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) 
	{
		NetworkErrorhandlerFragment.handleError(findViewById(R.id.rl_team_select_main), this, "COULD NOT GET DATA\n PLEASE RETRY");
	}

	@Override
	public void onAuthError(AuthErrorHandler handler) 
	{
		// The retry reuses the handler's timestamp and forces a cache refresh.
		sendTeamsRequest(handler.getTimeStamp(),true);
	}

    public void onDoneClicked() 
    {
    	setResultInfo();
    	finish();
	}
    
	private void setResultInfo()
	{
		// When getUnFitredItem returns null, no result is set and the caller sees RESULT_CANCELED.
		if(mTeamsListAdapter.getUnFitredItem() != null)
		{
			ArrayList<TeamMini> selectedTeamList = new ArrayList<TeamMini>();
			
			ArrayList<MatchTeam> list  = mTeamsListAdapter.getUnFitredItem().getTeamList();
			for(int i=0;i< list.size();i++)
			{
				MatchTeam team = list.get(i);
				
				if(team.isChecked())
				{
                    // Only the name and id of each checked team are returned.
                    TeamMini miniTeam = new TeamMini(team.getname(), team.getid());
					
					selectedTeamList.add(miniTeam);
				}
			}
			
			Intent intent = new Intent();
            intent.putExtra(Constants.INTENT_EXTRA_SELECTED_TEAM, selectedTeamList);
			setResult(RESULT_OK, intent);
		}
	}
	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(item.getItemId() == R.id.menu_done)
		{
			onDoneClicked();
		}
		else if(item.getItemId() == android.R.id.home)
		{
			// Up finishes without calling setResultInfo, so this path returns no selection.
			finish();
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed()
	{
		// Back returns the checked teams, just as Done does.
		setResultInfo();

		super.onBackPressed();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_select, menu);
		
		if(Utility.isHoneyCombOrLater())
		{
			// The search view is set up only on Honeycomb and later, where
			// android.widget.SearchView exists.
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
                // The list is filtered again on every change to the query text.
                mTeamsListAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query)
            {
                mTeamsListAdapter.getFilter().filter(query);
                return true;
            }
        });

        SearchManager.OnCancelListener onCancelListener = new SearchManager.OnCancelListener()
        {
            @Override
            public void onCancel()
            {
                // Cancelling or dismissing the system search dialog runs the filter again with an
                // empty query.
                mTeamsListAdapter.getFilter().filter("");
            }
        };

        searchManager.setOnCancelListener(onCancelListener);

        SearchManager.OnDismissListener onDismissListener = new SearchManager.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                mTeamsListAdapter.getFilter().filter("");
            }
        };

        searchManager.setOnDismissListener(onDismissListener);
    }

	@Override
	public void onClick(View v) 
	{
		NetworkErrorhandlerFragment.hideNoNetwok(findViewById(R.id.rl_team_select_main));
		// The retry from the error view hides that view and sends a fresh, non-forced request.
		sendTeamsRequest(System.currentTimeMillis(),false);
	}
}
