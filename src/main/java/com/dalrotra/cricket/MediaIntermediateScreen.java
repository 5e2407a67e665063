/*
 * Lists the links of one UrlData by name. When a link is tapped, it either plays the link through
 * CricUtility.playVideo or opens it in the browser, chosen by the link's isInWebView flag. The
 * UrlData, player list, app-to-install and ad flags arrive as intent extras and are read before
 * super.onCreate. mItem supplies the title and the player options used for each tap.
 * TvChannelListCustomAdaper shows each LinkData's name in a recycled row.
 */
package com.dalrotra.cricket;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dalrotra.cricket.entity.AppToInstall;
import com.dalrotra.cricket.entity.LinkData;
import com.dalrotra.cricket.entity.PlayerObj;
import com.dalrotra.cricket.entity.UrlData;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.util.CricUtility;

import java.util.ArrayList;
import java.util.List;

public class MediaIntermediateScreen extends ActionBarDialogDisplayActivity implements AdapterView.OnItemClickListener
{
	private UrlData mItem;
	private ArrayList<PlayerObj> mPlayes;
	private AppToInstall mApptoInstall;
	private boolean mShowAd;
	private boolean mIsDisplayAd;
	private String mIntersialAdString;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		UrlData mediaData = (UrlData) getIntent().getSerializableExtra("data");
		mPlayes = (ArrayList<PlayerObj>) getIntent().getSerializableExtra("players");
		mApptoInstall = (AppToInstall) getIntent().getSerializableExtra("EXTRA_APP_TO_INSTALL");
		mIntersialAdString = getIntent().getStringExtra("intersialad");
		mIsDisplayAd = getIntent().getBooleanExtra("IS_DISPLAYTOPAD", false);
		mItem = mediaData;
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.country_specific_live_links_layout);
	    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		
		CricUtility.setVisibility(findViewById(R.id.initial_loading_indicator), View.GONE);
		
		ListView linksList = (ListView) findViewById(R.id.live_tv_links_list);		
		
		// With no data the list gets no adapter, so there is nothing to tap and mShowAd stays
		// false.
		if(mediaData != null) 
		{
			TvChannelListCustomAdaper adapter = new TvChannelListCustomAdaper(this, 0, 0, mediaData.getUrl());
			linksList.setAdapter(adapter);		
			
			mShowAd = mediaData.isDisplayAd();
		}
		
		linksList.setOnItemClickListener(this);
		
		requestBannerAd();
		
		// The action bar title and Up button are set only on HoneyComb or later.
		if (Utility.isHoneyCombOrLater()) 
		{
			setUpActionBar();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) 
	{
		Adapter adapter = adapterView.getAdapter();
		
		// Taps are handled only when the list's adapter is this screen's own adapter.
		if(adapter instanceof TvChannelListCustomAdaper) 
		{
			LinkData linkData = ((TvChannelListCustomAdaper) adapter).getItem(index);
			
			String videoUrl = linkData.getUrl();

			// For example, item "Match" and link "HD" give the title "Match - HD".
			String videoName = mItem.getName() + " - " + linkData.getName();
			
			if (!linkData.isInWebView())
			{
				// The tapped list itself is passed as the view argument of CricUtility.playVideo.
				CricUtility.playVideo(this, videoUrl, adapterView, mPlayes,
					linkData.isM3u8Playable(),
					linkData.getPlayerIndex(), mApptoInstall, videoName, 
					mItem.isRequiredPlayer(), null, mItem.isForcePlayInInappPlayer());
			}
			else 
			{
				CricUtility.launchWebBrowser(videoUrl, this);
			}
		}
	}
	
	class TvChannelListCustomAdaper extends ArrayAdapter<LinkData> 
	{
		private LayoutInflater mInflater;
		private Bitmap defaultImg;
		
		/**
		 * Passes 0 for both resource ids because getView inflates its own row layout.
		 */
		public TvChannelListCustomAdaper(Context context, int resource, int textViewResourceId, 
				List<LinkData> objects) 
		{
			super(context, resource, textViewResourceId, objects);
		    mInflater = LayoutInflater.from(context);
		}	
		
		@Override
		public View getView(int index, View view, ViewGroup parent) 
		{
			// A recycled row is reused when given, so only new rows are inflated.
			if(view == null) 
			{
				view = mInflater.inflate(R.layout.tv_channel_list_element, parent, false);
			}
			
			TextView txtView = (TextView)view.findViewById(R.id.txt_view_name);
			
			LinkData item = getItem(index);
			
			// A missing name clears the text, so a recycled row does not keep showing the previous
			// link's name.
			if(item != null && item.getName() != null) 
			{
				txtView.setText(item.getName());
			}
			else
			{
				txtView.setText("");
			}
			
			return view;
		}
	}
	
	public void setUpActionBar() 
	{
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null)
		{
			String title = "Links";
			
			// The title falls back to "Links" when there is no item or it has no name.
			if(mItem != null && mItem.getName() != null)
				title = mItem.getName();
			
			actionBar.setTitle(title);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
	    }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
