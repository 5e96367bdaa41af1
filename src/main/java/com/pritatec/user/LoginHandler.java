/*
 * Processes messages posted on the login screen's handler. Message -101 closes the loading
 * indicator, toasts its text and empties the password input. Message 101 carries a JSON reply
 * holding an access token and a user object. Only a user of type 0 is saved through LoginStore.
 * The user is then either offered verification through LoginAuthCallback or, one second later, the
 * screen is closed by LoginFinishTask.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {
	
	final LoginActivity activity;
	
	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -101:
			LoadingUtil.dismiss();
			ToastUtil.show(activity.context, msg.obj.toString());
			activity.passwordInput.setText("");
			break;
		case 101:
			try {
				String response = msg.obj.toString();
				JSONObject dataObject = new JSONObject(response);
				String token = dataObject.getString("accessToken");

				UserInfo user = JsonUtil.fromJson(dataObject.getJSONObject("user").toString(), UserInfo.class);
				if (user.getUserType() == 0) { // 不能登录司机版客户端
					LoginStore.save(activity.context, user, token);
					PrefUtil.put(activity.context, "get_wallet_time", "");
					
					LoadingUtil.dismiss();
					ToastUtil.show(activity.context, "登录成功");
					PrefUtil.put(activity.context, "user_phone", activity.phoneInput.getText().toString());
					
					if (user.getIdValidationStatus() == 0) {
						DialogUtil.showConfirm(activity.context, "认证", "您还未认证,认证后可无限制使用所有功能哦，现在去认证吧", "去认证", "以后再说",
								new LoginAuthCallback(this));
					} else {
						activity.handler.postDelayed(new LoginFinishTask(this), 1000);
					}
				} else {
					LoadingUtil.dismiss();
					ToastUtil.show(activity.context, "抱歉，货主不能登录司机版客户端");
					activity.passwordInput.setText("");
				}
			} catch (JSONException e) {
				// A reply without accessToken or user, or one that is not valid JSON, ends here.
				// Only the indicator is closed, so the screen stays open and no message is shown.
				e.printStackTrace();
				LoadingUtil.dismiss();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	
}
