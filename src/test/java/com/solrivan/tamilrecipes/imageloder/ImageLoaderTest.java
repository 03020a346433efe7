/*
 * Checks ImageLoader against a local ImageServer: caching, failures keeping the placeholder, and a
 * reused view ending with its last url. JUnit makes a new instance for each test, so every test
 * gets a fresh loader, cache and server, which stop shuts down afterwards.
 */
package com.solrivan.tamilrecipes.imageloder;

import static com.solrivan.tamilrecipes.ImageServer.await;
import static com.solrivan.tamilrecipes.ImageServer.width;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.solrivan.tamilrecipes.ImageServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	private final ImageServer server;
	private final ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());

	public ImageLoaderTest() throws Exception {
		server = new ImageServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	private static ImageView view() {
		return new ImageView(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aShownUrlComesFromMemory() throws Exception {
		ImageView first = view();
		loader.displayImage(server.url("/4.png"), first);
		// The view still shows the placeholder, because the download runs on the pool and its
		// result waits for the main looper.
		assertEquals(-1, width(first));
		await(() -> width(first) == 4);

		ImageView second = view();
		loader.displayImage(server.url("/4.png"), second);
		assertEquals(4, width(second));
		// Only one response was sent, so the second view got its bitmap from memory.
		assertEquals(1, server.served.get());
	}

	@Test
	public void failedLoadsKeepThePlaceholder() throws Exception {
		ImageView missing = view(), malformed = view(), none = view();
		loader.displayImage(server.url("/missing"), missing);
		loader.displayImage("no url", malformed);
		loader.displayImage(null, none);
		// Only "/missing" reaches the server; "no url" fails when the URL is built, and null is
		// never submitted.
		await(() -> server.served.get() == 1);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, width(missing));
		assertEquals(-1, width(malformed));
		assertEquals(-1, width(none));
	}

	@Test
	public void aRecycledViewEndsWithItsLastUrl() throws Exception {
		ImageView row = view();
		loader.displayImage(server.url("/slow/5.png"), row);
		loader.displayImage(server.url("/6.png"), row);
		await(() -> server.served.get() == 2);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// The slow 5 px result arrives last, but its posted check finds the view now maps to the 6
		// px url, so the 5 px bitmap is cached without being shown.
		assertEquals(6, width(row));
	}
}
