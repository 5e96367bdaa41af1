/*
 * Collects a recharge amount, validates it and asks AlipayRequest to create an order serial number
 * for it, handing over RechargeHandler. onCreate prepares a PaymentClient with a RechargeCallback.
 * openDetail passes the stored serialNo to RechargeDetailActivity and closes this screen.
 */
package com.pritatec.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.EditTextUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.payment.PaymentClient;
import com.pritatec.user.api.AlipayRequest;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	private Handler handler = new RechargeHandler(this);
	EditText moneyInput;
	String serialNo;
	PaymentClient paymentClient;

	/**
	 * Puts serialNo under the key "serialNo", which is the key RechargeDetailActivity reads, and
	 * finishes this activity right after starting the detail screen.
	 */
	final void openDetail() {
		Intent intent = new Intent(context, RechargeDetailActivity.class);
		intent.putExtra("serialNo", serialNo);
		startActivityForResult(intent, 500);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_confirm:
			String money = moneyInput.getText().toString().trim();
			// Rejects blank input, a lone ".", and any value that parses to zero or less; for
			// example "0.00" parses to 0.0 and shows the toast.
			if (RegexUtils.isBlank(money) || ".".equals(money) || Float.parseFloat(money) <= 0.0f) {
				ToastUtil.showLongToast(context, "请输入充值金额");
				return;
			}

			new AlipayRequest(context, handler).createOrderSerialNumberWithCost(
					1,
					2,
					money // 金额
					);

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);

		paymentClient = new PaymentClient(this);
		paymentClient.setCallback(new RechargeCallback(this));

		moneyInput = (EditText) findViewById(R.id.et_money);
		EditTextUtil.setup(moneyInput);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

}
