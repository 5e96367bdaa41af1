/*
 * Holds the three text views of one item_record row so RecordAdapter can rebind it without
 * lookups.
 */
package com.pritatec.user.adapter;

import android.widget.TextView;

class RecordViewHolder{
	TextView statusView;
	TextView timeView;
	TextView titleView;
}
