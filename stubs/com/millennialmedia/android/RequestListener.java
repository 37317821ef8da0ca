// Stand-in for the Millennial Media SDK's RequestListener: the callbacks that MMAdView's stand-in answers with.
package com.millennialmedia.android;

public interface RequestListener {
	void requestCompleted(MMAd ad);

	void requestFailed(MMAd ad, MMException exception);

	void MMAdOverlayLaunched(MMAd ad);

	void MMAdRequestIsCaching(MMAd ad);

	void onSingleTap(MMAd ad);

	void MMAdOverlayClosed(MMAd ad);
}
