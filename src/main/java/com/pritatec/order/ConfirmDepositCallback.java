package com.pritatec.order;

import com.pritatec.pay.ActionCallback;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

/**
 * onRetry makes the same retryPay call as handler code 801. onCancel does nothing.
 */
class ConfirmDepositCallback implements ActionCallback {

	final ConfirmDepositActivity activity;

	/**
	 * 构造为activity赋值
	 *
	 * @param activity
	 *            this activity
	 */
	ConfirmDepositCallback(ConfirmDepositActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.pritatec.pay.ActionCallback#onSuccess()
	 */
	@Override
	public void onSuccess() {
		activity.onPaySuccess();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.pritatec.pay.ActionCallback#onRetry()
	 */
	@Override
	public void onRetry() {
		// 重新支付定金
		activity.retryPay();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.pritatec.pay.ActionCallback#onCancel()
	 */
	@Override
	public void onCancel() {
	}

	/**
	 * Clears the loading indicator before the toast so the page can be used again.
	 */
	@Override
	public void onFailure() {
		LoadingUtil.dismiss();
		ToastUtil.show(activity.context, "支付定金失败，请重试！");
	}

}
