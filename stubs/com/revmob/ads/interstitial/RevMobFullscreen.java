/* Stand-in for the RevMob ad SDK, which no registry serves: no network, no ad ever loads. */
package com.revmob.ads.interstitial;

public class RevMobFullscreen {
	/**
	 * Shows nothing, whereas the real SDK displays a loaded fullscreen ad.
	 */
	public void show() {
	}
}
