/*
 * Caches one TruckListAdapter row's child views, including the create-order button, so that
 * recycled rows skip the findViewById lookups.
 */
package com.pritatec.truck.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final TruckListAdapter adapter;
	TextView typeText;
	TextView plateText;
	TextView statusText;
	TextView createButton;
	ImageView pictureView;
	ImageView validationIcon;

	ViewHolder(TruckListAdapter adapter) {
		this.adapter = adapter;
	}
}
