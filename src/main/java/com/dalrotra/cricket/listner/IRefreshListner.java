/*
 * Callback a downloader calls after a successful response to end a refresh.
 */
package com.dalrotra.cricket.listner;

public interface IRefreshListner
{
	public void onRefreshComplete();
}
