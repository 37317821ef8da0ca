// Stand-in for the AdMob SDK's AdSize (no ad service is reached here): only the size MainActivity asks for.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
