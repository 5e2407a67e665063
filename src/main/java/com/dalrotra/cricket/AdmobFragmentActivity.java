/*
 * Loads and shows the ads of its subclass screens. A banner goes into the content root when
 * consent allows it, and an image banner is fetched through the shared Volley image loader. One
 * interstitial is tracked by a loaded flag: loadAdMobInterstitialAd sets the flag, showing or
 * dismissing the ad clears it, and it gates showInterstitial. Dismissing the ad through
 * mFullScreenContentListener finishes the screen.
 */
package com.dalrotra.cricket;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.ads.AdService;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.VolleySingleton;

/**
 * Base for screens that show ads: the banner, the interstitial shown on leaving a screen, and the
 * in-house banner whose image and link come from the config.
 */
public class AdmobFragmentActivity extends AppCompatActivity
{
	protected AdService.ConsentManager googleMobileAdsConsentManager = new AdService.ConsentManager();

	private boolean mInterstitialLoaded;

	/** Closing the interstitial closes the screen that showed it on the way out. */
	protected AdService.FullScreenContentCallback mFullScreenContentListener = new AdService.FullScreenContentCallback()
	{
		@Override
		public void onAdDismissedFullScreenContent()
		{
			mInterstitialLoaded = false;
			finish();
		}
	};

	/** Asks the ad service for a banner at the foot of the screen's content. */
	public void requestBannerAd()
	{
		// No banner is requested at all until the consent manager allows ads.
		if (googleMobileAdsConsentManager.canRequestAds())
		{
			AdService.loadBanner(this, (ViewGroup) findViewById(android.R.id.content));
		}
	}

	protected void loadAdMobInterstitialAd(AdService.FullScreenContentCallback listener, String adUnitId)
	{
		// The flag holds whatever AdService.loadInterstitial returns, so a false return leaves
		// showInterstitial answering false.
		mInterstitialLoaded = AdService.loadInterstitial(this, adUnitId, listener);
	}

	public boolean isInterstitialLoaded()
	{
		return mInterstitialLoaded;
	}

	/** Shows the loaded interstitial; false when there is none, and the caller goes on itself. */
	public boolean showInterstitial()
	{
		// The flag and the service must both agree; the flag is cleared only when the ad really
		// showed, so one loaded ad is shown at most once.
		if (mInterstitialLoaded && AdService.showInterstitial(this))
		{
			mInterstitialLoaded = false;
			return true;
		}
		return false;
	}

	/** Adds the in-house banner: the image, heightDp high, into parent; a tap opens clickUrl. */
	protected void addInHouseAd(int heightDp, String imageUrl, ViewGroup parent, final String clickUrl)
	{
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The boxed result is truncated to whole pixels, so 75.9 becomes 75.
		int height = ((Float) Utility.getDPValue(this, heightDp)).intValue();
		parent.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		parent.setVisibility(View.VISIBLE);
		VolleySingleton.getInstance().getImageLoader().get(imageUrl,
				ImageLoader.getImageListener(image, R.drawable.transprent_img, R.drawable.transprent_img));
		// Without a click URL the image is shown but taps do nothing.
		if (clickUrl != null)
		{
			image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
				}
			});
		}
	}
}
