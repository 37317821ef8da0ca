// Stand-in for the Mobclix (Axonix) SDK's MobclixAdViewListener: the callbacks that MobclixAdView's stand-in answers with.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode);

	void onSuccessfulLoad(MobclixAdView adView);

	void onFailedLoad(MobclixAdView adView, int errorCode);

	String query();

	String keywords();

	void onCustomAdTouchThrough(MobclixAdView adView, String string);

	void onAdClick(MobclixAdView adView);
}
