/*
 * Serves the image loader's lookups and stores from an LRU map keyed by URL, evicting the least
 * recently used bitmaps once their total bytes pass the budget.
 */
package com.dalrotra.cricket.volley;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory image cache for the ImageLoader, bounded by the bytes of its bitmaps.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapLruCache(int maxBytes) {
		super(maxBytes);
	}

	/**
	 * Counting bytes makes the constructor's limit a byte budget: a 100 by 100 ARGB_8888 bitmap
	 * costs 40,000 of it.
	 */
	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
