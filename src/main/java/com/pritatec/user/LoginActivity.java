/*
 * Login screen: the phone field is prefilled from the saved preference, the clear, login and
 * forgot-password buttons get their own listener classes, and the register button uses this
 * activity's onClick. validateInput is the gate a sender calls first; it checks for a blank phone,
 * then the phone format, then a blank password, in that order. Results from registration come back
 * through onActivityResult, where 501 closes this screen with the same code.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

/**
 * 登录
 * 
 * Logs in with phone and password (LoginClickListener, reply in LoginHandler) and closes with
 * result 501 once logged in. Registration is opened from here; its 501 is passed on the same way.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Both are read trimmed, so spaces alone count as blank.
	 */
	EditText phoneInput, passwordInput;

	@SuppressLint("HandlerLeak")
	Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		phoneInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		// The phone of the last login, as LoginHandler remembered it.
		phoneInput.setText(PrefUtil.getString(context, "user_phone", ""));

		findViewById(R.id.btn_name_clear).setOnClickListener(new LoginClearPhoneListener(this));
		findViewById(R.id.btn_password_clear).setOnClickListener(new LoginClearPasswordListener(this));
		findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.tv_forget_password).setOnClickListener(new LoginForgotPasswordListener(this));
		findViewById(R.id.btn_register).setOnClickListener(this);
	}

	/**
	 * 表单验证: the first failing check shows its toast and nothing is sent.
	 */
	final boolean validateInput() {
		String phone = phoneInput.getText().toString().trim();
		if (RegexUtils.isBlank(phone)) {
			ToastUtil.showToast(context, "请输入手机号码");
		} else if (!RegexUtils.isPhoneNumber(phone)) {
			ToastUtil.showToast(context, "请输入正确格式的手机号码");
		} else if (RegexUtils.isBlank(passwordInput.getText().toString().trim())) {
			ToastUtil.showToast(context, "请输入密码");
		} else {
			return true;
		}
		// Every failed check reaches this line; only the last else returns true.
		return false;
	}

	@Override
	public void onClick(View view) {
		// 注册: a registration that ends logged in answers 501.
		startActivityForResult(new Intent(context, RegisterActivity.class), 500);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as backing out of registration, leaves this screen open.
		if (resultCode == 501) {
			setResult(501);
			finish();
		}
	}
}
