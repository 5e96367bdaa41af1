/*
 * Runs the registration form. onCreate binds the phone, password, confirmation and code fields to
 * listener objects that each receive this activity. It also starts LocationHelper with a
 * RegisterLocationListener and registers an SmsObserver that is given the code field.
 * validateInput decides whether the form may be submitted, and onDestroy undoes the timer, the
 * location callback and the SMS observer set up earlier. A 501 result from a child screen is
 * passed up to the caller and closes the form.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.service.SmsObserver;
import com.pritatec.frame.util.RegexUtils;

import java.util.Timer;

public class RegisterActivity extends BaseActivity {
	EditText phoneInput, passwordInput, codeInput;
	private EditText confirmInput;
	Button phoneClearButton, passwordClearButton, authCodeButton;
	private Button registerButton;
	/**
	 * The countdown starts at 60. Like timer and handler, it is package-private, so classes in
	 * this package holding this activity can reach it.
	 */
	int countdown = 60;
	Timer timer;
	private RadioGroup typeGroup;
	String userType = "0";
	private LocationHelper locationHelper;
	private RegisterLocationListener locationListener = new RegisterLocationListener(
			this);
	private SmsObserver smsObserver;

	private void bindViews() {
		// 阅读条款按钮
		findViewById(R.id.layout_agreement).setOnClickListener(
				new RegisterAgreementListener(this));
		// 清除手机号输入框叉号按钮
		phoneClearButton = (Button) findViewById(R.id.btn_name_clear);
		phoneClearButton.setOnClickListener(new RegisterClearPhoneListener(
				this));
		// 输入手机号输入框
		phoneInput = (EditText) findViewById(R.id.et_username);
		// 清除密码输入框叉号按钮
		passwordClearButton = (Button) findViewById(R.id.btn_password_clear);
		passwordClearButton
				.setOnClickListener(new RegisterClearPasswordListener(this));
		// 输入密码输入框
		passwordInput = (EditText) findViewById(R.id.et_account);
		// 输入重复密码输入框
		confirmInput = (EditText) findViewById(R.id.et_account_confirm);
		// 输入验证码输入框
		codeInput = (EditText) findViewById(R.id.et_code);

		phoneInput.addTextChangedListener(new RegisterPhoneWatcher(this));
		passwordInput.addTextChangedListener(new RegisterPasswordWatcher(this));
		// "获取验证码"按钮
		authCodeButton = (Button) findViewById(R.id.btn_get_auth_code);
		// "注册"按钮
		registerButton = (Button) findViewById(R.id.btn_register);

		authCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		typeGroup = (RadioGroup) findViewById(R.id.rg_type);
		typeGroup.setOnCheckedChangeListener(new RegisterRoleListener(this));
	}

	/**
	 * 表单验证
	 */
	final boolean validateInput() {
		// The checks run in order and only the first failure shows a toast, leaving valid false.
		// Lengths are measured after trim, so "  abc12 " counts 5 characters and is reported as
		// too short, while the confirmation check compares the untrimmed strings.
		boolean valid = false;

		if (RegexUtils.isBlank(phoneInput.getText().toString().trim())) {
			ToastUtil.showToast(context, "请输入手机号码");
			// A whitespace-only phone number is cleared so the user starts over; the format
			// failure below keeps the text for editing.
			phoneInput.setText("");
		} else if (!RegexUtils.isPhoneNumber(phoneInput.getText().toString()
				.trim())) {
			ToastUtil.showToast(context, "请输入正确格式的手机号码");

		} else if (RegexUtils.isBlank(passwordInput.getText().toString()
				.trim())) {
			ToastUtil.showToast(context, "请输入6到16位非空格密码");
			passwordInput.setText("");
		} else if (passwordInput.getText().toString().trim().length() < 6) {
			ToastUtil.showToast(context, "输入的密码长度太短,请重新输入");
		} else if (passwordInput.getText().toString().trim().length() > 16) {
			ToastUtil.showToast(context, "输入的密码长度太长,请重新输入");
		} else if (!RegexUtils.isSameString(passwordInput.getText().toString(),
				confirmInput.getText().toString())) {
			ToastUtil.showToast(context, "密码不一致,请重新输入");
		} else if (RegexUtils
				.isBlank(codeInput.getText().toString().trim())) {
			ToastUtil.showToast(context, "请输入验证码");
		} else {
			valid = true;
		}

		return valid;
	}

	private void registerSmsObserver() {
		// Watches the SMS provider URI and its descendants with a main-thread Handler and gives
		// the observer the code field. onDestroy unregisters this same instance.
		smsObserver = new SmsObserver(this, new Handler(), codeInput);
		this.getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Result code 501 from a started screen is forwarded to this screen's caller and the form
		// closes; any other code is ignored.
		case 501:
			setResult(501);
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		bindViews();
		locationHelper = LocationHelper.getInstance();
		// The callback added here is removed in onDestroy, because the helper is obtained through
		// getInstance rather than created for this screen.
		locationHelper.addCallback(locationListener);
		locationHelper.start();
		registerSmsObserver();
	}

	@Override
	protected void onDestroy() {
		// Stops a running countdown timer before teardown; null means none was started.
		if (this.timer != null) {
			timer.cancel();
			timer = null;
		}

		locationHelper.removeCallback(locationListener);

		this.getContentResolver().unregisterContentObserver(smsObserver);
		super.onDestroy();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new RegisterHandler(this);

	private boolean ready = true;

}
