// Stand-in for the LeadBolt SDK's AdListener: the callbacks that AdController's stand-in answers with.
package com.hjwthdeljwb;

public interface AdListener {
	void onAdLoaded();

	void onAdFailed();

	void onAdClosed();

	void onAdClicked();

	void onAdCached();
}
