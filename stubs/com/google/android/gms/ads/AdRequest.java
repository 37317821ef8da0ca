// Stand-in for the AdMob SDK's AdRequest (no ad service is reached here): a request with no targeting.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
