/*
 * Holds the source and destination text views of one RouteInfoAdapter row.
 */
package com.pritatec.route.adapter;

import android.widget.TextView;

class RouteInfoViewHolder {
	TextView fromView;
	TextView toView;
}
