/*
 * Click handler for a route row's delete icon: it records the row position on the activity as the
 * selected position, then opens a confirmation dialog whose DeleteConfirmListener carries the same
 * route.
 */
package com.pritatec.route;

import android.view.View;

import com.pritatec.common.util.DialogUtil;
import com.pritatec.route.model.TruckerRouteInfo;

/**
 * 删除点击事件
 */
class DeleteClickListener implements View.OnClickListener {
	final RouteSettingAdapter adapter;
	private final int position;
	private final TruckerRouteInfo route;

	DeleteClickListener(RouteSettingAdapter adapter,int position, TruckerRouteInfo route){
		this.adapter = adapter;
		this.position = position;
		this.route = route;
	}
	@Override
	public void onClick(View v) {
		adapter.activity.selectedPosition = position;
		DialogUtil.showConfirmDialog(adapter.activity.context, "删除", "是否确定删除此路线？", new DeleteConfirmListener(this,route));
	}
}
