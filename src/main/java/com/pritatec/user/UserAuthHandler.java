/*
 * Handles auth submission replies. Code 6 marks the activity as submitted, shows a long notice,
 * requests fresh user info and schedules UserAuthFinishTask. Code 11 saves the returned UserInfo
 * through LoginStore, and -101 shows the error text.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.api.UserRequest;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

/**
 * 认证处理
 */
class UserAuthHandler extends Handler {
    final UserAuthActivity activity;

    UserAuthHandler( UserAuthActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case -101:
            	LoadingUtil.dismiss();
                ToastUtil.show( activity.context, (String) msg.obj );
                break;
            case 6:
                LoadingUtil.dismiss();
                activity.submitted = true;
                ToastUtil.showLong( activity.context, "认证提交成功,会在一个工作日内审核,请耐心等待" );
                
                // Requests user info so that a later code 11 can save it. The one-second close
                // scheduled below does not wait for that reply.
                new UserRequest( activity.context, activity.handler ).getUserInfo();
                
        		// 延迟一秒后关闭页面
        		// UserAuthFinishTask runs once on this handler's thread after 1000 ms and closes
        		// with result 501.
        		postDelayed( new UserAuthFinishTask(this), 
        				1 * 1000 );
                break;
            case 11:
                // The cast expects obj to be a UserInfo; a null obj is passed to saveUserInfo as
                // it is.
                UserInfo userInfo = (UserInfo) msg.obj;
                LoginStore.saveUserInfo( activity.context, userInfo, null );
                break;
        }
    }
}
