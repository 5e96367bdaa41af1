/*
 * Caches the plate text view of one picker row so recycled rows skip lookups.
 */
package com.pritatec.order;

import android.widget.TextView;

/**
 * 审核车辆车牌号适配器HOLDER类.
 */
class TruckPlateHolder {
	public TextView textView;
	
	final TruckPlateAdapter adapter;
	
	TruckPlateHolder(TruckPlateAdapter adapter) {
		this.adapter = adapter;
	}
}
