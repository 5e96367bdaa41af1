/*
 * Drives the change-phone screen by message code. Code 2 requests a captcha for the typed number
 * and posts 1999. Code 1999 starts a Timer whose task posts 2000 every second, and 2000 steps the
 * countdown on the auth-code button. Code 4 sends the phone update for activity.newPhone, 16 saves
 * that number and closes the screen, and 15 shows the result view. The handler shares timer,
 * countdown and authCodeButton with the activity.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.R;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.api.UserRequest;
import com.pritatec.user.store.LoginStore;

import java.util.Timer;

/**
* 接收处理
*/
class ChangePhoneHandler extends Handler {
	final ChangePhoneActivity activity;

	ChangePhoneHandler( ChangePhoneActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case -101:
					ToastUtil.show( activity.context, msg.obj.toString() );
					break;
				case 4:
					// activity.newPhone must already be set when code 4 arrives, because both this
					// request and the save on code 16 read it.
					new UserRequest( activity.context, activity.handler ).updateUserPhone( activity.newPhone );
					break;
				case 16:
					LoginStore.savePhone( activity.context, activity.newPhone );
					// 更新成功后关闭页面
					ToastUtil.show( activity.context, msg.obj.toString() );
					activity.finish();
					break;
				case 1999:
					// 开始倒计时
					activity.timer = new Timer();
					// A delay of 0 and a period of 1000 ms make the first tick come at once.
					// Starting from 60, the button shows 59 right away.
					activity.timer.schedule( 
							new ChangePhoneCountdownTask(this), 0, 1000);
					break;
				case 2:
					// 获取验证码并开始倒计时
					new UserRequest( activity.context, activity.handler ).getCaptcha( activity.phoneInput.getText().toString().trim(), "2");
					activity.handler.sendEmptyMessage( 1999 );
					break;
				case 15:
					// 显示结果页面
					activity.formLayout.setVisibility(View.GONE);
					activity.resultLayout.setVisibility(View.VISIBLE);
					break;
				case 2000:
					// Starting from 60, sixty ticks count the label down to 0. The next tick
					// resets the count to 60, re-enables the orange button, and cancels and clears
					// the timer, so a later 1999 can start a new Timer.
					if (activity.countdown == 0) {
						activity.countdown = 60;
						activity.authCodeButton.setText("点击重新获取");
						activity.authCodeButton.setBackgroundResource(R.drawable.btn_orange_light_selector);
						activity.authCodeButton.setEnabled(true);
						activity.timer.cancel();
						activity.timer = null;
					} else {
						activity.countdown--;
						activity.authCodeButton.setText(activity.countdown + "秒后重新获取");
						activity.authCodeButton.setBackgroundResource(R.drawable.btn_gray_light_selector);
						activity.authCodeButton.setEnabled(false);
					}
					break;
			}
			// This is reached after every code, handled or not, unless an exception was thrown
			// earlier in the try; in that case the indicator stays shown.
			LoadingUtil.dismiss();
		} catch( Exception e ) {
			e.printStackTrace();
		}
		
		super.handleMessage(msg);
	}

}
