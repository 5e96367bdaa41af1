/*
 * Turns CallRecordRequest's replies into RecomCargoActivity's list state: a page of offers is
 * appended, or replaces the rows while the activity's page is 1, and page advances only when rows
 * arrived. Every reply, good or failed, ends the loading dialog and the list's refresh and
 * load-more states.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.model.CargoRecommend;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

import java.util.List;

/**
 * Takes the replies of the recommended-cargo requests: what 24 carries a page of CargoRecommend,
 * -101 the failure message.
 */
class RecomCargoHandler extends Handler {

	final RecomCargoActivity activity;

	RecomCargoHandler(RecomCargoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// An exception in either branch is only printed, and super.handleMessage still runs.
		try {
			switch (msg.what) {
			case 24:
				List<CargoRecommend> list = (List<CargoRecommend>) msg.obj;
				// A null list changes no rows and leaves page as it was, but the loading states
				// below still end.
				if (list != null) {
					if (list.size() > 0) {
						// Page 1 is a first load or a refresh, so the old rows are replaced.
						if (activity.page == 1) {
							activity.cargoList.clear();
							activity.listView.setVisibility(View.VISIBLE);
							activity.noContentLayout.setVisibility(View.GONE);
						}
						activity.cargoList.addAll(list);
						activity.adapter.notifyDataSetChanged();
						if (activity.page == 1) {
							activity.listView.setSelection(0);
						}
						// page now names the next page to ask for: once page 1 has filled the
						// list, a load-more asks for page 2.
						activity.page++;
					} else if (activity.page == 1) {
						activity.listView.setVisibility(View.GONE);
						activity.noContentLayout.setVisibility(View.VISIBLE);
					} else {
						ToastUtil.showShort(activity.context, "最后一页");
					}
				}
				// Every reply ends the loading, refresh and load-more states.
				LoadingUtil.dismiss();
				activity.listView.onRefreshComplete();
				activity.listView.onLoadMoreComplete();
				break;
			case -101:
				activity.listView.onLoadMoreComplete();
				activity.listView.onRefreshComplete();
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, msg.obj.toString());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
