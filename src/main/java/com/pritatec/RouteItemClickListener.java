/*
 * For a logged-in user, opens the tapped cargo's details with its id as the string extra CargoId
 * and then updates the item's local state; a logged-out user goes to login.
 */
package com.pritatec;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritatec.cargo.CargoDetailsActivity;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.frame.app.AppSession;
import com.pritatec.user.LoginActivity;

class RouteItemClickListener implements AdapterView.OnItemClickListener{

	final OftenRouteFragment fragment;
	
	RouteItemClickListener(OftenRouteFragment oftenRouteFragment){
		fragment = oftenRouteFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(AppSession.isLoggedIn()){ //已登录 跳转到货源详情界面
			/*点击查看货源详情*/
			CargoInfo cargoInfo = fragment.cargoList.get(position-1);	
			String cargoId =cargoInfo.getCargoId() +"";			
			Intent intent = new Intent(fragment.getActivity(),CargoDetailsActivity.class);
			intent.putExtra("CargoId", cargoId);			
			fragment.startActivity(intent);
			/*点击查看后标记为已读*/
			cargoInfo.setLocalType(1);
			fragment.cargoService.markUnread(cargoInfo);
			fragment.cargoAdapter.notifyDataSetChanged();

		}else{ //未登录 转登录界面
			Intent loginIntent = new Intent(fragment.getActivity(),LoginActivity.class);
			fragment.startActivity(loginIntent);
		}
    }
	
}
