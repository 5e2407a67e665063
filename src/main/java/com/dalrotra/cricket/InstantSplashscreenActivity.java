/*
 * Shows a splash layout while it downloads an AppConfigData over Volley, then hands that data to
 * InstantMainActivity. The first request builds its address from an encoded string, the package
 * name and a timestamp. If that request fails with a real non-200 status, one request to a second
 * address is tried, and any further failure goes to handleError. An auth error starts the download
 * again with the timestamp the error supplies and with the force flag set. mBackupUrlRequest is
 * the state shared across these callbacks, and it limits the fallback to one try per download.
 */
package com.dalrotra.cricket;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.entity.AppConfigData;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.CricUtility;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;

import java.net.HttpURLConnection;

public class InstantSplashscreenActivity extends ActionBarDialogDisplayActivity implements AuthListener, Response.ErrorListener
{	
	/**
	 * True once the second address has been requested in the current download; downloadConfig
	 * resets it, so each retry from the dialog or an auth error gets its own single fallback.
	 */
	private boolean mBackupUrlRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);			
		
		setContentView(R.layout.activity_splashscreen_ui_layout);
		
		downloadConfig((System.currentTimeMillis()), false);
	}	

	/**
	 * Builds the primary config address and sends the GET, with this activity as both result and
	 * error listener; timeStamp and force go to Constants.getUrl unchanged.
	 */
	private void downloadConfig(long timeStamp, boolean force) 
	{
		mBackupUrlRequest = false;
		AppConfigData data = new AppConfigData();
		
		String str = CricUtility.isOldProperUrl("7465616d2e74616e706170747373706e6f6974632e6963726f636d2f2f2f633a727369706374767432682f");
		String getUrl = Constants.getUrl((str + getPackageName() + ".txt"), timeStamp, force);
		
		VollyUtility.sendGetRequest(getUrl, data, this, this);
	}

	@Override
	public void onErrorResponse(VolleyError error) 
	{
		// Only an error that carries an HTTP response that is neither flagged not-modified nor
		// status 200 leads to the fallback. A timeout or a lost connection has a null
		// networkResponse and goes straight to handleError. For example, a 404 on the first
		// address sends the backup request, and a second 404 reaches handleError.
		if(error != null && error.networkResponse != null && !error.networkResponse.notModified 
				&& error.networkResponse.statusCode != HttpURLConnection.HTTP_OK) 
		{
	
			if(!mBackupUrlRequest) 
			{
				mBackupUrlRequest = true;
				AppConfigData data = new AppConfigData();
				
				String str = "7061702f636d6f6f6e63662e6974676f2f7063736f706d702e61632e72356978636969776e647361747461656e6b74632e6963727263692f632f6b3a657374702e747474786874";
				String getUrl = Constants.getUrl((CricUtility.isOldProperUrl(str)), System.currentTimeMillis(), false);
				
				VollyUtility.sendGetRequest(getUrl, data, this, this);
			}			
			else 
			{
				handleError();
			}
		} 
		else 
		{
			handleError();
		}
	}

	@Override
	public void onResponse(IParsable parsable) 
	{
		// Any other parsable type is ignored, which leaves the splash on screen.
		if(parsable instanceof AppConfigData) 
		{
			AppConfigData config = (AppConfigData) parsable;
			launchMainActivity(config);
		}
	}

	private void launchMainActivity(AppConfigData config) 
	{
		// A config with a null or empty tab list launches nothing, so the splash stays up with no
		// error shown.
		if(config != null && config.getmTabList() != null && !config.getmTabList().isEmpty())
		{
			Intent intent = new Intent();
			intent.setClass(this, InstantMainActivity.class);
			
			intent.putExtra("config", config);
			startActivity(intent);
			
			// Finishing removes the splash, so Back from the main screen does not return here.
			finish();
		}
	}
	
	@Override
	protected void onPositiveBtnClicked(int requestCode) 
	{
		// Retrying from the dialog uses a fresh timestamp and leaves force off.
		downloadConfig((System.currentTimeMillis()), false);
	}

	@Override
	protected void onNegativeBtnClicked(int requestCode) 
	{
		finish();
	}

	@Override
	public void onAuthError(AuthErrorHandler errorHandler) 
	{
		/*
		 * On an authentication error, download the config again
		 * using the timestamp supplied by the error handler
		*/
		long timeStamp = errorHandler.getTimeStamp();
		downloadConfig(timeStamp, true);
	}
}
