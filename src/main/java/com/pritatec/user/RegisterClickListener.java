/*
 * Click handler for the register button. When activity.validateInput() passes, it shows a loading
 * indicator and sends the trimmed phone and captcha to the server for checking, with the reply
 * going to activity.handler.
 */
package com.pritatec.user;

import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.user.api.UserRequest;

/**
 * 点击注册监听事件
 */
class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener( RegisterActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            LoadingUtil.show(activity.context, "正在注册,请稍后...");
            new UserRequest(activity.context, activity.handler).checkCaptcha(activity.phoneInput.getText().toString().trim(),
            		activity.codeInput.getText().toString().trim());
        }
    }
}
