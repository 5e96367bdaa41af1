/*
 * Applies load results to the fragment, keyed by msg.what: 500 carries a cargo page, 1 the user's
 * route list and -101 an error text. It writes the fragment's fields and views directly.
 */
package com.pritatec;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.route.model.TruckerRouteInfo;

import java.util.List;

class OftenRouteHandler extends Handler{

	final OftenRouteFragment fragment;
	
	OftenRouteHandler(OftenRouteFragment oftenRouteFragment){
		fragment = oftenRouteFragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 500:{
			List<CargoInfo> resultList = (List<CargoInfo>) msg.obj;
			// A null page changes nothing but still ends the refresh and load-more indicators
			// below.
			if(resultList != null){
				if(resultList.size() > 0){
					if(fragment.pageIndex == 0){
						fragment.cargoList.clear();
						fragment.cargoListView.setVisibility(View.VISIBLE);
						fragment.noContentLayout.setVisibility(View.GONE);
						// Only the first page decides load-more: 20 rows turn it on, 12 turn it
						// off; later pages leave it as set, so after a short later page the next
						// request comes back empty and shows the last-page toast.
						if(resultList.size()>=20){
							fragment.cargoListView.setCanLoadMore(true);
							fragment.cargoListView.setAutoLoadMore(true);
						}else{
							fragment.cargoListView.setCanLoadMore(false);
							fragment.cargoListView.setAutoLoadMore(false);
						}
					}
					fragment.cargoList.addAll(resultList);
					fragment.cargoAdapter.notifyDataSetChanged();
					if(fragment.pageIndex == 0){
						fragment.cargoListView.setSelection(0); //滚动条置顶
					}
					// Advanced only after a non-empty page, so the next request's offset moves on
					// by 20.
					++fragment.pageIndex;
				}else{
					// An empty first page swaps the list for the no-content layout.
					if(fragment.pageIndex == 0){
						fragment.cargoListView.setVisibility(View.GONE);
						fragment.noContentLayout.setVisibility(View.VISIBLE);
					}else{
						ToastUtil.showMessage(fragment.getActivity(), "最后一页");
					}
				}
			}
			fragment.cargoListView.onRefreshComplete();
			fragment.cargoListView.onLoadMoreComplete();
			break;
		}
		case 1:{
			fragment.routes = (List<TruckerRouteInfo>) msg.obj;
			
			if(fragment.routes != null){
				// No routes: hide the chooser, fall back to all routes and show the no-route
				// picture.
				if(fragment.routes.size() == 0){
					fragment.routeChoiceLayout.setVisibility(View.INVISIBLE);
					fragment.fromText.setText("所有路线");
					fragment.arrowImage.setVisibility(View.INVISIBLE);
					fragment.toText.setVisibility(View.INVISIBLE);
					fragment.srcCode = 0;
					fragment.dstCode = 0;
					fragment.hopeImage.setImageResource(R.drawable.iv_no_route);
				}else{
					boolean isInRoute = false;
					// Keeps the current selection only if a route still has the same source and
					// destination codes; otherwise the label and codes fall back to all routes,
					// and the cargo list is not reloaded here.
					for (TruckerRouteInfo routeInfo : fragment.routes) {
						if(routeInfo.getCargoSrcCode() == fragment.srcCode && routeInfo.getCargoDstCode() == fragment.dstCode){
							isInRoute = true;
						}
					}
					
					if(!isInRoute){
						fragment.fromText.setText("所有路线");
						fragment.arrowImage.setVisibility(View.INVISIBLE);
						fragment.toText.setVisibility(View.INVISIBLE);
						fragment.srcCode = 0;
						fragment.dstCode = 0;
					}
					
					fragment.routeChoiceLayout.setVisibility(View.VISIBLE);
				}
				
			}
			break;
		}
		case -101:{ //加载失败
			fragment.cargoListView.onLoadMoreComplete();
			fragment.cargoListView.onRefreshComplete();
			// toString is called on msg.obj directly, so the sender must put the error text there.
			ToastUtil.showError(fragment.getActivity(), msg.obj.toString());
			break;
		}
		}
		super.handleMessage(msg);
	}

}
