/*
 * On confirmation, takes the Contact at index in items and sends a registration invite with its
 * name and phone. The contact goes to InvitationSendHandler for the reply.
 */
package com.pritatec.common;

import com.pritatec.common.model.Contact;
import com.pritatec.common.view.ConfirmListener;
import com.pritatec.user.api.UserRequest;

import java.util.List;

class InvitationSendConfirmListener implements ConfirmListener {

	final InvitationItemActionListener parent;

	private final List items;
	private final int index;

	InvitationSendConfirmListener(InvitationItemActionListener parent,
			List items, int index) {
		this.parent = parent;
		this.items = items;
		this.index = index;
	}

	@Override
	public void onConfirm() {
		Contact contact = (Contact) items.get(index);
		new UserRequest(parent.activity.context, new InvitationSendHandler(this, contact))
				.inviteRegister(contact.getName(), contact.getPhone());
	}

}
