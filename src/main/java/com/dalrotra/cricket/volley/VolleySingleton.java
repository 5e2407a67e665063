package com.dalrotra.cricket.volley;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.WatchCricketApp;

import java.io.File;

/**
 * Process-wide holder of one RequestQueue and ImageLoader, built on first use from the application
 * context.
 */
public class VolleySingleton {

	/**
	 * 25 * 1024 * 1024 = 26,214,400 bytes, passed to BitmapLruCache as its size.
	 */
	private static final int IMAGE_CACHE_MAX_BYTES = 25 * 1024 * 1024;
	/**
	 * Subfolder holding the disk cache that the queue uses for every request, not only images.
	 */
	private static final String DEFAULT_CACHE_DIR = "photos";

	private static VolleySingleton mInstance;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	private VolleySingleton(Context context) {
		init(context);
	}

	private void init(Context appContext) {
		BitmapLruCache imageCache = new BitmapLruCache(IMAGE_CACHE_MAX_BYTES);

		mRequestQueue = newRequestQueueForDiskBasedCache(appContext);
		mImageLoader = new ImageLoader(mRequestQueue, imageCache);
	}

	private static RequestQueue newRequestQueueForDiskBasedCache(Context context) {
		// External cache can be null, for example when storage is unmounted, so fall back to
		// internal cache.
		File externalCacheDir = context.getExternalCacheDir();
		if (externalCacheDir == null) {
			externalCacheDir = context.getCacheDir();
		}
		File cacheDir = new File(externalCacheDir, DEFAULT_CACHE_DIR);
		cacheDir.mkdirs();
		HurlStack stack = new HurlStack();
		BasicNetwork network = new BasicNetwork(stack);
		DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir);
		RequestQueue queue = new RequestQueue(diskBasedCache, network);
		// Starting the dispatchers here means later callers only add requests and never call
		// start.
		queue.start();

		return queue;
	}

	/**
	 * WatchCricketApp's context must already be available on the first call.
	 */
	public static VolleySingleton getInstance() {
		return ((mInstance != null) ? mInstance
				: (mInstance = new VolleySingleton(WatchCricketApp
						.getContext())));
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue != null) {
			return mRequestQueue;
		} else {
			throw new IllegalStateException("RequestQueue is not initialized");
		}
	}

	/**
	 * For the image view of a list row that is bound again: cancels the image request that an
	 * earlier bind kept in the view's tag, so that its late answer cannot replace the image of the
	 * row now shown. Each bind keeps its own request there with setTag.
	 */
	public static void cancelImageRequest(ImageView view) {
		if (view.getTag() instanceof ImageLoader.ImageContainer) {
			((ImageLoader.ImageContainer) view.getTag()).cancelRequest();
		}
	}

	public ImageLoader getImageLoader() {
		if (mImageLoader != null) {
			return mImageLoader;
		} else {
			throw new IllegalStateException("ImageLoader is not initialized");
		}
	}

}
