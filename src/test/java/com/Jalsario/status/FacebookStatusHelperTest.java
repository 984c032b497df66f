/*
 * Checks the helper against the bundled asset. The names come back sorted, Morning's count and
 * texts come back in file order, and an unknown category gives "0" and an empty list.
 */
package com.Jalsario.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacebookStatusHelperTest {

	@Test
	public void namesCountsAndStatusesComeFromTheBundledData() {
		// The application context is enough here, since the helper keeps only that context.
		FacebookStatusHelper helper = FacebookStatusHelper.getInstance(RuntimeEnvironment.getApplication());
		assertArrayEquals(new String[] { "Friendship", "Life", "Morning" }, helper.getStatusCategoryNames());
		assertEquals("2", helper.getStatusCountForCategory("Morning"));
		assertEquals(Arrays.asList("Good morning! Today is a fresh page: write something nice on it.",
				"Rise, shine and do not forget the coffee."), helper.getStatusForCategory("Morning"));
		// An unknown category is not an error; it counts as zero and yields no rows.
		assertEquals("0", helper.getStatusCountForCategory("Nothing"));
		assertTrue(helper.getStatusForCategory("Nothing").isEmpty());
	}
}
