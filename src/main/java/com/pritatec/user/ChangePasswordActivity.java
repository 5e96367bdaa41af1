/*
 * Both buttons share onClick and are told apart by view id. Both send through a fresh UserRequest
 * bound to the same handler, so ChangePasswordHandler sees the replies of either step. Step one
 * only requires a non-blank current password. Step two validates the new password locally and
 * sends only that password. passwordLayout and resultLayout are package-visible for the handler to
 * switch between.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.api.UserRequest;

/**
 * 修改密码
 * 
 * Two steps on one screen: the current password is checked (reply 15 shows resultLayout), then
 * the new one is sent (reply 14 closes the screen).
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
	View passwordLayout, resultLayout;
	private EditText passwordInput, newPasswordInput, confirmPasswordInput;

	@SuppressLint("HandlerLeak")
	Handler handler = new ChangePasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		passwordLayout = findViewById(R.id.layout_password);
		resultLayout = findViewById(R.id.layout_result);
		passwordInput = (EditText) findViewById(R.id.et_password);
		newPasswordInput = (EditText) findViewById(R.id.et_account1);
		confirmPasswordInput = (EditText) findViewById(R.id.et_account2);
		findViewById(R.id.btn_next_step).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_next_step:
			if (RegexUtils.isBlank(passwordInput.getText().toString())) {
				ToastUtil.showToast(context, "请输入当前密码");
				return;
			}
			LoadingUtil.show(context, "正在验证密码...");
			new UserRequest(context, handler).getConfirmUserInfo(passwordInput.getText().toString());
			break;
		case R.id.btn_confirm:
			// The same checks as a reset password (RetrievePasswordActivity).
			String password = newPasswordInput.getText().toString();
			// The checks run in order and stop at the first failure: blank, then length 6 to 16
			// inclusive, then match. For example, "abc" fails as too short, and "abcdef" confirmed
			// as "abcdeg" fails the match and clears only the confirmation.
			if (RegexUtils.isBlank(password)) {
				ToastUtil.showToast(context, "请输入6到16位非空格密码");
				// A blank entry is cleared, so stray spaces do not stay in the field.
				newPasswordInput.setText("");
			} else if (password.length() < 6) {
				ToastUtil.showToast(context, "输入的密码长度太短,请重新输入");
			} else if (password.length() > 16) {
				ToastUtil.showToast(context, "输入的密码长度太长,请重新输入");
			} else if (!RegexUtils.isSameString(password, confirmPasswordInput.getText().toString())) {
				ToastUtil.showToast(context, "密码不一致,请重新输入");
				confirmPasswordInput.setText("");
			} else {
				LoadingUtil.show(context, "正在修改密码...");
				// Only the new password is sent; the old one was checked in step one.
				new UserRequest(context, handler).resetUserOldPsw(password);
			}
			break;
		}
	}
}
