/*
 * Shows news items in a ViewPager with one page per FootballNewsItem, starting at the selected
 * position. A list set beforehand through the static setListData is used by every later launch.
 * When that list is missing or too short for the position, only the item passed in the intent is
 * shown. Previous and next menu items are inflated only when a page exists in that direction. Each
 * page change or menu step invalidates the menu so those items are rebuilt.
 */
package com.dalrotra.cricket;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalrotra.cricket.adapter.NewsDeatilspagerAdapter;
import com.dalrotra.cricket.entity.FootballNewsItem;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;

import java.util.ArrayList;

/**
 * The Class NewsDetailsActivity.
 */
public class NewsDetailsActivity extends AdmobFragmentActivity implements ViewPager.OnPageChangeListener 
{
	private ViewPager pager;
	private ArrayList<FootballNewsItem> mNewsListData;
	private FootballNewsItem mNewsItem;
	private int mPosition;
	private String mBaseUrl;
	/**
	 * Static, so it outlives any one activity and is used by every instance until setListData
	 * replaces it.
	 */
	private static ArrayList<FootballNewsItem> mListData;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_deatils);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		
		Intent intent = getIntent();
		mBaseUrl = intent.getStringExtra(Constants.INTENT_EXTRA_BASEURL);
		mNewsItem = (FootballNewsItem) intent.getSerializableExtra(Constants.INTENT_EXTRA_NEWS_LIST);
		mPosition = intent.getIntExtra(Constants.INTENT_EXTRA_SELECTED_POSITION, 0);

		// The shared list is used when set and holding the position. Otherwise the passed item
		// becomes a one-page list at position 0.
		if(mListData != null && mListData.size() > mPosition)
		{
			mNewsListData =  mListData;
		}
		else
		{
			// For example, with a shared list of 5 items and position 7, this branch runs and only
			// the intent's item is shown, as page 0.
			mNewsListData = new ArrayList<FootballNewsItem>();
			mNewsListData.add(mNewsItem);
			mPosition = 0;
		}
		pager = (ViewPager) findViewById(R.id.vpager_news_details);
		pager.setAdapter(new NewsDeatilspagerAdapter(getSupportFragmentManager(), mNewsListData, mPosition, mBaseUrl));
		pager.setCurrentItem(mPosition);
		// Page changes trigger a menu refresh through onPageSelected, so the previous and next
		// items match the new page.
		pager.setOnPageChangeListener(this);
		
		handleActionBar();
		requestBannerAd();
	}

	/**
	 * Handle action bar.
	 */
	private void handleActionBar() 
	{
		if (Utility.isHoneyCombOrLater()) 
		{
			setActionBar();
		}
		else
		{
			setTitle(getString(R.string.title_news));
		}
	}

	/**
	 * Sets the action bar.
	 */
	private void setActionBar() 
	{
		ActionBar ab = getSupportActionBar();
		if (ab != null) 
		{
			ab.setDisplayShowTitleEnabled(true);
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setTitle(getString(R.string.title_news));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Respond to the action bar's Up/Home button
		if(item.getItemId() == android.R.id.home) 
		{
			finish();
		}
		else
		{
			// Moves one page within 0 to size-1. At either end the page stays the same, but the
			// menu is still refreshed. For example, on page 0 of 3, next moves to page 1.
			int pos = pager.getCurrentItem();

			if(item.getItemId() == R.id.menu_prev) 
			{
				if(pos > 0) 
				{
					pager.setCurrentItem(--pos);
				}	
				if (Utility.isHoneyCombOrLater()) 
				{
					invalidateMenu();
				}
			}
			else if(item.getItemId()==R.id.menu_next) 
			{
				pos = pager.getCurrentItem();
				if(pos<mNewsListData.size()-1) 
				{
					pager.setCurrentItem(++pos);
				}
				if (Utility.isHoneyCombOrLater()) 
				{
					invalidateMenu();
				}
			}
		}
		// super is called for every item, including after Home has finished the activity.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void invalidateMenu()
	{
		invalidateOptionsMenu();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Before onCreate has set the pager and the list, only the default menu is built.
		if(mNewsListData == null || pager == null)
		{
			return super.onCreateOptionsMenu(menu);
		}
		
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater mi = getMenuInflater();
		// For example, page 0 of 3 shows only next, the last page shows only previous, and a
		// one-item list shows neither.
		if(pager.getCurrentItem() > 0){
			mi.inflate(R.menu.activity_news_prev, menu);
		}
		if(pager.getCurrentItem()<mNewsListData.size()-1){
			mi.inflate(R.menu.activity_news_next, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{

	}

	@Override
	public void onPageSelected(int position) 
	{
		if (Utility.isHoneyCombOrLater()) 
		{
			invalidateMenu();
		}
	}
	/**
	 * Takes effect only for launches after this call; passing null makes later launches show the
	 * intent's single item.
	 */
	public static void setListData(ArrayList<FootballNewsItem> listData) 
	{
		mListData = listData;
	}
}
