/*
 * Resolves a link that points at a web page instead of a video. It fetches the page with headers
 * taken from the link, picks one of the URLs that LinkfromPagehandler finds in it, and plays that
 * URL through CricUtility.playVideo. Input arrives in intent extras, and only the first LinkData
 * of the UrlData is used. A failed fetch, an auth error or an empty result shows a toast and
 * closes the screen. Once playback has started, coming back to this activity closes it, and
 * mIsDestroyed stops a late response from starting playback.
 */
package com.dalrotra.cricket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.entity.AppToInstall;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.LinkData;
import com.dalrotra.cricket.entity.LinkfromPagehandler;
import com.dalrotra.cricket.entity.PlayerObj;
import com.dalrotra.cricket.entity.UrlData;
import com.dalrotra.cricket.util.CricUtility;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkFromWebPage extends ActionBarDialogDisplayActivity
{
	private String mIntersialAdString;
	private UrlData mUrlData;
	private ArrayList<PlayerObj> mPlayes;
	private AppToInstall mApptoInstall;

	/**
	 * Set after playVideo hands off; onResume reads it to close this screen when the user returns
	 * from the player.
	 */
	private boolean mIsPlayingStarted;
	private boolean mIsDestroyed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_initi_ui_layout);
	    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
	    
		this.mUrlData = (UrlData) getIntent().getSerializableExtra("data");
		
		this.mPlayes = (ArrayList<PlayerObj>) getIntent().getSerializableExtra("players");
		this.mApptoInstall = (AppToInstall) getIntent().getSerializableExtra("EXTRA_APP_TO_INSTALL");
		this.mIntersialAdString = getIntent().getStringExtra("intersialad");
		
		// Requires the UrlData to hold at least one link; only the first one is parsed.
		parseLink(this.mUrlData.getUrl().get(0).getUrl());
		
		setUpActionBar();
	}
	
	/*
	 * Splits a "httphost://" link into its "$http-" separated key=value parts
	 * (page url, request headers, player index) and loads the page.
	 */
	private void parseLink(String link) 
	{
		String urlMarker = "m3u8";
		String stretchingKey = "stretching=";
		int stretchingIndex = link.indexOf(stretchingKey);
		
		if(stretchingIndex > -1) 
		{
			urlMarker = link.substring(stretchingIndex, link.length()).replaceAll(stretchingKey, "").replaceAll("/", "");
			if(urlMarker == null || TextUtils.isEmpty(urlMarker)) 
			{
				urlMarker = "m3u8";
			}

			link = link.substring(0, stretchingIndex);
		}

		// For example, "raw=a.com/p$http-refferer=b.com" splits into "raw=a.com/p" and
		// "refferer=b.com". Parts with any other prefix are ignored, and a later part with the
		// same key overwrites an earlier one.
		String hostlessLink = link.replace("httphost://", "");	
		String[] parts = hostlessLink.split("\\$http-");
		String raw = null;
		String refferer = null;
		String plIndex = null;
		String userAgent = null;
		String forwardedFor = null;
		if(parts != null) 
		{
			for(int index = 0; index < parts.length; index++) 
			{
				String part = parts[index];

				if(part != null) 
				{
					part = part.trim();

					if(part.startsWith("raw")) 
					{
						raw = part.replace("raw=", "");
					}
					else if(part.startsWith("refferer")) 
					{
						refferer = part.replace("refferer=", "");
					}
					else if(part.startsWith("playingindex")) 
					{
						plIndex = part.replace("playingindex=", "");
					}
					else if(part.startsWith("user-agent")) 
					{
						userAgent = part.replace("user-agent=", "");
					}
					else if(part.startsWith("x-forwarded-for")) 
					{
						forwardedFor = part.replace("x-forwarded-for=", "");
					}
				}
			}
		}

		// Declared final so the anonymous listener below can read it.
		final int playerIndex = Utility.getInteger(plIndex);

		AuthListener listener = new AuthListener() 
		{
			@Override
			public void onResponse(IParsable parsable) 
			{
				LinkfromPagehandler pageHandler = (LinkfromPagehandler) parsable;

				ArrayList<String> urlsInPage = pageHandler.getUrlsInPage();
				if(urlsInPage != null && urlsInPage.size() > 0) 
				{
					// A single URL or a negative index picks the first URL, an index in range
					// picks that URL, and an index past the end picks the last. With three URLs,
					// index 1 plays the second URL and index 5 plays the third.
					if(urlsInPage.size() == 1 || playerIndex < 0) 
					{
						playVideo(urlsInPage.get(0));
					}
					else if(playerIndex < urlsInPage.size()) 
					{
						playVideo(urlsInPage.get(playerIndex));
					}
					else 
					{
						playVideo(urlsInPage.get(urlsInPage.size() - 1));
					}
				}
				else
				{
					showError();
				}
			}

			@Override
			public void onAuthError(AuthErrorHandler errorHandler) 
			{
				showError();
			}
		};

		Response.ErrorListener errListener = new Response.ErrorListener() 
		{
			@Override
			public void onErrorResponse(VolleyError error) 
			{
				showError();
			}
		};

		HashMap<String, String> header = new HashMap<String, String>();
		// A header is added only when its part was present with a non-empty value.
		if(refferer != null && !TextUtils.isEmpty(refferer))
			header.put("Referer", refferer);

		if(userAgent != null && !TextUtils.isEmpty(userAgent)) 
		{
			header.put("User-Agent", userAgent);
		}

		if(forwardedFor != null && !TextUtils.isEmpty(forwardedFor)) 
		{
			header.put("X-Forwarded-For", forwardedFor);
		}

		// With no raw part, no request is sent and the screen stays open.
		if(raw != null) 
		{
			VollyUtility.sendGetRequest(raw, new LinkfromPagehandler(urlMarker), listener, errListener, header);
		}
	}

	protected void playVideo(String videoUrl) 
	{
		// A page response that arrives after onDestroy is dropped here.
		if (!mIsDestroyed) 
		{
			LinkData linkData = this.mUrlData.getUrl().get(0);
	
			CricUtility.playVideo(this, videoUrl, findViewById(R.id.main_progress_layout), this.mPlayes,
					linkData.isM3u8Playable(),
					linkData.getPlayerIndex(), mApptoInstall, 
					this.mUrlData.getUrl().get(0).getName(), this.mUrlData.isRequiredPlayer(), null, this.mUrlData.isForcePlayInInappPlayer());
			
			mIsPlayingStarted = true;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// showInterstitial is still called for its effect, and the screen closes whichever value
		// it returns.
		if (mIsPlayingStarted) 
		{
			if (!showInterstitial()) 
			{
				finish();
			}
			else 
			{
				finish();
			}
		}
	}
	
	protected void showError()
	{
		Toast.makeText(LinkFromWebPage.this, "Not able to play video. Please try other link", Toast.LENGTH_SHORT).show();
		finish();
	}
	
	public void setUpActionBar() 
	{
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null)
		{
			actionBar.setTitle("Links");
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

	@Override
	protected void onDestroy() 
	{
		// Set before super.onDestroy so that pending callbacks see the flag.
		mIsDestroyed = true;
		
		super.onDestroy();
	}
}
