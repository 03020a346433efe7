/*
 * Stand-in for the airpush ad SDK, which is not rebuilt here: only the members the app calls.
 * Each call writes one log line; no ad is fetched or shown.
 */
package com.vokjpfkxda.xrbpfrpgqg185307;

import android.app.Activity;
import android.util.Log;

public class MA {
	private static final String TAG = "MA";

	public MA(Activity activity, Object listener, boolean caching) {
		Log.i(TAG, "new MA " + caching);
	}

	public void callSmartWallAd() {
		Log.i(TAG, "callSmartWallAd");
	}

	public void callAppWall() {
		Log.i(TAG, "callAppWall");
	}
}
