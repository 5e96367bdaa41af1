/*
 * Turns results from the password-change flow into UI changes on the owning activity, using its
 * context, passwordLayout and resultLayout fields. Message -101 shows an error text, 14 shows the
 * server text and closes the screen, and 15 swaps the form for the result view; each of these
 * dismisses the loading indicator.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

/**
 * 接收处理
 */
class ChangePasswordHandler extends Handler {
    final ChangePasswordActivity activity;

    ChangePasswordHandler( ChangePasswordActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than -101, 14 and 15 do nothing here and are only passed to the base
        // Handler.
        switch (msg.what) {
            case -101:
            	LoadingUtil.dismiss();
                ToastUtil.show(activity.context, msg.obj.toString());
                break;
            case 14:
                ToastUtil.show(activity.context, msg.obj.toString());
                LoadingUtil.dismiss();
                activity.finish();
                break;
            case 15:
            	LoadingUtil.dismiss();
                activity.passwordLayout.setVisibility(View.GONE);
                activity.resultLayout.setVisibility(View.VISIBLE);
                break;
        }
        super.handleMessage(msg);
    }
}
