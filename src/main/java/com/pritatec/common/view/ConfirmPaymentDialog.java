/*
 * Takes its three display strings and the callback at construction and fills the
 * dialog_confirm_payment layout in onCreate. Both buttons go to one onClick, which checks the view
 * id.
 */
package com.pritatec.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritatec.R;

/**
 * Asks to confirm a payment: the payee, the amount and the way of paying. Confirm calls the
 * callback and closes; cancel only closes.
 */
public class ConfirmPaymentDialog extends Dialog implements View.OnClickListener {
	private final String payee, amount, payWay;
	private final ConfirmCallback callback;

	public ConfirmPaymentDialog(Context context, String payee, String amount, String payWay, ConfirmCallback callback) {
		super(context, R.style.dialog_style);
		this.payee = payee;
		this.amount = amount;
		this.payWay = payWay;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The amount is shown as given with 元 added, so "120.5" appears as "120.5元"; all three
		// texts are fixed when the dialog is built.
		setContentView(R.layout.dialog_confirm_payment);
		((TextView) findViewById(R.id.tv_payee)).setText(payee);
		((TextView) findViewById(R.id.tv_money)).setText(amount + "元");
		((TextView) findViewById(R.id.tv_pay_way)).setText(payWay);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_confirm) {
			// callback must not be null, or confirm throws.
			callback.onConfirm();
		}
		// Both buttons close the dialog.
		dismiss();
	}
}
