/*
 * After the user confirms, shows a deleting indicator and sets the order's status to 9, with
 * results posted to the activity's handler. Cancel does nothing.
 */
package com.pritatec.order;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.ConfirmCallback2;
import com.pritatec.order.api.OrderRequest;

class OrderDetailsDeleteListener implements ConfirmCallback2 {

	final OrderDetailsActivity activity;

	/**
	 * 构造为删除按钮监听器赋值
	 *
	 * @param activity
	 *            this activity
	 */
	OrderDetailsDeleteListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// 删除
		LoadingUtil.show(activity.context, "正在删除中...");
		// 调用接口更新订单状态
		new OrderRequest(activity.context, activity.handler).updateOrderStatus(
				activity.orderId, 9);
	}

	@Override
	public void onCancel() {
	}

}
