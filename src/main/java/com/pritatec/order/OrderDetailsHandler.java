/*
 * Applies order-detail results. Code 2 stores and shows the fetched OrderInfo and reveals the
 * content view. Code 3 reports the deletion, sets result 501 and closes the screen.
 */
package com.pritatec.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.order.model.OrderInfo;

class OrderDetailsHandler extends Handler {

	final OrderDetailsActivity activity;

	/**
	 * 构造为activity赋值
	 *
	 * @param activity
	 *            this activity
	 */
	OrderDetailsHandler(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case -101:// 接口返回失败
				ToastUtil.show(activity.context, (String) msg.obj);
				break;
			case 2: // 获取订单详情成功
				activity.orderInfo = (OrderInfo) msg.obj;
				OrderDetailsActivity.showOrderDetails(activity, activity.orderInfo);
				activity.contentView.setVisibility(View.VISIBLE);
				break;
			case 3: // 删除成功
				ToastUtil.show(activity.context, "已处理");
				// Result 501 goes back to the screen that started this one, such as the order list
				// with request 500.
				activity.setResult(501);
				activity.finish();
				break;
			}

			// The loading indicator is hidden for every code, unless an exception skips to the
			// catch first.
			LoadingUtil.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
