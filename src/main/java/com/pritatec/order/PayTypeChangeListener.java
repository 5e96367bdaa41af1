/*
 * Records the payment method on the activity when the radio selection changes: 1 when the balance
 * button is chosen, 2 for any other button.
 */
package com.pritatec.order;

import android.widget.RadioGroup;

import com.pritatec.R;

/**
 * 支付类型选择改变监听器.
 */
class PayTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SendDepositActivity activity;

	PayTypeChangeListener(SendDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 选到对应的单选按钮
		if (checkedId == R.id.rbtn_balance) {
			activity.payWay = 1;
		} else {
			activity.payWay = 2;
		}
	}

}
