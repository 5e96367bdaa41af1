/*
 * Account screen: onCreate wires four buttons to this activity's onClick, which opens the
 * recharge, withdraw, transfer or bind screen. Each time the screen resumes, including its first
 * start and every return from one of those screens, AlipayRequest.getAlipayById runs and its reply
 * goes to handler. The two text views hold what that reply shows.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.user.api.AlipayRequest;

/**
 * 我的账户
 * 
 * The balance and the bound Alipay account (reply 4 in MyAccountHandler), fetched on every return,
 * and the ways to recharge, withdraw, transfer and bind an account.
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
	TextView balanceView, accountView;

	@SuppressLint("HandlerLeak")
	Handler handler = new MyAccountHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);

		balanceView = (TextView) findViewById(R.id.tv_balance);
		accountView = (TextView) findViewById(R.id.tv_account);
		findViewById(R.id.btn_recharge).setOnClickListener(this);
		findViewById(R.id.btn_withdraw).setOnClickListener(this);
		findViewById(R.id.btn_transfer).setOnClickListener(this);
		findViewById(R.id.btn_bind).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs in onResume rather than onCreate, so a balance changed by a recharge,
		// withdrawal or transfer shows on return.
		new AlipayRequest(context, handler).getAlipayById();
	}

	@Override
	public void onClick(View view) {
		// Any other view id falls through and opens nothing.
		switch (view.getId()) {
		case R.id.btn_recharge:
			startActivity(new Intent(context, RechargeActivity.class));
			break;
		case R.id.btn_withdraw:
			startActivity(new Intent(context, WithdrawActivity.class));
			break;
		case R.id.btn_transfer:
			startActivity(new Intent(context, TransferAccountActivity.class));
			break;
		case R.id.btn_bind:
			startActivity(new Intent(context, BindAccountActivity.class));
			break;
		}
	}
}
