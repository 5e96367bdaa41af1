/*
 * Applies paged order-list results on the main thread. Code 1 carries a page of OrderInfo. When
 * page is 0 the list is replaced, shown and given its load-more flags. Later pages are appended,
 * and page increments only when items arrive. Code -101 ends loading and refresh and shows the
 * error.
 */
package com.pritatec.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.order.model.OrderInfo;

import java.util.List;

class OrderListHandler extends Handler {

	final OrderListActivity activity;

	/**
	 * 构造为{@link OrderListHandler}赋值
	 *
	 */
	OrderListHandler(OrderListActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				// 查询我的订单列表成功
				List<OrderInfo> items = (List<OrderInfo>) msg.obj;
				if (items != null) {
					if (items.size() > 0) {
						// 判断该页是否是第一页
						if (activity.page == 0) {
							// 清空已有项
							activity.orders.clear();
							// 设置列表项可见
							activity.listView.setVisibility(View.VISIBLE);
							// 设置空视图不可见
							activity.emptyView.setVisibility(View.GONE);
							// A first page with fewer than 20 items disables load-more. Only the
							// first page sets these flags.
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
						if (activity.page == 0) {
							activity.listView.setSelection(0);
						}

						// 页码加1
						activity.page++;
					} else {
						// An empty later page leaves page unchanged, so another load-more repeats
						// the same offset.
						if (activity.page == 0) {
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

				// These also run for a null list, ending any pending refresh or load-more.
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
