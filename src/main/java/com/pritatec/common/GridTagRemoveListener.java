/*
 * Removes a selected-area tag from ChoiceAreaGridActivity: the tapped view's tag holds the area
 * code, which is dropped from the selection before the view is taken off selectedLayout.
 */
package com.pritatec.common;

import android.view.View;

class GridTagRemoveListener implements View.OnClickListener{

	final ChoiceAreaGridActivity activity;

	GridTagRemoveListener(ChoiceAreaGridActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		String areaCode=(String) v.getTag();
		activity.removeAreaCode(areaCode);
		activity.selectedLayout.removeView(v);
	}

}
