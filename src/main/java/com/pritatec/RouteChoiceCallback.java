/*
 * Applies a route picked in the popup: position 0 means all routes, so the codes go to 0 and only
 * the source label shows; any other position shows source and destination and filters by that
 * route's codes.
 */
package com.pritatec;

import android.view.View;

import com.pritatec.route.OnRouteSelectedListener;
import com.pritatec.route.model.TruckerRouteInfo;

class RouteChoiceCallback implements OnRouteSelectedListener{
	final OftenRouteFragment fragment;
	
	RouteChoiceCallback(OftenRouteFragment oftenRouteFragment){
		fragment = oftenRouteFragment;
	}
	
	@Override
	public void onRouteSelected(int position, TruckerRouteInfo route) {
		if(position==0){
			fragment.fromText.setText(route.getCargoSrcPlace()+"");
			fragment.arrowImage.setVisibility(View.INVISIBLE);
			fragment.toText.setVisibility(View.INVISIBLE);
	        fragment.srcCode = 0;
	        fragment.dstCode = 0;
		}else{
			fragment.arrowImage.setVisibility(View.VISIBLE);
			fragment.toText.setVisibility(View.VISIBLE);
	        fragment.fromText.setText(route.getCargoSrcPlace()+"");
	        fragment.toText.setText(route.getCargoDstPlace()+"");
	        
	        fragment.srcCode = route.getCargoSrcCode();
	        fragment.dstCode = route.getCargoDstCode();
		}
		// Reloads the cargo list from page 0 with the new codes.
		fragment.refreshView();
	}
}
