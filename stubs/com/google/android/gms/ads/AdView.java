// Stand-in for the AdMob SDK's AdView. No ad server can be reached here, so every loadAd ends in
// onAdFailedToLoad with "no ad", posted to the main thread after loadAd returns. Only a test may
// set adAvailable, to have onAdLoaded answer instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	/** The error code that onAdFailedToLoad gets: no ad to show. */
	static final int NO_AD = 1;

	public static boolean adAvailable;

	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	/** Shows no ad content, so it takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * Unlike the AdMob SDK's AdView, which throws when no ad size or ad unit id was set, this
	 * loadAd checks neither.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				if (adAvailable)
					listener.onAdLoaded();
				else
					listener.onAdFailedToLoad(NO_AD);
			}
		});
	}
}
