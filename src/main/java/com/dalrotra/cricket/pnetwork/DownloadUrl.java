/*
 * Describes one download request: its data URL, an optional meta URL that returns a version
 * string, an optional expected version, and the ID under which the version is stored. A request
 * can chain a fallback through setNextUrl, and DownloaderThread follows it only when the meta
 * fetch fails.
 */
package com.dalrotra.cricket.pnetwork;

public class DownloadUrl {

	private String mRequestID;
	private String mMetaUrl;
	private String mDownloadUrl;
	private String mModifiedVersion;
	/**
	 * Fallback request tried in place of this one.
	 */
	private DownloadUrl mNextUrl;

	public DownloadUrl(String requestID, String downloadUrl, String metaUrl) {
		this.mRequestID = requestID;
		this.mDownloadUrl = downloadUrl;
		this.mMetaUrl = metaUrl;
	}
	
	public DownloadUrl(String requestID, String downloadUrl, String metaUrl, String modifiedVersionString) {
		this.mRequestID = requestID;
		this.mDownloadUrl = downloadUrl;
		this.mMetaUrl = metaUrl;
		this.mModifiedVersion = modifiedVersionString;
	}
	
	public String getModifiedVersion() {
		return mModifiedVersion;
	}
	
	public String getMetaUrl() {
		return mMetaUrl;
	}

	public void setMetaUrl(String metaUrl) {
		this.mMetaUrl = metaUrl;
	}

	public String getDownloadUrl() {
		return mDownloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.mDownloadUrl = downloadUrl;
	}

	public String getRequestID() {
		return mRequestID;
	}
	
	public DownloadUrl getNextUrl() {
		return mNextUrl;
	}

	public void setNextUrl(DownloadUrl nextUrl) {
		this.mNextUrl = nextUrl;
	}
}
