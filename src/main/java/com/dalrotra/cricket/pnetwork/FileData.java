/*
 * Holds a byte array handed in at construction and returns that same array.
 */
package com.dalrotra.cricket.pnetwork;

/**
 * Wraps file bytes that were read from the cache or downloaded.
 */
public class FileData {
	private byte[] mBytes;

	public FileData(long timeout, byte[] bytes) {
		super();
		this.mBytes = bytes;
	}

	public byte[] getBytes() {
		return mBytes;
	}

}
