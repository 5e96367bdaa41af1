/*
 * Sends money either to a phone-number account or to a fixed company payee, paid by balance or by
 * Alipay. onClick validates the amount, and the account too in the phone case. It then opens a
 * ConfirmPaymentDialog whose listener depends on userType and transferWay, and each listener
 * receives this activity. onCreate prepares a PaymentClient with a TransferAccountCallback, and
 * openDetail forwards the stored serialNo to TransferAccountDetailActivity and closes this screen.
 */
package com.pritatec.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.EditTextUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.ConfirmPaymentDialog;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.payment.PaymentClient;

public class TransferAccountActivity extends BaseActivity implements
		View.OnClickListener {
	EditText amountInput, accountInput;
	private RadioGroup transferWayGroup;
	private RadioButton balanceRadio, alipayRadio;
	private Button confirmButton;
	LinearLayout accountLayout;
	private Spinner userTypeSpinner;
	PaymentClient paymentClient;
	String serialNo;

	/**
	 * A userType of 0 means a phone-number payee; any other value means the fixed company payee.
	 * orderType starts at 3.
	 */
	int userType = 0, orderType = 3;
	/**
	 * A value of 1 selects balance and 2 selects Alipay, matching the dialog labels in onClick;
	 * any other value shows no dialog.
	 */
	int transferWay = 1;
	Handler handler = new TransferAccountHandler(this);

	final void openDetail() {
		Intent intent = new Intent(context, TransferAccountDetailActivity.class);
		intent.putExtra("serialNo", serialNo);
		startActivityForResult(intent, 500);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_confirm:
			String money = amountInput.getText().toString().trim();

			// The account field is required only when userType is 0; the company case ignores it.
			if (userType == 0
					&& RegexUtils.isBlank(accountInput.getText().toString())) {
				ToastUtil.showToast(context, "请输入对方手机号");
				return;
			}
			// Uses the same amount rule as recharge: blank input, ".", or a value of zero or below
			// is refused.
			if (RegexUtils.isBlank(money) || ".".equals(money) || Float.parseFloat(money) <= 0.0f) {
				ToastUtil.showToast(context, "请输入转账金额");
				return;
			}

			if (transferWay == 1) {
				if (userType == 0) {
					new ConfirmPaymentDialog(context, accountInput.getText()
							.toString(), amountInput.getText().toString(), "余额支付",
							new TransferBalanceConfirmListener(this)).show();
				} else {
					new ConfirmPaymentDialog(context, "示例公司",
							amountInput.getText().toString(), "余额支付",
							new TransferBalanceCompanyConfirmListener(this)).show();
				}

			} else if (transferWay == 2) {
				if (userType==0) {
					new ConfirmPaymentDialog(context, accountInput.getText()
							.toString(), amountInput.getText().toString(),
							"支付宝支付", new TransferAlipayConfirmListener(this))
							.show();
				}else {
					new ConfirmPaymentDialog(context, "示例公司",
							amountInput.getText().toString(), "支付宝支付",
							new TransferAlipayCompanyConfirmListener(this)).show();

				}
			}

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_account);

		amountInput = (EditText) findViewById(R.id.et_money);
		accountInput = (EditText) findViewById(R.id.et_account);
		transferWayGroup = (RadioGroup) findViewById(R.id.rg_transfer_way);
		balanceRadio = (RadioButton) findViewById(R.id.rbtn_balance);
		alipayRadio = (RadioButton) findViewById(R.id.rbtn_alipay);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);

		EditTextUtil.setup(amountInput);

		accountLayout = (LinearLayout) findViewById(R.id.layout_account);
		userTypeSpinner = (Spinner) findViewById(R.id.spinner_user_type);
		// The spinner and radio listeners receive this activity, through which they can reach the
		// package-private userType and transferWay fields that onClick reads.
		userTypeSpinner
				.setOnItemSelectedListener(new TransferAccountSpinnerListener(
						this));

		transferWayGroup
				.setOnCheckedChangeListener(new TransferChannelListener(this));
		paymentClient = new PaymentClient(this);
		paymentClient.setCallback(new TransferAccountCallback(this));
	}


}
