/*
 * Drives the app screen by screen. launch starts the launcher activity, and tap clicks an item and
 * captures the intent that screen would start. start builds the next screen from that intent after
 * checking it targets the expected class. sweets chains these steps to reach the list for grid
 * position 4. The content test swaps the image extra for a local server url and then waits on the
 * main looper for the decoded bitmap.
 */
package com.solrivan.tamilrecipes;

import static com.solrivan.tamilrecipes.ImageServer.await;
import static com.solrivan.tamilrecipes.ImageServer.width;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three screens, each built from the intent the screen before it sends. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// Fails at once if the tap led to a different screen than the one the test expects.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps an item of the AdapterView and returns the intent that the screen starts. */
	private static Intent tap(Activity screen, int listId, int position) {
		AdapterView<?> items = (AdapterView<?>) screen.findViewById(listId);
		// The position is also passed as the item id.
		items.performItemClick(items.getChildAt(position), position, position);
		// Robolectric records the intent instead of opening the screen, so each test builds the
		// next screen itself with start.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Starts the app from its launcher intent, as the device does. */
	private static RecipeCategories launch() {
		Context app = RuntimeEnvironment.getApplication();
		return start(RecipeCategories.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	private static RecipeListActivity sweets() {
		// Position 4 is the Sweets tile, as the first test checks.
		return start(RecipeListActivity.class, tap(launch(), R.id.gridview, 4));
	}

	@Test
	public void launchShowsSixTilesAndOpensACategory() {
		RecipeCategories home = launch();
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridview);
		// The expected labels, exactly as the grid shows them, in display order.
		String[] labels = { "irtk;", "mirtk;", "rpw;Wz;b", "ntiul;b iu];", ",dpg;G", "[_];-R+g;" };
		assertEquals(labels.length, grid.getChildCount());
		for (int i = 0; i < labels.length; i++)
			assertEquals(labels[i], ((TextView) grid.getChildAt(i).findViewById(R.id.icon_text)).getText().toString());

		Intent list = tap(home, R.id.gridview, 4);
		assertEquals(RecipeListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(4, list.getIntExtra("position", -1));
		assertEquals("Sweets", list.getStringExtra("title_txt"));
	}

	@Test
	public void listShowsTheCategoryAndOpensARecipe() {
		RecipeListActivity list = sweets();
		assertEquals("Sweets", text(list, R.id.title_txt));
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.list);
		assertEquals(2, rows.getChildCount());
		assertEquals("Rava Kesari", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_title1)).getText().toString());
		assertEquals("Coconut Burfi", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_title1)).getText().toString());
		assertEquals("4 May 2013", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_title2)).getText().toString());

		Intent recipe = tap(list, R.id.list, 1);
		assertEquals("Coconut Burfi", recipe.getStringExtra("title"));
		assertTrue(recipe.getStringExtra("description").startsWith("Cook grated coconut"));
		// Nothing serves this address in the tests, which is why the content test replaces the
		// extra.
		assertEquals("http://localhost:8000/sweets2.png", recipe.getStringExtra("image"));

		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void contentShowsTheRecipeAndItsImage() throws Exception {
		ImageServer server = new ImageServer();
		try {
			Intent recipe = tap(sweets(), R.id.list, 0);
			// Points the image at the local server before the screen is built, so its loader
			// fetches a 7 x 7 PNG.
			recipe.putExtra("image", server.url("/7.png"));
			ContentDisplay content = start(ContentDisplay.class, recipe);
			assertEquals("Rava Kesari", text(content, R.id.title_txt));
			assertEquals(recipe.getStringExtra("description"), text(content, R.id.txt3));
			ImageView image = (ImageView) content.findViewById(R.id.content_image);
			// A width of 7 shows that the bitmap came through the download and the main-looper
			// post, not the placeholder.
			await(() -> width(image) == 7);
		} finally {
			server.stop();
		}
	}
}
