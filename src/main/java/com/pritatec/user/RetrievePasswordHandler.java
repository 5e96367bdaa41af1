/*
 * Runs the retrieve-password screen by message code, sharing timer, countdown and authCodeButton
 * with the activity. Code 1999 starts a one-second Timer whose task posts 2000, and 2000 steps the
 * countdown. Code 4 moves from the captcha step to the new-password step, 12 shows the server text
 * and closes the screen, and -101 shows an error.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.R;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

import java.util.Timer;

/**
 * 接收处理
 */
class RetrievePasswordHandler extends Handler {
    final RetrievePasswordActivity activity;

    RetrievePasswordHandler( RetrievePasswordActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -101:
            	LoadingUtil.dismiss();
                ToastUtil.show(activity.context, msg.obj.toString());
                break;
            case 4:
                LoadingUtil.dismiss();
                activity.getCaptchaLayout.setVisibility(View.GONE);
                activity.setPasswordLayout.setVisibility(View.VISIBLE);
                // A running countdown is stopped here and the count and button text are reset to
                // 60 and 获取验证码. When no timer is running, these fields are left as they are.
                if (activity.timer != null) {
                	activity.countdown = 60;
                	activity.authCodeButton.setText("获取验证码");
                    activity.timer.cancel();
                    activity.timer = null;
                }
            	break;
            case 1999:
        		activity.timer = new Timer();
        		activity.timer.schedule(
        				new RetrievePasswordCountdownTask(this), 0, 1000);
            	break;
            case 2000:
            	// Each tick lowers the number shown (59, 58, … 0). The tick after 0 resets the
            	// count to 60, turns the button orange and enabled, and cancels and clears the
            	// timer.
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
            case 12:
                ToastUtil.show(activity.context, msg.obj.toString());
                LoadingUtil.dismiss();
                activity.finish();
                break;
        }
        super.handleMessage(msg);
    }
}
