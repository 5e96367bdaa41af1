/*
 * Callback for TruckCodeDialog, called with the tapped truck just before the dialog dismisses.
 */
package com.pritatec.truck.listener;

import com.pritatec.truck.model.TruckInfo;

/**
 * Receives the truck picked in TruckCodeDialog.
 */
public interface TruckSelectListener {
	public void onSelect(TruckInfo truck);
}
