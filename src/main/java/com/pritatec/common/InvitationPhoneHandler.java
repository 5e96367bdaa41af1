/*
 * Handles the reply to inviting a typed phone number. Both -101 and 18 show the text of msg.obj.
 * On 18, it also reloads the invite list and sends the invitation SMS to that number.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.api.UserRequest;

class InvitationPhoneHandler extends Handler {

	final InvitationPhoneConfirmListener parent;

	private final String phone;

	InvitationPhoneHandler(InvitationPhoneConfirmListener parent, String phone) {
		this.parent = parent;
		this.phone = phone;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -101:
			ToastUtil.showInfo(parent.activity.context, msg.obj.toString());
			break;
		case 18:
			ToastUtil.showInfo(parent.activity.context, msg.obj.toString());
			// The list reply goes to the activity's handler, so InvitationHandler refreshes the
			// records and the invited flags. 1000 per page asks for the whole list at once.
			new UserRequest(parent.activity.context, parent.activity.handler)
					.findInviteList(parent.activity.page, 1000);
			parent.activity.sendSms(phone, "“示例物流”车货高效匹配,海量车源货源等您选择,完全免费还送红包,赶紧下载使用吧:http://app.example/download");
			break;
		default:
			break;
		}
	}

}
