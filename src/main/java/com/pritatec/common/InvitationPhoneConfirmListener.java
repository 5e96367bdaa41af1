/*
 * On confirmation, sends an invite with an empty name for a phone number the user typed. The reply
 * goes to an InvitationPhoneHandler that keeps the same number.
 */
package com.pritatec.common;

import com.pritatec.common.view.ConfirmListener;
import com.pritatec.user.api.UserRequest;

class InvitationPhoneConfirmListener implements ConfirmListener {

	final InvitationActivity activity;

	private final String phone;

	InvitationPhoneConfirmListener(InvitationActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onConfirm() {
		new UserRequest(activity.context, new InvitationPhoneHandler(this, phone))
				.inviteRegister("", phone);
	}

}
