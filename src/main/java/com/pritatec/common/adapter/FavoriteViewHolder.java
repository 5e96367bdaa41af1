/*
 * Caches the four text views of one favorite row.
 */
package com.pritatec.common.adapter;

import android.widget.TextView;

class FavoriteViewHolder {
	TextView typeView;
	TextView timeView;
	TextView titleView;
	TextView opView;
}
