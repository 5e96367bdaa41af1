/*
 * Receives the identity status reply for IdentityVerifier on the thread that created it, stores
 * the status and picks which of the verifier's two dialogs to show.
 */
package com.pritatec.cargo;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

class CheckStatusHandler extends Handler {
    final IdentityVerifier owner;

    CheckStatusHandler(IdentityVerifier owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 9:
            try {
                // Message 9 carries the status as text; only all-digit text is parsed, e.g. "3"
                // leads to showReauthDialog and "0" to showAuthRequiredDialog, while anything else
                // shows a failure toast and no dialog.
                String statusText = (String) msg.obj;
                if (RegexUtils.isDigits(statusText)) {
                    owner.validationStatus = Integer.valueOf(statusText);
                    if (owner.validationStatus > 0) {
                        owner.showReauthDialog();
                    } else {
                        owner.showAuthRequiredDialog();
                    }
                } else {
                    ToastUtil.show(owner.context, "获取失败");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            break;
        case -101:
            try {
                // Message -101 carries an error text that is shown as is.
                ToastUtil.show(owner.context, (String) msg.obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        super.handleMessage(msg);
    }
}
