/*
 * All buttons share onClick, which reads the trimmed phone first on every click, even where that
 * value is not used. Requests go through fresh UserRequest objects bound to one handler, and
 * ChangePhoneHandler receives this activity to reach the package-visible views, countdown, timer
 * and newPhone. onDestroy cancels any running timer, so no tick reaches a finished screen.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.api.UserRequest;

import java.util.Timer;

/**
 * 修改手机号
 * 
 * Step one checks the password (reply 15 shows resultLayout). Step two takes the new phone: the
 * code is sent once the server says the phone is free (2), and confirm checks the code (4) before
 * the phone is changed (16). ChangePhoneHandler handles every reply and the countdown.
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
	View formLayout, resultLayout, clearButton;
	EditText phoneInput;
	private EditText passwordInput, codeInput;
	Button authCodeButton, confirmButton;
	/**
	 * Start value of the code countdown, shared with ChangePhoneHandler, which runs it.
	 */
	int countdown = 60;
	/**
	 * Null until a countdown starts; onDestroy cancels and clears it.
	 */
	Timer timer;
	/**
	 * Captured at confirm time, so the phone whose code is checked is the one later changed, even
	 * if the field is edited in between.
	 */
	String newPhone;

	@SuppressLint("HandlerLeak")
	Handler handler = new ChangePhoneHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);

		formLayout = findViewById(R.id.layout_password);
		resultLayout = findViewById(R.id.layout_result);
		passwordInput = (EditText) findViewById(R.id.et_password);
		phoneInput = (EditText) findViewById(R.id.et_username);
		codeInput = (EditText) findViewById(R.id.et_code);
		clearButton = findViewById(R.id.btn_name_clear);
		authCodeButton = (Button) findViewById(R.id.btn_get_auth_code);
		confirmButton = (Button) findViewById(R.id.btn_confirm);

		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		findViewById(R.id.btn_next_step).setOnClickListener(this);
		clearButton.setOnClickListener(this);
		authCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		String phone = phoneInput.getText().toString().trim();
		switch (view.getId()) {
		case R.id.btn_next_step:
			if (RegexUtils.isBlank(passwordInput.getText().toString())) {
				ToastUtil.showToast(context, "请输入密码");
				return;
			}
			LoadingUtil.show(context, "正在验证密码...");
			new UserRequest(context, handler).getConfirmUserInfo(passwordInput.getText().toString());
			break;
		case R.id.btn_name_clear:
			phoneInput.setText("");
			break;
		case R.id.btn_get_auth_code:
			// The format is checked locally; whether the code is sent depends on the server's
			// reply to this check.
			if (RegexUtils.isPhoneNumber(phone)) {
				new UserRequest(context, handler).checkRegisterPhone(phone);
			} else {
				ToastUtil.show(context, "手机号码格式不正确");
			}
			break;
		case R.id.btn_confirm:
			// Only the code is checked for blankness here; the phone is taken as it stands.
			if (RegexUtils.isBlank(codeInput.getText().toString().trim())) {
				ToastUtil.showToast(context, "请输入验证码");
				return;
			}
			newPhone = phone;
			LoadingUtil.show(context, "正在修改手机号...");
			new UserRequest(context, handler).checkCaptcha(newPhone, codeInput.getText().toString().trim());
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling before super.onDestroy stops further ticks. The null check covers a screen
		// closed before any code was requested.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
}
