/*
 * Drives the category screen through Robolectric from a launcher start. The tests check the list
 * rows, search filtering, a tap that opens a category, and the back-key dialog. The static type
 * and URL on the activity hold the ad setting, which is fetched over HTTP. A local HttpServer,
 * reached through the JVM's proxy properties, stands in for the remote end. Polling helpers wait
 * for that background work and idle the main looper so posted results arrive.
 */
package com.Jalsario.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookStatusCategoryListActivityTest {

	/**
	 * Written on the server's handler thread and read by the test thread once waitForAdSetting
	 * returns.
	 */
	private String requestMethod;

	/** Starts the app as the launcher does, signed as an install is. */
	static FacebookStatusCategoryListActivity launch() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.Jalsario.status").signatures = new Signature[] { new Signature("0102") };
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.Jalsario.status");
		// setup() runs the activity up to visible, so list rows exist as child views when the test
		// asserts.
		return Robolectric.buildActivity(FacebookStatusCategoryListActivity.class, start).setup().get();
	}

	@Before
	public void clearAdSetting() {
		// These statics outlive a single test in the same JVM, so they are reset to start each
		// test with no ad setting.
		FacebookStatusCategoryListActivity.type = null;
		FacebookStatusCategoryListActivity.URL = null;
	}

	@Test
	public void start() {
		ListView list = launch().findViewById(R.id.facebookcategories);
		// Each row is name plus count. The names come sorted from the helper, and the counts come
		// from the bundled asset.
		String[] expected = { "Friendship 3", "Life 4", "Morning 2" };
		assertEquals(expected.length, list.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			String row = ((TextView) list.getChildAt(i).findViewById(R.id.categoryname)).getText() + " "
					+ ((TextView) list.getChildAt(i).findViewById(R.id.categoryitemcount)).getText();
			System.out.println(row);
			assertEquals(expected[i], row);
		}
	}

	@Test
	public void searchFiltersAndClearingBringsAllBack() throws Exception {
		FacebookStatusCategoryListActivity activity = launch();
		ListView list = activity.findViewById(R.id.facebookcategories);
		EditText search = activity.findViewById(R.id.search);
		// The test expects "li " to leave only "Life", so matching ignores case and the trailing
		// space.
		search.setText("li ");
		// Filtering does not happen at once, so the count is polled.
		waitForCount(list, 1);
		assertEquals("Life", list.getAdapter().getItem(0));
		search.setText("");
		waitForCount(list, 3);
	}

	@Test
	public void tapOnCategoryOpensItsStatuses() {
		FacebookStatusCategoryListActivity activity = launch();
		ListView list = activity.findViewById(R.id.facebookcategories);
		// Position 2 is "Morning", the third name in sorted order.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FacebookStatusListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Morning", next.getStringExtra("categoryname"));
	}

	@Test
	public void backWhileAdSettingUnsetAsksForRatingAndExitFinishes() {
		FacebookStatusCategoryListActivity activity = launch();
		click(pressBack(activity, "Rate this App"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void servedAdSettingOffersDevelopersApps() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requestMethod = exchange.getRequestMethod();
			// The test expects "2" before the '#' to become type and the rest to be the address
			// opened from the dialog.
			byte[] body = "2#http://apps.status.test/more".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Every plain HTTP request from the JVM now goes through this server, whatever host it
		// names, so the activity's POST reaches the handler.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			FacebookStatusCategoryListActivity activity = launch();
			waitForAdSetting();
			assertEquals("POST", requestMethod);
			assertEquals("2", FacebookStatusCategoryListActivity.type);
			click(pressBack(activity, "Developer's Apps"), AlertDialog.BUTTON_NEGATIVE);
			Intent go = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, go.getAction());
			assertEquals(Uri.parse("http://apps.status.test/more"), go.getData());
		} finally {
			// Cleared so later tests do not route traffic to a stopped server.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void failedAdSettingFallsBackToRatingInTheStore() throws Exception {
		FacebookStatusCategoryListActivity activity = launch();
		waitForAdSetting();
		// The test expects the fetch to fail here and type to fall back to "1".
		assertEquals("1", FacebookStatusCategoryListActivity.type);
		click(pressBack(activity, "Rate this App"), AlertDialog.BUTTON_NEGATIVE);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.Jalsario.status"), rate.getData());
		assertEquals("com.android.vending", rate.getComponent().getPackageName());
	}

	private static AlertDialog pressBack(FacebookStatusCategoryListActivity activity, String title) {
		// onKeyDown must return true, showing that the activity consumed back and opened its
		// dialog.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs what the click posted to the main thread, such as a started activity or a finish.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitForAdSetting() throws InterruptedException {
		// Waits up to 500 × 20 ms = 10 s for URL to be set. It does not fail on timeout; the
		// assertions that follow do.
		for (int i = 0; i < 500 && FacebookStatusCategoryListActivity.URL == null; i++) {
			Thread.sleep(20);
		}
	}

	/**
	 * Waits up to 250 × 20 ms = 5 s and idles the main looper each round so posted filter results
	 * are applied. Then it asserts the final count.
	 */
	private static void waitForCount(ListView list, int count) throws InterruptedException {
		for (int i = 0; i < 250 && list.getAdapter().getCount() != count; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, list.getAdapter().getCount());
	}
}
