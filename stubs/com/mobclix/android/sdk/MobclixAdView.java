// Stand-in for the Mobclix (Axonix) SDK's MobclixAdView. No ad server can be reached here, so
// every getAd ends in onFailedLoad, posted to the main thread after getAd returns; a destroyed view
// answers nothing. Only a test may set adAvailable, to have onSuccessfulLoad answer instead.
package com.mobclix.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MobclixAdView extends View {
	/** The error code that onFailedLoad gets: no ad to show. */
	static final int NO_AD = 1;

	public static boolean adAvailable;

	private final List<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();
	private boolean destroyed;

	public MobclixAdView(Context context) {
		super(context);
	}

	/** Shows no ad content, so it takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.add(listener);
	}

	public void getAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (MobclixAdViewListener listener : listeners) {
					if (destroyed)
						return;
					if (adAvailable)
						listener.onSuccessfulLoad(MobclixAdView.this);
					else
						listener.onFailedLoad(MobclixAdView.this, NO_AD);
				}
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
