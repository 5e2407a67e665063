/*
 * Callback fired on the download thread just before network work begins.
 */
package com.dalrotra.cricket.pnetwork;

public interface DownloadStartListner {
	public void onDownloadStarting();
}
