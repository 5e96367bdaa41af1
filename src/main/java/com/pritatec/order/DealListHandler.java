/*
 * Applies paged trade-record results to the deal list on the main thread. Code 8 carries one page
 * of OrderRecord items. Page 1 replaces the list and sets the load-more flags, later pages are
 * appended, and the page counter advances only when items arrive. Code -101 ends loading and
 * refresh and shows the error text.
 */
package com.pritatec.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.model.OrderRecord;

import java.util.List;

class DealListHandler extends Handler {
	final DealListActivity activity;

	DealListHandler(DealListActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 8:
				// 查询交易列表成功
				List<OrderRecord> items = (List<OrderRecord>) msg.obj;
				// A null list skips all list changes but still reaches the cleanup after this
				// block.
				if (items != null) {
					if (items.size() > 0) {
						// 判断该页是否是第一页
						if (activity.page == 1) {
							// 清空已有项
							activity.orders.clear();
							// 设置列表项可见
							activity.listView.setVisibility(View.VISIBLE);
							// 设置空视图不可见
							activity.emptyView.setVisibility(View.GONE);
							// The request page size is 20. A first page shorter than 20 turns off
							// load-more. Only the first page sets these flags.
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

						// 加入到列表中
						activity.orders.addAll(items);

						// 更新适配器内容
						activity.adapter.notifyDataSetChanged();

						// 如果是首页的话滚到顶部
						if (activity.page == 1) {
							activity.listView.setSelection(0);
						}

						// 页码加1
						activity.page++;
					} else {
						// An empty first page shows the empty view. An empty later page leaves
						// page unchanged and only tells the user it is the last page.
						if (activity.page == 1) {
							// 处理列表为空的情况
							// 设置列表项不可见
							activity.listView.setVisibility(View.GONE);
							// 设置空视图可见
							activity.emptyView.setVisibility(View.VISIBLE);
						} else {
							ToastUtil.showHint(activity.context, "最后一页");
						}
					}
				}

				// These run after every code-8 result, empty or not. For example, 20 items on page
				// 1 move page to 2, and the list's refresh and load-more states end.
				LoadingUtil.dismiss();
				activity.listView.finishLoadMore();
				activity.listView.finishRefresh();
				break;
			case -101: // 接口返回失败
				LoadingUtil.dismiss();
				activity.listView.finishRefresh();
				activity.listView.finishLoadMore();
				ToastUtil.show(activity.context, msg.obj.toString());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
