/* Stand-in for the RevMob ad SDK, which no registry serves: no network, no ad ever loads. */
package com.revmob;

import android.app.Activity;
import com.revmob.ads.interstitial.RevMobFullscreen;
import java.util.Calendar;
import java.util.List;

public class RevMob {
	/**
	 * Returns a new object and never calls the listener, whereas the real SDK reports the session
	 * start or failure through it.
	 */
	public static RevMob startWithListener(Activity activity, RevMobAdsListener listener) {
		return new RevMob();
	}

	public void setUserGender(RevMobUserGender gender) {
	}

	public void setUserAgeRangeMin(int age) {
	}

	public void setUserAgeRangeMax(int age) {
	}

	public void setUserBirthday(Calendar birthday) {
	}

	public void setUserPage(String page) {
	}

	public void setUserInterests(List<String> interests) {
	}

	public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
		// Never loads an ad or calls the listener, unlike the real SDK, which fetches an ad and
		// reports whether it arrived.
		return new RevMobFullscreen();
	}
}
