package com.pritatec.cargo.screening;

import android.view.View;
import android.widget.AdapterView;

import com.pritatec.common.model.CodeNameItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ScreeningPopupWindow popup;
	 ItemClickListener(ScreeningPopupWindow popup){
		 this.popup = popup;
	 }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Keeps exactly one item selected. All flags are cleared before the tapped one is set.
		try {
			//将所有项置为未选择状态
			for (CodeNameItem item : popup.items) {
				item.setSelected(false);
			}
			//将选择项置为选择状态
			popup.items.get(position).setSelected(true);
			 
			popup.adapter.notifyDataSetChanged();
			
			popup.callback.onSelected(popup.items.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the try block, so the popup closes even if the selection step throws.
		// dismiss() reports onDismiss itself.
		popup.dismiss();
	}
}
