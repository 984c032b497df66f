/* Stand-in for the StartApp ad SDK, which no registry serves: no network, no ad ever loads. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	/**
	 * All arguments are ignored; the real call sets up the SDK with these IDs.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
