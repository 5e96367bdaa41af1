/*
 * Merges paged truck-list replies into UserTruckListActivity. Message 1 carries one page. On page
 * 0 it replaces the rows and shows the list; on later pages it appends. An empty page shows the
 * empty layout on page 0 or a last-page toast otherwise. Both 1 and -101 end the refresh and
 * load-more states and dismiss the loading indicator.
 */
package com.pritatec.truck;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.truck.model.TruckInfo;

import java.util.List;

class UserTruckListHandler extends Handler {

	final UserTruckListActivity activity;

	UserTruckListHandler(UserTruckListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				List<TruckInfo> trucks = (List<TruckInfo>) msg.obj;
				if (trucks != null) {
					if (trucks.size() > 0) {
						if (activity.pageIndex == 0) {
							activity.trucks.clear();
							activity.listView.setVisibility(View.VISIBLE);
							activity.emptyLayout.setVisibility(View.GONE);
							// Only a full first page of 20 enables further loading; a first page
							// of 12 trucks turns load-more off.
							if (trucks.size() >= 20) {
								activity.listView.setCanLoadMore(true);
								activity.listView.setAutoLoadMore(true);
							} else {
								activity.listView.setCanLoadMore(false);
								activity.listView.setAutoLoadMore(false);
							}
						}
						activity.trucks.addAll(trucks);
						activity.truckAdapter.notifyDataSetChanged();
						if (activity.pageIndex == 0) {
							activity.listView.setSelection(0);
						}
						// pageIndex counts non-empty pages received, so after the first page the
						// next load-more asks for page 1.
						activity.pageIndex++;
					} else {
						if (activity.pageIndex == 0) {
							activity.listView.setVisibility(View.GONE);
							activity.emptyLayout.setVisibility(View.VISIBLE);
						} else {
							ToastUtil.showLong(activity.context, "最后一页");
						}
					}
				}
				LoadingUtil.dismiss();
				activity.listView.finishLoadMore();
				activity.listView.finishRefresh();
				break;
			case -101:
				activity.listView.finishRefresh();
				activity.listView.finishLoadMore();
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, msg.obj.toString());
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
