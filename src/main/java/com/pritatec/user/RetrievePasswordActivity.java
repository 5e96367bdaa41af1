/*
 * Resets a forgotten password in two steps on one screen. The captcha layout takes a phone number
 * and a six-character code that is checked through UserRequest, and the new-password layout sends
 * the reset. Both steps go through onClick, which routes by view id and hands
 * RetrievePasswordHandler to every request. A code can arrive through the SmsObserver on the code
 * field, or through onCodeReceived while the activity sits in PhoneReceiver.smsListeners. Pressing
 * back on the second step returns to the first step instead of closing.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.service.PhoneReceiver;
import com.pritatec.frame.service.SmsListener;
import com.pritatec.frame.service.SmsObserver;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.api.UserRequest;

import java.util.Timer;

public class RetrievePasswordActivity extends BaseActivity implements
		View.OnClickListener, SmsListener {
	View getCaptchaLayout, setPasswordLayout;
	private EditText phoneInput, codeInput, newPasswordInput, confirmPasswordInput;
	Button nameClearButton, authCodeButton, passwordClearButton1,
			passwordClearButton2;
	private Button nextStepButton, submitButton;
	int countdown = 60;
	Timer timer;

	@SuppressLint("HandlerLeak")
	Handler handler = new RetrievePasswordHandler(this);
	private SmsObserver smsObserver;

	private void registerSmsObserver() {
		smsObserver = new SmsObserver(this, new Handler(), codeInput);
		this.getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}

	private void submitCode() {
		// Each check returns right after its toast, so the loading indicator and the request
		// happen only when every field passes.
		try {
			String mobile = phoneInput.getText().toString().trim();
			if (RegexUtils.isBlank(mobile)) {
				ToastUtil.showToast(context, "请输入手机号码");
				return;
			}
			if (!RegexUtils.isPhoneNumber(mobile)) {
				ToastUtil.showToast(context, "请输入正确格式的手机号码");
				return;
			}
	    	
			String code = codeInput.getText().toString().trim();
			if (RegexUtils.isBlank(code)) {
				ToastUtil.showToast(context, "请输入验证码");
				return;
			}
			// Accepts exactly six characters after trimming, so both "12345" and "1234567" are
			// refused.
			if (code.length() < 6 || code.length() > 6) {
				ToastUtil.showToast(context, "请输入正确的验证码");
				return;
			}
			LoadingUtil.show(context, "检查验证码...");

			new UserRequest(context, handler).checkCaptcha(mobile, code);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void submitNewPassword() {
		// Unlike registration, the new password is not trimmed here, so spaces count toward the 6
		// to 16 length. The reset request sends the trimmed phone number together with the
		// password as typed.
		if (RegexUtils.isBlank(newPasswordInput.getText()
				.toString())) {
			ToastUtil.showToast(context, "请输入6到16位非空格密码");
			newPasswordInput.setText("");
		} else if (newPasswordInput.getText().toString().length() < 6) {
			ToastUtil.showToast(context, "输入的密码长度太短,请重新输入");
		} else if (newPasswordInput.getText().toString().length() > 16) {
			ToastUtil.showToast(context, "输入的密码长度太长,请重新输入");
		} else if (!RegexUtils.isSameString(newPasswordInput
				.getText().toString(), confirmPasswordInput.getText().toString())) {
			ToastUtil.showToast(context, "密码不一致,请重新输入");
			// On a mismatch only the confirmation field is cleared; the new password stays.
			confirmPasswordInput.setText("");
		} else {

			LoadingUtil.show(context, "正在重置密码...");
			// 发送重置密码的请求
			new UserRequest(context, handler).resetUserPsw(phoneInput
					.getText().toString().trim(), newPasswordInput.getText().toString());
		}

	}

	private void addTextWatchers() {
		phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
		newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));
		confirmPasswordInput
				.addTextChangedListener(new ConfirmPasswordWatcher(this));
	}
	
	@Override
	public void onCodeReceived(String text){
		codeInput.setText(text);
	}
	@Override
	public void onBackPressed() {
		// isShown is true only while the second step is visible, so back steps from the
		// new-password form to the captcha form; from the first step it closes the activity.
		if (setPasswordLayout.isShown()) {
			setPasswordLayout.setVisibility(View.GONE);
			getCaptchaLayout.setVisibility(View.VISIBLE);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// "清除按钮"
		case R.id.btn_name_clear:
			phoneInput.setText("");
			break;
		case R.id.btn_get_auth_code:
			// The phone number is sent without local validation. Message 1999 goes to the handler
			// as soon as the request is issued, not after its reply arrives.
			new UserRequest(context, handler).getCaptcha(phoneInput.getText()
					.toString().trim(),"1");

			handler.sendEmptyMessage(1999);
			break;
		case R.id.btn_next_step:
			submitCode();
			break;
		case R.id.btn_password_clear1:
			newPasswordInput.setText("");
			break;
		case R.id.btn_password_clear2:
			confirmPasswordInput.setText("");
			break;
		case R.id.set_new_psd_request:
			submitNewPassword();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_retrieve_passwod);

		getCaptchaLayout = findViewById(R.id.layout_get_captcha);

		setPasswordLayout = findViewById(R.id.layout_set_new_password);

		phoneInput = (EditText) findViewById(R.id.et_username);
		codeInput = (EditText) findViewById(R.id.et_code);
		nameClearButton = (Button) findViewById(R.id.btn_name_clear);
		authCodeButton = (Button) findViewById(R.id.btn_get_auth_code);
		nextStepButton = (Button) findViewById(R.id.btn_next_step);
		nameClearButton.setOnClickListener(this);
		authCodeButton.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);

		newPasswordInput = (EditText) findViewById(R.id.et_account1);
		confirmPasswordInput = (EditText) findViewById(R.id.et_account2);
		passwordClearButton1 = (Button) findViewById(R.id.btn_password_clear1);
		passwordClearButton2 = (Button) findViewById(R.id.btn_password_clear2);
		submitButton = (Button) findViewById(R.id.set_new_psd_request);

		passwordClearButton1.setOnClickListener(this);
		passwordClearButton2.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		addTextWatchers();
		registerSmsObserver();
	}

	@Override
	protected void onDestroy() {
		if (this.timer != null) {
			timer.cancel();
			timer = null;
		}
		this.getContentResolver().unregisterContentObserver(smsObserver);
		PhoneReceiver.smsListeners.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The listener is added here and removed in onDestroy, so onCodeReceived can fill the code
		// field while the screen is alive.
		PhoneReceiver.smsListeners.add(this);
		super.onResume();
	}

	

}
