/*
 * Handles the result of one order deletion. On code 3 it removes the order captured at
 * construction from the list by equality, so the row goes even if positions have shifted. Code
 * -101 shows the error text.
 */
package com.pritatec.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.ToastUtil;
import com.pritatec.order.model.OrderInfo;

class OrderDeleteHandler extends Handler {

	final OrderDeleteConfirmListener parent;
	private final OrderInfo order;

	/**
	 * 构造为{@link OrderDeleteHandler}赋值
	 *
	 */
	OrderDeleteHandler(OrderDeleteConfirmListener orderDeleteConfirmListener, OrderInfo order) {
		super();
		parent = orderDeleteConfirmListener;
		this.order = order;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3: // 删除成功
			// parent.parent reaches the list activity through the confirm listener and then the
			// long-click listener.
			ToastUtil.show(parent.parent.activity.context, "删除成功");
			// Removes the deleted order's row, wherever the list holds it now.
			parent.parent.activity.orders.remove(order);
			parent.parent.activity.adapter.notifyDataSetChanged();
			// No refetch follows a deletion, so removing the last order switches to the empty view
			// here.
			if (parent.parent.activity.orders.size() == 0) {
				// 设置列表项不可见
				parent.parent.activity.listView.setVisibility(View.GONE);
				// 设置空视图可见
				parent.parent.activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		case -101: // 接口返回失败
			ToastUtil.show(parent.parent.activity.context, msg.obj.toString());
			break;
		}
	}
}
