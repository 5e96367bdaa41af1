package com.pritatec.cargo.screening;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a grid row's views so getView avoids repeated findViewById calls.
 */
class ScreeningViewHolder {
	final ScreeningAdapter adapter;
	TextView nameView;
	ImageView checkIcon;
	ScreeningViewHolder(ScreeningAdapter adapter) {
		this.adapter = adapter;
	}
}
