/*
 * Caches the views of one item_cargo_list row, stored as its tag, so CargoAdapter can rebind a
 * recycled row without new lookups; unlike CargoListViewHolder, it has creditsIcon and no
 * statusText.
 */
package com.pritatec.cargo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CargoViewHolder {
	TextView fromText;
	TextView toText;
	TextView lengthText;
	TextView weightText;
	TextView cargoTypeText;
	TextView truckTypeText;
	TextView timeText;
	TextView descriptionText;
	TextView collectStatusText;
	ImageView favoriteIcon;
	LinearLayout collectLayout;
	LinearLayout callLayout;
	ImageView creditsIcon;
}
