/*
 * Caches one TruckInfoAdapter row's child views so that rebinding a recycled row skips the
 * findViewById lookups.
 */
package com.pritatec.truck.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TruckInfoViewHolder {
	final TruckInfoAdapter adapter;
	TextView typeText;
	TextView plateText;
	TextView statusText;
	ImageView pictureView;
	ImageView validationIcon;

	TruckInfoViewHolder(TruckInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
