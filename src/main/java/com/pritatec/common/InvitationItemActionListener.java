/*
 * Handles an invite tap on a contact row. For a logged-in session, it shows a ConfirmDialog whose
 * confirm listener invites the contact at that position in items; otherwise the tap does nothing.
 * items must hold Contact objects, because InvitationSendConfirmListener casts the entry it reads.
 */
package com.pritatec.common;

import com.pritatec.common.adapter.OnInviteListener;
import com.pritatec.common.view.ConfirmDialog;
import com.pritatec.frame.app.AppSession;

import java.util.List;

class InvitationItemActionListener implements OnInviteListener {

	final InvitationActivity activity;

	private final List items;

	InvitationItemActionListener(InvitationActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onInvite(int position) {
		if (AppSession.isLoggedIn(activity.context)) {
			ConfirmDialog dialog = new ConfirmDialog(activity.context);
			dialog.setListener(new InvitationSendConfirmListener(this, items, position));
			dialog.show(activity.getSupportFragmentManager(), "");
		}
	}

}
