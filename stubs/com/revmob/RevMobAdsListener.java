/* Stand-in for the RevMob ad SDK, which no registry serves: no network, no ad ever loads. */
package com.revmob;

public class RevMobAdsListener {
	public void onRevMobSessionStarted() {
	}

	public void onRevMobSessionNotStarted(String message) {
	}

	public void onRevMobAdReceived() {
	}

	public void onRevMobAdNotReceived(String message) {
	}

	public void onRevMobAdDismissed() {
	}

	public void onRevMobAdClicked() {
	}

	public void onRevMobAdDisplayed() {
	}
}
