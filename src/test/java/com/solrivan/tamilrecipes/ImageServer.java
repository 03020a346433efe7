/*
 * Serves generated PNGs so that tests can check which size a view ends up showing. The handler
 * runs on a cached pool and bumps served after each exchange closes. Tests wait on that count with
 * await, which drives the main looper by hand, and read the result with width.
 */
package com.solrivan.tamilrecipes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * HTTP server on 127.0.0.1 for the tests: "/N.png" is an N x N PNG, "/slow/N.png" the same after
 * half a second, anything else 404. It counts the responses it has sent.
 */
public class ImageServer {
	public final AtomicInteger served = new AtomicInteger();
	private final HttpServer server;

	public ImageServer() throws IOException {
		// Port 0 lets the system pick a free port, and url reads it back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			try {
				if (path.startsWith("/slow/")) {
					Thread.sleep(500);
					// "/slow/5.png" becomes "/5.png", so both forms share the size parse below.
					path = path.substring(5);
				}
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				// Strips the slash and ".png": "/7.png" gives "7". "/missing" gives "mis" and a
				// NumberFormatException, and a path under five characters throws an index
				// exception; both end in a 404.
				int size = Integer.parseInt(path.substring(1, path.length() - 4));
				ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
				exchange.sendResponseHeaders(200, png.size());
				exchange.getResponseBody().write(png.toByteArray());
			} catch (NumberFormatException | StringIndexOutOfBoundsException | InterruptedException e) {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
			// Counted after close, 404s included, so a test waiting on this count knows the
			// response is finished.
			served.incrementAndGet();
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// idle runs tasks posted to the main looper, such as ImageLoader's callbacks, which do
			// not otherwise run while the test thread waits here.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The width of the bitmap the view shows, or -1 for the placeholder. */
	public static int width(ImageView view) {
		// A placeholder set by resource id reports that id, and a bitmap set later replaces the
		// drawable.
		if (shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.wallpaper_placeholder)
			return -1;
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}
}
