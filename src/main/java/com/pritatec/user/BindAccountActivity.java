/*
 * On create it asks AlipayRequest for the current account, whose reply reaches the handler built
 * over this activity. The confirm button checks the two fields for non-blank text in order, name
 * first. Only then does it pass the account, not the name, to PaymentClient.checkAccount, whose
 * outcome goes to BindAccountCallback.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.payment.PaymentClient;
import com.pritatec.user.api.AlipayRequest;

/**
 * 绑定支付宝账户
 * 
 * Shows the bound account (reply 4); submit asks the payment service whether the account exists
 * (BindAccountCallback), which binds it (reply 3 closes the screen) or says it does not exist.
 */
public class BindAccountActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Package-visible so the handler and callback classes that receive this activity can fill or
	 * read them.
	 */
	EditText nameInput, accountInput;

	@SuppressLint("HandlerLeak")
	Handler handler = new BindAccountHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_account);

		nameInput = (EditText) findViewById(R.id.et_name);
		accountInput = (EditText) findViewById(R.id.et_account);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		// Sent before any input is made, so a bound account can fill the fields. handler already
		// exists here because it is a field initialiser.
		new AlipayRequest(context, handler).getAlipayById();
	}

	@Override
	public void onClick(View view) {
		if (RegexUtils.isBlank(nameInput.getText().toString())) {
			ToastUtil.showToast(context, "请输入支付宝账户名称");
		} else if (RegexUtils.isBlank(accountInput.getText().toString())) {
			ToastUtil.showToast(context, "请输入支付宝账号");
		} else {
			// Only blankness is checked; the account text goes as typed, untrimmed.
			new PaymentClient(this).checkAccount(accountInput.getText().toString(), new BindAccountCallback(this));
		}
	}
}
