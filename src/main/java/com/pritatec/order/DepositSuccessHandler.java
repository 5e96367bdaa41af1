/*
 * Updates the deposit-order screen from request results on the main thread. Code 806 stores the
 * fetched DepositOrderInfo, displays it and saves its order id, which rating requests use. Codes
 * 804 and 805 mark the trade finished or refunded and hide the action button. Code 29 shows the
 * saved rating and hides the rating panel.
 */
package com.pritatec.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.pay.model.DepositOrderInfo;
import com.pritatec.common.util.ToastUtil;

class DepositSuccessHandler extends Handler {

	final DepositSuccessActivity activity;

	/**
	 * 构造为{@link DepositSuccessHandler}赋值
	 *
	 */
	DepositSuccessHandler(DepositSuccessActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case -101: // 接口返回失败
				ToastUtil.show(activity.context, msg.obj.toString());
				break;
			case 804:// 货主支付定金
				ToastUtil.show(activity.context, msg.obj.toString());
				activity.statusView.setText("交易完成");
				// Only a finished trade shows the rating panel. A refund under code 805 leaves it
				// as it was.
				activity.ratingLayout.setVisibility(View.VISIBLE);
				activity.actionButton.setVisibility(View.GONE);
				break;
			case 805:// 货主退款
				activity.statusView.setText("退款成功");
				ToastUtil.show(activity.context, msg.obj.toString());
				activity.actionButton.setVisibility(View.GONE);
				break;
			case 806: // 查询成功
				activity.orderInfo = (DepositOrderInfo) msg.obj;
				DepositSuccessActivity.showOrderInfo(activity, activity.orderInfo);
				activity.orderId = activity.orderInfo.getOrderId();
				break;
			case 29:
				// 评论成功
				activity.ratingBar.setRating(activity.rating);
				activity.ratingLayout.setVisibility(View.GONE);
				ToastUtil.show(activity.context, msg.obj.toString());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
