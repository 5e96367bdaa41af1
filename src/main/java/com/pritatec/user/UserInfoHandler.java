/*
 * Refreshes the user info screen by message code. Code 11 stores the UserInfo on the activity,
 * saves it, renders it with UserInfoActivity.showUserInfo and reveals the content. Code 13
 * announces the avatar upload and requests user info again, so a following 11 refreshes the
 * screen. Code -101 shows an error.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.api.UserRequest;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

/**
 * 接收处理
 */
class UserInfoHandler extends Handler {
    final UserInfoActivity activity;

    UserInfoHandler( UserInfoActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	// Any exception in a branch is printed and skipped. The remaining steps of that branch do
    	// not run, which can leave the loading indicator showing.
    	try {
    		switch (msg.what) {
    			case -101:
    				LoadingUtil.dismiss();
    				ToastUtil.show( activity.context, (String) msg.obj );
    				break;
    			case 11:
    				activity.userInfo = (UserInfo) msg.obj;
                    LoginStore.saveUserInfo( activity.context, activity.userInfo, null );
                    UserInfoActivity.showUserInfo( activity, activity.userInfo );
                    activity.contentView.setVisibility( View.VISIBLE );
                    LoadingUtil.dismiss();
    				break;
    			case 13:
    				ToastUtil.show( activity.context, "头像上传成功" );

                    new UserRequest( activity.context, activity.handler ).getUserInfo();
    				break;
    			case 20:
    				// Message 20 writes obj's text into pointsView.
    				activity.pointsView.setText( msg.obj.toString() );
    				break;
    		}
    	} catch( Exception e ) {
    		e.printStackTrace();
    	}
    	
    	super.handleMessage( msg );
    }

}
