// Stand-in for the Mobclix (Axonix) SDK's MobclixMMABannerXLAdView: the banner view that MainActivity creates; all it does is MobclixAdView's.
package com.mobclix.android.sdk;

import android.content.Context;

public class MobclixMMABannerXLAdView extends MobclixAdView {

	public MobclixMMABannerXLAdView(Context context) {
		super(context);
	}
}
