/*
 * Handles the reply to inviting a listed contact. A -101 message shows the text of msg.obj. On 18,
 * it sends the invitation SMS, marks the contact invited, clears the phone input and reloads the
 * invite list through the activity's handler.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.model.Contact;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.api.UserRequest;

class InvitationSendHandler extends Handler {

	final InvitationSendConfirmListener parent;

	private final Contact contact;
	
	InvitationSendHandler(InvitationSendConfirmListener parent, Contact contact) {
		this.parent = parent;
		this.contact = contact;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -101:
			ToastUtil.showInfo(parent.parent.activity.context, msg.obj.toString());
			break;
		case 18:
			parent.parent.activity.sendSms(
					contact.getPhone(), "“示例物流”车货高效匹配,海量车源货源等您选择,完全免费还送红包,赶紧下载使用吧:http://app.example/download");
			// The flag is set on the shared Contact object, so its row shows the change on the
			// next adapter refresh.
			contact.setInvitated(true);
			parent.parent.activity.phoneInput.setText("");
			new UserRequest(parent.parent.activity.context, parent.parent.activity.handler).findInviteList(parent.parent.activity.page, 1000);
			break;
		default:
			break;
		}
	}
}
