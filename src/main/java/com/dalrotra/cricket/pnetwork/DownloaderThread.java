/*
 * Fetches one request on its own thread and feeds the text into a Parsable, reporting through
 * DownloadListner on that same worker thread. When the Parsable asks for it, the cached copy is
 * parsed and delivered first. Then, with a listener set, one of three things decides whether the
 * data is fetched again: a meta-URL version check, a comparison of the stored and expected
 * versions, or a plain download. A successful download stores the new version in CricNetUtility
 * and writes the text to the NetworkUtils cache, which the next run's cache read and version check
 * depend on.
 */
package com.dalrotra.cricket.pnetwork;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;

public class DownloaderThread extends Thread {

	private DownloadUrl mUrl;
	private Context mContext;
	private DownloadListner mDownloadListner;
	private Parsable mParsable;
	
	private DownloadStartListner mDownloadStartListner;
	
	public DownloaderThread(Context context, DownloadUrl request, Parsable parsable, DownloadListner downloadListner) {
		this.mUrl = request;
		this.mContext = context;
		this.mParsable = parsable;
		this.mDownloadListner = downloadListner;
	}
	
	@Override
	public void run() {
		getDataFromServer(mParsable,mUrl);
	}
	
	public void setmDownloadStartListner(DownloadStartListner mDownloadStartListner) {
		this.mDownloadStartListner = mDownloadStartListner;
	}
	
	private void getDataFromServer(Parsable parsable, DownloadUrl url) {
		// Stays false unless the cached text parsed; both version checks below force a fresh
		// download when it is false.
		boolean cahcedDataParsed = false;
		try {
			if(parsable.isCacheData()) {
				String cacheData = NetworkUtils.getCacheData(mContext, url.getDownloadUrl(),parsable.getCacheDirectory());
				if(cacheData != null) {
					cahcedDataParsed = parsable.parseData(cacheData);
					if(mDownloadListner != null) 
						mDownloadListner.onData(parsable, true);
				}
			}
		}
		catch(Exception e){}
		
		try {

			if(mDownloadStartListner != null) {
				mDownloadStartListner.onDownloadStarting();
			}

			// Without a listener nothing past the cache read runs, so no download happens.
			if(this.mDownloadListner != null) {
				if(url.getMetaUrl() != null) {
					String version = CricNetUtility.getModifiedVersion(mContext, url.getRequestID());
					// The meta check is skipped when there is no stored version or no parsed
					// cache, because the data must then be downloaded anyway.
					boolean canCheckMeta = (version != null && cahcedDataParsed);
					if(canCheckMeta) {
						boolean success = false;
						ServerResponse response = downloadMeta(url.getMetaUrl());
						if(response != null && response.getStatusCode() == HttpURLConnection.HTTP_OK) {
							String metaVersion = response.getData();
							// A meta body equal to the stored version (ignoring case), or a null
							// body, falls to META_NOT_CHANGED and leaves the cached data in place.
							if(metaVersion != null && !metaVersion.equalsIgnoreCase(version)) {
								success = downloadData(url.getDownloadUrl()); // Requesting Data
								if(success) {
									CricNetUtility.setModifiedVersion(mContext, url.getRequestID(), metaVersion);
								}
							}
							else {
								if(mDownloadListner != null)
									mDownloadListner.onError(response,DownloadListner.META_NOT_CHANGED, parsable);
							}
						}
						else {
							if(mDownloadListner != null) {
								DownloadUrl nextUrl = url.getNextUrl();
								if(nextUrl == null) {
									mDownloadListner.onError(response,DownloadListner.META_NULL, null);
								}
								else {
									mDownloadListner.onError(response, DownloadListner.NEXT_URL_DOWNLOAD_START, null);
									// The recursive call re-reads the cache for the fallback's URL
									// and fires onDownloadStarting again.
									getDataFromServer(parsable, nextUrl);
								}
							}
						}
					}
					else {
						boolean success =  downloadData(url.getDownloadUrl());
						if(success) {
							// The version is fetched after the data, so a failed download never
							// stores a version.
							ServerResponse response = downloadMeta(url.getMetaUrl());
							if(response != null && response.getData() != null)
								CricNetUtility.setModifiedVersion(mContext, url.getRequestID(), response.getData());

						}
					}
				}
				else if(url.getRequestID() != null){
					String version = CricNetUtility.getModifiedVersion(mContext, url.getRequestID());
					// Example: expected "v3", stored "V3" and a parsed cache give false and no
					// download; a null on either side or an unparsed cache gives true.
					boolean isModified = (url.getModifiedVersion() == null || version == null || !url.getModifiedVersion().equalsIgnoreCase(version)) || (!cahcedDataParsed);
					if(isModified) {
						if(downloadData(url.getDownloadUrl())) {
							CricNetUtility.setModifiedVersion(mContext, url.getRequestID(), url.getModifiedVersion());
							CricNetUtility.setDownlodedTime(mContext, url.getRequestID(), System.currentTimeMillis());
						}
					}
					else {
						// Synthetic response carrying the stored version; its status code stays 0.
						ServerResponse response = new ServerResponse();
						response.setData(version);
						mDownloadListner.onError(response, DownloadListner.META_NOT_CHANGED, parsable);
					}
				}
				else {
					downloadData(url.getDownloadUrl());
				}
			}
		}
		catch(Exception e){if(mDownloadListner != null)mDownloadListner.onError(null,DownloadListner.EXCEPTION, null);}
	}

	private ServerResponse downloadMeta(String metaUrl) {
		ServerResponse response = null;
		try {
			response = NetworkUtils.getDataFromServer(metaUrl, null, null, null);
		}
		catch (Exception e) {
			// Any failure becomes null, which the caller treats like a non-200 meta reply.
			response = null;
		}
		return response;
	}

	/**
	 * Parses with mParsable, not the caller's argument; run and the recursion always pass that
	 * same object.
	 */
	private boolean downloadData(String dataUrl) throws IOException{
		ServerResponse response = NetworkUtils.getDataFromServer(dataUrl, null, null, null);
		String data = response.getData();
		if (data != null) {
			boolean parsed = mParsable.parseData(data);
			if(parsed) {
				if(mDownloadListner != null) 
					mDownloadListner.onData(mParsable, false);

					// Runs on every successful parse, with or without a listener; an IOException
					// here propagates to getDataFromServer, which then reports EXCEPTION.
					NetworkUtils.cacheData(mContext, data, dataUrl,mParsable.getCacheDirectory());
			}
			else {
				if(mDownloadListner != null)
					mDownloadListner.onError(response, DownloadListner.JSON_PARSER_ERROR, null);
			}
			return parsed;
		} else {
			if(mDownloadListner != null)
				mDownloadListner.onError(response,DownloadListner.DATA_NULL, null);
		}
		return false;
	}
}
