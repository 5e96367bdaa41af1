package com.pritatec.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.ToastUtil;

class OrderDeleteHandler extends Handler {

	final OrderDeleteConfirmListener parent;
	private final int position;

	/**
	 * 构造为{@link OrderDeleteHandler}赋值
	 *
	 */
	OrderDeleteHandler(OrderDeleteConfirmListener orderDeleteConfirmListener, int position) {
		super();
		parent = orderDeleteConfirmListener;
		this.position = position;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		// super runs first, so the cases below are the last step.
		super.handleMessage(msg);
		switch (msg.what) {
		case 3: // 删除成功
			ToastUtil.show(parent.parent.activity.context, "删除成功");
			// Removes the entry at the position - 1 captured at long-press time.
			parent.parent.activity.orders.remove(position - 1);
			parent.parent.activity.adapter.notifyDataSetChanged();
			// Deleting the last order switches to the empty view.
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
