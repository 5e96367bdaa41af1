/*
 * onCreate reads the extras, fills the summary and sets the payment client's callback. The button
 * opens a ConfirmPaymentDialog, and its onConfirm sends the DepositTask call that sendWay picks.
 * Replies come back through handler and the client callback, and serialNumber must be set before
 * retryPay or onPaySuccess runs.
 */
package com.pritatec.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.ConfirmCallback;
import com.pritatec.common.view.ConfirmPaymentDialog;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.pay.parser.DepositTask;
import com.pritatec.payment.PaymentClient;
import com.pritatec.truck.model.TruckInfo;

/**
 * 确认定金: the deposit chosen on SendDepositActivity (extras sendWay 1 balance / 2 Alipay, money,
 * truck, cargo). Confirmed, the balance way pays at once (pay/payByPlatformAccount); the Alipay way
 * takes a serial number (pay/creatOrderSerialNumber) and pays it through the payment client. A
 * paid deposit opens its detail and answers RESULT_OK.
 */
public class ConfirmDepositActivity extends BaseActivity implements View.OnClickListener, ConfirmCallback {

	private int sendWay;
	private String money;
	private TruckInfo truck;
	private CargoInfo cargo;
	private String payee;
	private PaymentClient paymentClient;

	/**
	 * Package-visible so the handler and callback classes can reach it; null until something sets
	 * it.
	 */
	String serialNumber;
	Handler handler = new ConfirmDepositHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_deposit);

		// A missing extra means 1, the balance way; any other value takes the serial-number path
		// below.
		sendWay = getIntent().getIntExtra("sendWay", 1);
		money = getIntent().getStringExtra("money");
		truck = (TruckInfo) getIntent().getSerializableExtra("truck");
		cargo = (CargoInfo) getIntent().getSerializableExtra("cargo");
		// The cargo and truck extras are required, since both are read without a null check; a
		// blank contact person falls back to the company name.
		payee = RegexUtils.isBlank(cargo.getCargoContactPerson()) ? cargo.getCargoCompanyName()
				: cargo.getCargoContactPerson();

		((TextView) findViewById(R.id.tv_route)).setText(cargo.getCargoSrcPlace() + " → " + cargo.getCargoDstPlace());
		((TextView) findViewById(R.id.tv_owner)).setText(payee);
		((TextView) findViewById(R.id.tv_plate)).setText(truck.getTruckPlateNumber());
		((TextView) findViewById(R.id.tv_money)).setText(money + "元");
		((TextView) findViewById(R.id.tv_way)).setText(payWayName());
		findViewById(R.id.btn_confirm).setOnClickListener(this);

		paymentClient = new PaymentClient(this);
		paymentClient.setCallback(new ConfirmDepositCallback(this));
	}

	private String payWayName() {
		return sendWay == 1 ? "余额支付" : "支付宝支付";
	}

	@Override
	public void onClick(View v) {
		// Only opens the confirm dialog; paying starts only when the dialog calls onConfirm.
		new ConfirmPaymentDialog(context, payee, money, payWayName(), this).show();
	}

	/**
	 * 支付定金
	 */
	@Override
	public void onConfirm() {
		LoadingUtil.show(context, "正在支付中...");
		if (sendWay == 1) {
			// money must parse as a float, e.g. "200.5" gives 200.5f; blank or non-numeric text
			// throws NumberFormatException here.
			new DepositTask(context, handler).requestPayByPlatformAccount(2, cargo.getCargoId(),
					truck.getTruckId(), truck.getTruckPlateNumber(), Float.parseFloat(money));
		} else {
			new DepositTask(context, handler).requestCreateOrderSerialNumber(2, cargo.getCargoId(),
					truck.getTruckId(), truck.getTruckPlateNumber(), 2, Float.parseFloat(money));
		}
	}

	/**
	 * Pays the deposit of serialNumber through the payment client.
	 */
	void retryPay() {
		// The amount goes as the money string from the extras, not the parsed float.
		paymentClient.pay(serialNumber, "定金", "支付定金", money);
	}

	/**
	 * The deposit is paid: its detail opens, and the screens before this one close.
	 */
	void onPaySuccess() {
		LoadingUtil.dismiss();
		Intent intent = new Intent(context, DepositSuccessActivity.class);
		intent.putExtra("serialNumber", serialNumber);
		startActivity(intent);
		// RESULT_OK tells the screen that started this one that the deposit went through; the
		// detail screen stays open after this one finishes.
		setResult(RESULT_OK);
		finish();
	}
}
