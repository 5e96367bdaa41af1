/*
 * Caches the title, description and time views of one recommendation row.
 */
package com.pritatec.common.adapter;

import android.widget.TextView;

class RecommendViewHolder {
	TextView titleView;
	TextView descView;
	TextView timeView;
}
