/*
 * Receives downloaded or cached text. getCacheDirectory returning null means the default folder,
 * and isCacheData asks for a cache read before downloading.
 */
package com.dalrotra.cricket.pnetwork;

public interface Parsable {
	public boolean parseData(String data);
	public String getCacheDirectory();
	public boolean isCacheData();
}
