/*
 * Caches the label of one grid cell so that GridAdapter skips the lookup when the cell is reused.
 */
package com.pritatec.common;

import android.widget.TextView;

/**
 * Holder
 */
class GridViewHolder {
	TextView label;
	final GridAdapter adapter;

	GridViewHolder(GridAdapter adapter){
		this.adapter=adapter;
	}
}
