// Stand-in for the Millennial Media SDK's MMSDK (no ad service is reached here): nothing to set up.
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public final class MMSDK {
	private static int defaultAdId;

	private MMSDK() {
	}

	public static void initialize(Context context) {
	}

	/** A view id of its own for the ad view, the same on every call. */
	public static synchronized int getDefaultAdId() {
		if (defaultAdId == 0)
			defaultAdId = View.generateViewId();
		return defaultAdId;
	}
}
