/*
 * Reaches the status display the way a user does. The app is launched, "Life" is tapped, then a
 * status in its list is tapped. Each started intent is handed to the next activity. The tests then
 * check the title and the "n/total" counter, paging with prev, next and random, and copy, share
 * and back. Expected texts come from the same helper list the screens use.
 */
package com.Jalsario.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookStatusDisplayerActivityTest {

	private FacebookStatusDisplayerActivity displayer;
	private ViewPager pager;

	/** From the app's start: the category "Life", then its status at index. */
	private void open(int index) {
		Activity categories = FacebookStatusCategoryListActivityTest.launch();
		ListView list = categories.findViewById(R.id.facebookcategories);
		// Row 1 is "Life" in the sorted category list.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity statuses = Robolectric.buildActivity(FacebookStatusListActivity.class,
				shadowOf(categories).getNextStartedActivity()).setup().get();
		// The status list activity sets a bare ListView as its content view, so it is child 0 of
		// android.R.id.content.
		list = (ListView) ((ViewGroup) statuses.findViewById(android.R.id.content)).getChildAt(0);
		list.performItemClick(list.getChildAt(index), index, index);
		// The started intent carries the category name and the tapped index, which the displayer
		// opens on.
		displayer = Robolectric.buildActivity(FacebookStatusDisplayerActivity.class,
				shadowOf(statuses).getNextStartedActivity()).setup().get();
		pager = displayer.findViewById(R.id.awesomepager);
	}

	private List<String> statuses() {
		// Same list and order the screens show, so an index here names the same status.
		return FacebookStatusHelper.getInstance(displayer).getStatusForCategory("Life");
	}

	private void click(int id, String page) {
		displayer.findViewById(id).performClick();
		assertEquals(page, ((TextView) displayer.findViewById(R.id.page)).getText().toString());
	}

	@Test
	public void statusOpensAtItsPlaceUnderItsCategory() {
		open(2);
		assertEquals("Life", ((TextView) displayer.findViewById(R.id.cattitle)).getText().toString());
		// The counter is one-based: index 2 of Life's 4 statuses shows "3/4".
		assertEquals("3/4", ((TextView) displayer.findViewById(R.id.page)).getText().toString());
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void prevNextAndRandomMoveThePagerAndTheCounter() {
		open(0);
		// Prev on the first status stays at "1/4", and next on the last stays at "4/4" below;
		// neither wraps.
		click(R.id.previcon, "1/4");
		click(R.id.nexticon, "2/4");
		click(R.id.nexticon, "3/4");
		click(R.id.nexticon, "4/4");
		click(R.id.nexticon, "4/4");
		click(R.id.previcon, "3/4");
		displayer.findViewById(R.id.randicon).performClick();
		// Random can land anywhere, so only the counter's agreement with the pager is checked.
		assertEquals((pager.getCurrentItem() + 1) + "/4",
				((TextView) displayer.findViewById(R.id.page)).getText().toString());
	}

	@Test
	public void copyPutsTheShownStatusOnTheClipboard() {
		open(1);
		displayer.findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) displayer.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(statuses().get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Text copied to clipboard.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheShownStatusToSendVia() {
		open(3);
		displayer.findViewById(R.id.shareicon).performClick();
		Intent chooser = shadowOf(displayer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser title is compared exactly, trailing space included.
		assertEquals("Send Message Via... ", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(statuses().get(3), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backFinishes() {
		open(0);
		assertTrue(displayer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(displayer.isFinishing());
	}
}
