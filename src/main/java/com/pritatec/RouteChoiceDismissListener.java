/*
 * Points the route-chooser arrow back down when the popup closes, undoing the up arrow set when it
 * opened.
 */
package com.pritatec;

import android.widget.PopupWindow;

class RouteChoiceDismissListener implements PopupWindow.OnDismissListener{

	final OftenRouteFragment fragment;
	
	RouteChoiceDismissListener(OftenRouteFragment oftenRouteFragment){
		fragment = oftenRouteFragment;
	}
	
	@Override
	public void onDismiss() {
		fragment.routeChoiceImage.setBackgroundResource(R.drawable.iv_arrow_down);
		
	}
}
