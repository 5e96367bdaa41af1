/*
 * Caches the views of one item_cargo_list row, stored as its tag, so CargoListAdapter can rebind a
 * recycled row without new lookups; unlike CargoViewHolder, it has statusText and no creditsIcon.
 */
package com.pritatec.cargo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CargoListViewHolder {
	TextView fromText;
	TextView toText;
	TextView lengthText;
	TextView weightText;
	TextView cargoTypeText;
	TextView truckTypeText;
	TextView timeText;
	TextView statusText;
	TextView descriptionText;
	TextView collectStatusText;
	ImageView favoriteIcon;
	LinearLayout collectLayout;
	LinearLayout callLayout;
}
