/*
 * Maps each banner name to the drawable of the same name in the app's package and shows it as one
 * fixed-size row. getView builds and sizes an ImageView only when the list offers no recycled row,
 * then sets the image on every call so that a reused row never keeps its old banner.
 */
package com.syroto.illusionscarelite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * The house-ads list on pads: one 728x90 px row per item, showing the banner drawable that the
 * item names, in the array's order. AdsAdapterPhone is the same list with 320x50 px rows.
 */
public class AdsAdapterPad extends ArrayAdapter<String> {
	private final int rowWidth, rowHeight;

	public AdsAdapterPad(Context context, String[] banners) {
		this(context, banners, 728, 90);
	}

	AdsAdapterPad(Context context, String[] banners, int rowWidth, int rowHeight) {
		// Resource 0 is passed because getView never inflates a layout; it builds every row
		// itself.
		super(context, 0, banners);
		this.rowWidth = rowWidth;
		this.rowHeight = rowHeight;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView row = (ImageView) convertView;
		if (row == null) {
			row = new ImageView(getContext());
			row.setScaleType(ScaleType.FIT_XY);
			row.setLayoutParams(new AbsListView.LayoutParams(rowWidth, rowHeight));
		}
		row.setImageResource(getContext().getResources().getIdentifier(getItem(position), "drawable",
				getContext().getPackageName()));
		return row;
	}
}
