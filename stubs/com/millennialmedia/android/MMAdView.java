// Stand-in for the Millennial Media SDK's MMAdView. No ad server can be reached here, so every
// getAd ends in requestFailed, posted to the main thread after getAd returns (the listener may be
// set after the request). Only a test may set adAvailable, to have requestCompleted answer instead.
package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MMAdView extends View implements MMAd {
	public static boolean adAvailable;

	private RequestListener listener;

	public MMAdView(Context context) {
		super(context);
	}

	public void setApid(String apid) {
	}

	public void setMMRequest(MMRequest request) {
	}

	/** The banner size in dp; the caller sizes the view itself through its LayoutParams. */
	public void setWidth(int width) {
	}

	public void setHeight(int height) {
	}

	public void setListener(RequestListener requestListener) {
		listener = requestListener;
	}

	public void getAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				if (adAvailable)
					listener.requestCompleted(MMAdView.this);
				else
					listener.requestFailed(MMAdView.this, new MMException("No ad available"));
			}
		});
	}
}
