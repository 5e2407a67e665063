/*
 * Holder for a fetched body and its HTTP status; the status stays 0 unless set, and
 * DownloaderThread's 200 checks treat that as failure.
 */
package com.dalrotra.cricket.pnetwork;

public class ServerResponse {
	private String mData;
	private int mStatusCode;
	
	public void setStatusCode(int mStatusCode) {
		this.mStatusCode = mStatusCode;
	}

	public void setData(String mData) {
		this.mData = mData;
	}

	public int getStatusCode() {
		return mStatusCode;
	}
	
	public String getData() {
		return mData;
	}

}
