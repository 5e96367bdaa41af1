/*
 * Handles SettingActivity's messages. Code 110 carries an AppVersion and opens an update dialog
 * for it, while codes 12, 13 and -101 each carry a String that is shown as a toast. Any exception
 * raised while handling, such as a failed cast, is printed and swallowed.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.model.AppVersion;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.UpdateAppDialog;

class SettingHandler extends Handler {

    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            String text = null;
            switch (msg.what) {
                case 110: {
                    AppVersion version = (AppVersion) msg.obj;
                    if (version != null) {
                        new UpdateAppDialog(activity.context, version).show();
                    } else {
                        // A null version returns at once and skips the super.handleMessage call
                        // below; all other paths reach it.
                        return;
                    }
                }
                break;
                case 12: {
                    text = (String) msg.obj;
                    ToastUtil.show(activity.context, text);
                }
                break;
                case -101: {
                    text = (String) msg.obj;
                    ToastUtil.show(activity.context, text);
                }
                break;
                case 13:
                    text = (String) msg.obj;
                    ToastUtil.show(activity.context, text);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.handleMessage(msg);
    }
}
