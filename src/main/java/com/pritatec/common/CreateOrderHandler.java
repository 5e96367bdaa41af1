/*
 * Applies truck-list results for CreateOrderActivity on the handler's thread, paging them into its
 * trucks list and truckListView. A message with what 1 carries a List<TruckInfo> page, and what
 * -101 carries an error whose text is shown. Both cases finish the list's refresh and load-more
 * states and dismiss loading. A pageIndex of 0 marks a fresh first page, and it advances only
 * after a non-empty page is appended.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.truck.model.TruckInfo;

import java.util.List;

class CreateOrderHandler extends Handler {

	final CreateOrderActivity activity;

	CreateOrderHandler(CreateOrderActivity activity){
		this.activity=activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				List<TruckInfo> newTrucks = (List<TruckInfo>) msg.obj;
				// A null page changes no data but still finishes the loading states below.
				if (newTrucks != null) {
					if (newTrucks.size() > 0) {
						if (activity.pageIndex == 0) {
							activity.trucks.clear();
							activity.truckListView.setVisibility(View.VISIBLE);
							activity.emptyView.setVisibility(View.GONE);
							// A first page of 20 or more trucks enables load-more and a shorter
							// one disables it, so a page of 12 means there is no next page.
							if (newTrucks.size() >= 20) {
								activity.truckListView.setCanLoadMore(true);
								activity.truckListView.setAutoLoadMore(true);
							} else {
								activity.truckListView.setCanLoadMore(false);
								activity.truckListView.setAutoLoadMore(false);
							}
						}
						activity.trucks.addAll(newTrucks);
						activity.truckAdapter.notifyDataSetChanged();
						if (activity.pageIndex == 0) {
							activity.truckListView.setSelection(0);
						}
						activity.pageIndex++;
					} else {
						// An empty first page shows emptyView, while an empty later page only
						// tells the user it was the last page.
						if (activity.pageIndex == 0) {
							activity.truckListView.setVisibility(View.GONE);
							activity.emptyView.setVisibility(View.VISIBLE);
						}else {
							ToastUtil.showShort(activity.context, "最后一页");
						}
					}
				}
				LoadingUtil.dismiss();
				activity.truckListView.onRefreshComplete();
				activity.truckListView.onLoadMoreComplete();
				break;
			case -101:
			    activity.truckListView.onLoadMoreComplete();
			    activity.truckListView.onRefreshComplete();
			    LoadingUtil.dismiss();
			    ToastUtil.show(activity.context, msg.obj.toString());
			    break;
			}
		} catch (Exception e) {
			// An exception, such as msg.obj of the wrong type, is printed and only dismisses
			// loading, leaving the refresh and load-more states as they were.
			e.printStackTrace();
			LoadingUtil.dismiss();
		}
		super.handleMessage(msg);
	}

}
