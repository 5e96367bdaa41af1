/*
 * Handles replies for MineFragment. Message 11 carries a UserInfo that is saved through LoginStore
 * with a null token and then drawn by refreshUserInfo, while other codes pass straight through.
 * Any exception, such as a wrong object type, is logged.
 */
package com.pritatec;

import android.os.Handler;
import android.os.Message;

import com.pritatec.user.store.LoginStore;
import com.pritatec.user.model.UserInfo;

class MineHandler extends Handler {

    final MineFragment fragment;

    MineHandler(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 11:
                    UserInfo userInfo = (UserInfo) msg.obj;
                    LoginStore.saveLogin(fragment.context, userInfo, null);
                    fragment.refreshUserInfo();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.handleMessage(msg);
    }
}
