/*
 * Load-more callback of the cargo list that fetches the next page through loadCargos, which reads
 * pageIndex.
 */
package com.pritatec;

import com.pritatec.common.view.OnLoadListener;

class OftenRouteLoadListener implements OnLoadListener{
	final OftenRouteFragment fragment;
	
	OftenRouteLoadListener(OftenRouteFragment oftenRouteFragment){
		fragment = oftenRouteFragment;
	}

	@Override
	public void onLoadMore() {
		fragment.loadCargos();	
	}

}
