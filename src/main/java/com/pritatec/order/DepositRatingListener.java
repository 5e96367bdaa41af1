/*
 * Submits the user's rating of the order's cargo user and keeps the value on the activity.
 */
package com.pritatec.order;

import com.pritatec.common.view.DepositRatingCallback;
import com.pritatec.user.api.UserRequest;

class DepositRatingListener implements DepositRatingCallback {

	final DepositSuccessActivity activity;

	/**
	 * 构造为{@link DepositRatingListener}赋值
	 * 
	 */
	DepositRatingListener(DepositSuccessActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.pritatec.common.view.DepositRatingCallback#onRate(float)
	 */
	@Override
	public void onRate(float rating) {
		// 接口：评价
		new UserRequest(activity.context, activity.handler).saveAppraise(
				activity.orderInfo.getCargoUserId(), rating, null,
				activity.orderId);
		// The kept rating lets the handler's code 29 show it on the rating bar. No comment text is
		// sent, only null.
		activity.rating = rating;
	}

}
