/*
 * Handles a click on the exchange button by branching on the current user's ID validation status,
 * read from AppSession. Status 0 and status 3 each show a dialog that leads to UserAuthActivity or
 * UserReAuthActivity, and status 1 only shows a long toast. Status 2 asks the user to confirm,
 * quoting the amount and points texts, and ExchangeConfirmCallback then sends the request. Any
 * other status does nothing.
 */
package com.pritatec.user;

import android.view.View;
import android.widget.TextView;

import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.app.AppSession;

/**
 * 话费兑换订单点击
 * 
 *
 */
class ExchangeClickListener implements View.OnClickListener {

	final ExchangeDetailActivity activity;
	
	private final TextView amountView;
	
	private final TextView pointsView;
	
	
	ExchangeClickListener(ExchangeDetailActivity activity, TextView amountView, TextView pointsView) {
		this.activity = activity;
		this.amountView = amountView;
		this.pointsView = pointsView;
	}
	
	
	@Override
	public void onClick(View view) {

		short status = AppSession.currentUser.getIdValidationStatus();
		if (status == 0) {
			DialogUtil.showConfirm(activity.context, "提示", "您还未提交个人认证,现在去提交吧", new ExchangeAuthCallback(this));
		} else if (status == 1) {
			ToastUtil.showLong(activity.context, "您的个人认证正在审核中,审核通过后才能兑换话费哦");
		} else if (status == 2) {
			DialogUtil.showConfirm(activity.context, "兑换", "确认兑换" + amountView.getText().toString() + "吗?将消耗您"
					+ pointsView.getText().toString() + "积分哦", new ExchangeConfirmCallback(this));
		} else if (status == 3) {
			DialogUtil.showConfirm(activity.context, "提示", "您的个人认证不符合审核标准,现在去重新提交吧", new ExchangeReAuthCallback(this));
		}
	}

}
