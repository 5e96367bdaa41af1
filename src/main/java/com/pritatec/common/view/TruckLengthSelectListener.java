/*
 * Receives the CodeNameItem chosen in a TruckLengthDialog grid, just before the dialog closes.
 */
package com.pritatec.common.view;

import com.pritatec.common.model.CodeNameItem;

public interface TruckLengthSelectListener {
	public void onSelect(CodeNameItem item);
}
