/*
 * A single callback taking one CodeNameItem, the entry the user chose.
 */
package com.pritatec.common.view;

import com.pritatec.common.model.CodeNameItem;

/**
 * Receives the item picked in TruckTypeDialog (a plate prefix or a truck type).
 */
public interface TruckTypeSelectListener {
	public void onSelect(CodeNameItem item);
}
