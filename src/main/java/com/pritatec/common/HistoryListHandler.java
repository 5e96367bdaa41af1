/*
 * Applies paged history results, filtered by activity.status, to HistoryListActivity on the UI
 * thread. The refresh and load-more listeners request pages of 20 using activity.page, and this
 * handler advances page after each non-empty result. Message 21 carries one page of items; -101
 * stops both list spinners and toasts the text of msg.obj.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.model.History;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

import java.util.List;

class HistoryListHandler extends Handler {

	final HistoryListActivity activity;

	HistoryListHandler(HistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case -101:
				activity.listView.onRefreshComplete();
				activity.listView.onLoadMoreComplete();
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, msg.obj.toString());
				break;

			case 21:
				@SuppressWarnings("unchecked")
				List<History> items = (List<History>) msg.obj;
				if (items != null) {
					if (items.size() > 0) {
						// 列表有数据
						if (activity.page == 1) {
							activity.histories.clear();
							activity.listView.setVisibility(View.VISIBLE);
							activity.emptyView.setVisibility(View.GONE);
							// 20 is the requested page size, so a full first page keeps load-more
							// on: 20 items enables it, 5 items disables it. Later pages leave
							// these flags as they are.
							if (items.size() >= 20) {
								activity.listView.setCanLoadMore(true);
								activity.listView.setAutoLoadMore(true);
								activity.listView.setCanRefresh(true);
							} else {
								activity.listView.setCanLoadMore(false);
								activity.listView.setAutoLoadMore(false);
								activity.listView.setCanRefresh(true);
							}
						}
						activity.histories.addAll(items);
						activity.adapter.notifyDataSetChanged();
						if (activity.page == 1) {
							activity.listView.setSelection(0);
						}
						// A non-empty page 1 moves page to 2, so the following load-more asks for
						// page 2 under the same status.
						activity.page++;
					} else {
						// An empty first page shows the empty view; an empty later page only
						// toasts that this was the last page.
						if (activity.page == 1) {
							activity.listView.setVisibility(View.GONE);
							activity.emptyView.setVisibility(View.VISIBLE);
						} else {
							ToastUtil.showInfo(activity.context, "最后一页");
						}
					}
				}
				LoadingUtil.dismiss();
				activity.listView.onLoadMoreComplete();
				activity.listView.onRefreshComplete();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
