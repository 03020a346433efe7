/*
 * Shows bitmaps from URLs in ImageViews. displayImage first records the url as the view's latest
 * request. It then sets a cached bitmap at once, or sets the placeholder and queues download on
 * the pool. A non-null result is posted through handler to the main looper, which caches it and
 * shows it only if the view still maps to that url.
 */
package com.solrivan.tamilrecipes.imageloder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.solrivan.tamilrecipes.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from URLs in ImageViews. Downloads and decodes run on background threads; the
 * bitmaps are kept in memory and set on the main thread. Both maps are only touched there.
 */
public class ImageLoader {

	/**
	 * No entry is ever removed, so every distinct url that decodes stays held here.
	 */
	private final Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();

	// The url each view was last handed: a recycled row's view must not get an older download.
	private final Map<ImageView, String> imageViews = new WeakHashMap<ImageView, String>();

	private final ExecutorService executorService = Executors.newFixedThreadPool(3);

	private final Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void displayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so a download still pending for an older url of this
		// view fails the check in its posted task.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.wallpaper_placeholder);
		// The null url was still recorded above, so any pending download for this view is dropped
		// when it arrives.
		if (url == null)
			return;
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				final Bitmap loaded = download(url);
				if (loaded == null)
					return;
				handler.post(new Runnable() {

					@Override
					public void run() {
						memoryCache.put(url, loaded);
						if (url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			try {
				// decodeStream gives null for data it cannot decode, and run then treats that as a
				// failure.
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			// A malformed url also ends here, because MalformedURLException is an IOException.
			Log.i("ImageLoader", "failed " + url + ": " + e);
			return null;
		}
	}
}
