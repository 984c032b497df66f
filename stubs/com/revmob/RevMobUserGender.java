/* Stand-in for the RevMob ad SDK, which no registry serves: no network, no ad ever loads. */
package com.revmob;

public enum RevMobUserGender {
	FEMALE
}
