/*
 * Receives the broadcast for a sent invitation SMS and toasts the outcome using
 * InvitationActivity's context. Only broadcasts whose action equals
 * InvitationActivity.smsSendAction are handled.
 */
package com.pritatec.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.pritatec.common.util.ToastUtil;

public class InvitationSmsSentReceiver extends BroadcastReceiver{ 
	
    final InvitationActivity activity;
	
	public InvitationSmsSentReceiver(InvitationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The receiver reacts only to the action the activity uses for its sent-SMS broadcast; any
		// other action falls through without effect.
		if (action.equals(InvitationActivity.smsSendAction)) {
			try {
				// getResultCode carries the SMS send result. Only success and generic failure show
				// a toast; other failure codes show nothing.
				switch (getResultCode()) { 
					case Activity.RESULT_OK:
						ToastUtil.showMessage(activity.context,"邀请成功");
						break; 
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						ToastUtil.showMessage(activity.context,"发送短信失败");
						break; 
					default:
					break;
				} 
			} catch (Exception e) {
				e.getStackTrace();
			}
		}
	} 
}
