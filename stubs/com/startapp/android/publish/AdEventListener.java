/* Stand-in for the StartApp ad SDK, which no registry serves: no network, no ad ever loads. */
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
