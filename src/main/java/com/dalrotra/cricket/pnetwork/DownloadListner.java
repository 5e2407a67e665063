/*
 * Callbacks a download reports to: onData with a filled Parsable, flagged true when the text came
 * from the disk cache, or onError with one of the numeric codes below.
 */
package com.dalrotra.cricket.pnetwork;

public interface DownloadListner {
	
	public static final String CATEGORY_CONTENTS_REQUEST = "category_contents";
	
	static final int EXCEPTION = 2;
	static final int META_NULL = 1;
	static final int JSON_PARSER_ERROR = 3;
	static final int DATA_NULL = 4;
	static final int META_NOT_CHANGED = 5;
	static final int NEXT_URL_DOWNLOAD_START = 6;

	public void onData(Parsable parsable, boolean isCacheData);
	public void onError(ServerResponse response, int errorCode,Parsable parsable);
	
}
