/* Stand-in for the StartApp ad SDK, which no registry serves: no network, no ad ever loads. */
package com.startapp.android.publish;

import android.content.Context;
import com.startapp.android.publish.video.VideoListener;

public class StartAppAd {
	public enum AdMode {
		REWARDED_VIDEO
	}

	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Does nothing here; the real SDK can show an ad on back.
	 */
	public void onBackPressed() {
	}

	public void setVideoListener(VideoListener listener) {
	}

	/**
	 * Neither onReceiveAd nor onFailedToReceiveAd is ever called, unlike the real SDK, which
	 * reports one of them.
	 */
	public void loadAd(AdMode mode, AdEventListener listener) {
	}

	public void showAd() {
	}
}
