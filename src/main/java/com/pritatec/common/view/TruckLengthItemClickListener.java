/*
 * Takes the item at the clicked grid position from the dialog's list and hands it to the select
 * listener. The dialog is then dismissed in every case: a failed lookup or callback is printed,
 * and the dialog still closes.
 */
package com.pritatec.common.view;

import android.view.View;
import android.widget.AdapterView;

import com.pritatec.common.model.CodeNameItem;

class TruckLengthItemClickListener implements AdapterView.OnItemClickListener {
	final TruckLengthDialog dialog;
	TruckLengthItemClickListener(TruckLengthDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try{
			CodeNameItem item = this.dialog.items.get(position);
			this.dialog.listener.onSelect(item);
		}catch (Exception e) {
			e.printStackTrace();
		}
		this.dialog.dismiss();
	}
	
}
