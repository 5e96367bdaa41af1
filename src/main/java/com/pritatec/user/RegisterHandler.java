/*
 * Drives the registration screen through messages on its handler, and the requests it sends reply
 * to that same handler. Message 2 requests a captcha for the trimmed phone, 4 submits the
 * registration, and 5 logs in with the same phone and password. Message 101 parses the login reply
 * and saves the session through LoginStore. It then either offers verification or closes the
 * screen one second later. Messages 1999 and 2000 run the resend countdown on authCodeButton.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.R;
import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.api.UserRequest;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterHandler extends Handler {

	final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -101:
			LoadingUtil.dismiss();
			ToastUtil.show(this.activity.context, msg.obj.toString());
			break;
		case 2:
			new UserRequest(this.activity.context, this.activity.handler).getCaptcha(
					this.activity.phoneInput.getText().toString().trim(), "0");
			// The countdown starts as soon as the captcha request is sent; it does not wait for
			// the reply.
			this.activity.handler.sendEmptyMessage(1999);
			break;
		case 4:
			new UserRequest(this.activity.context, this.activity.handler).registerUser(
					this.activity.userType, this.activity.phoneInput.getText().toString().trim(),
					this.activity.passwordInput.getText().toString(), this.activity.codeInput
							.getText().toString());
			break;
		case 5:
			new UserRequest(this.activity.context, this.activity.handler).getUserLogin(
					this.activity.phoneInput.getText().toString().trim(), this.activity.passwordInput
							.getText().toString());
			break;
		case 101:
			try {
				LoadingUtil.dismiss();
				String response = msg.obj.toString();
				JSONObject dataObject = new JSONObject(response);
				String token = dataObject.getString("accessToken");

				UserInfo user = JsonUtil.fromJson(dataObject.getJSONObject("user").toString(),
						UserInfo.class);
				LoginStore.save(this.activity.context, user, token);
				PrefUtil.put(this.activity.context, "get_wallet_time", "");

				LoadingUtil.dismiss();
				PrefUtil.put(this.activity.context, "user_phone",
						this.activity.phoneInput.getText().toString());
				ToastUtil.show(this.activity.context, "注册成功");

				if (user.getIdValidationStatus() == 0) {
					DialogUtil.showConfirm(this.activity.context, "认证",
							"感谢注册示例快运,认证后可无限制使用所有功能哦，现在去认证吧", "去认证", "以后再说", new RegisterAuthCallback(this));
				} else {
					this.activity.handler.postDelayed(new RegisterFinishTask(this), 1000);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A reply that is not valid JSON still toasts success here, but nothing is saved
				// and the screen stays open.
				ToastUtil.show(this.activity.context, "注册成功");
			}
			break;
		case 1999:
			// A new Timer runs RegisterCountdownTask at once and then every 1000 ms, and each run
			// posts message 2000.
			this.activity.timer = new Timer();
			this.activity.timer.schedule(new RegisterCountdownTask(this), 0, 1000);
			break;
		case 2000:
			// Each tick lowers countdown by one and keeps the button disabled; for example, from
			// 60 the first tick shows 59. At 0, countdown is reset to 60, the button is enabled
			// again, and the timer is cancelled and cleared so that no further 2000 messages
			// arrive.
			if (this.activity.countdown != 0) {
				this.activity.countdown--;
				this.activity.authCodeButton.setText(String.valueOf(this.activity.countdown) + "秒后重新获取");
				this.activity.authCodeButton.setBackgroundResource(R.drawable.btn_gray_light_selector);
				this.activity.authCodeButton.setEnabled(false);
			} else {
				this.activity.countdown = 60;
				this.activity.authCodeButton.setText("点击重新获取");
				this.activity.authCodeButton.setBackgroundResource(R.drawable.btn_orange_light_selector);
				this.activity.authCodeButton.setEnabled(true);

				this.activity.timer.cancel();
				this.activity.timer = null;
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
