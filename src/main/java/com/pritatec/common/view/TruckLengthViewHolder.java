/*
 * Caches one grid cell's label view, so recycled cells skip findViewById.
 */
package com.pritatec.common.view;

import android.widget.TextView;

class TruckLengthViewHolder {
	final TruckLengthAdapter adapter;
	TextView label;

	TruckLengthViewHolder(TruckLengthAdapter adapter) {
		this.adapter = adapter;
	}
}
