// Stand-in for the LeadBolt SDK's AdController. No ad server can be reached here, so every loadAd
// ends in onAdFailed, posted to the main thread after loadAd returns; a destroyed controller
// answers nothing. Only a test may set adAvailable, to have onAdLoaded answer instead.
package com.hjwthdeljwb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdController {
	public static boolean adAvailable;

	private final AdListener listener;
	private boolean destroyed;

	public AdController(Activity activity, String sectionId, AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (destroyed)
					return;
				if (adAvailable)
					listener.onAdLoaded();
				else
					listener.onAdFailed();
			}
		});
	}

	public void destroyAd() {
		destroyed = true;
	}
}
