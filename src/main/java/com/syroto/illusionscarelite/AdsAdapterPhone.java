/*
 * Reuses the pad adapter's rows and changes only the pixel size each row gets.
 */
package com.syroto.illusionscarelite;

import android.content.Context;

/** The house-ads list on phones: AdsAdapterPad's rows at the 320x50 px banner size. */
public class AdsAdapterPhone extends AdsAdapterPad {

	public AdsAdapterPhone(Context context, String[] banners) {
		super(context, banners, 320, 50);
	}
}
