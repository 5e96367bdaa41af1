/*
 * Removes one entry from ChoiceAreaActivity's selection when its view is tapped, using the view's
 * tag as the index into both selectedLayout's children and selectedAreas.
 */
package com.pritatec.common;

import android.view.View;

class SelectedAreaRemoveListener implements View.OnClickListener{

	final ChoiceAreaActivity activity;

	SelectedAreaRemoveListener(ChoiceAreaActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		int position= (Integer) view.getTag();
		activity.selectedLayout.removeViewAt(position);
		activity.selectedAreas.remove(position);
		// Both removals use the same index, so the views and selectedAreas must stay in the same
		// order, and refreshSelectedAreas runs after both.
		activity.refreshSelectedAreas();
	}

}
