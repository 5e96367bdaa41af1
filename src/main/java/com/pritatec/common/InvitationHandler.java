/*
 * Drives the invitation screen in two stages. Message 19 brings the invite records: it fills the
 * record list and count, remembers each invited phone and then starts a ContactLoadTask. That task
 * posts ContactLoadTask.WHAT back here once contacts are loaded, and this handler then sorts them
 * and attaches a fresh adapter. A -101 message only dismisses the loading indicator.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.adapter.ContactListAdapter;
import com.pritatec.common.model.Contact;
import com.pritatec.common.model.InviteRecord;
import com.pritatec.common.util.LoadingUtil;

import java.util.Collections;
import java.util.List;

class InvitationHandler extends Handler {

	final InvitationActivity activity;

	InvitationHandler(InvitationActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -101:
			LoadingUtil.dismiss();
			break;
		case 19:
			List<InviteRecord> inviteRecords = (List<InviteRecord>) msg.obj;
			activity.items.clear();
			activity.items.addAll(inviteRecords);
			activity.numberView.setText(inviteRecords.size() + "");
			// invitedPhones is only added to here, so phones from earlier replies stay marked.
			for (InviteRecord ir : inviteRecords) {
				activity.invitedPhones.add(ir.getInvitePhone());
			}
			// After onDestroy contacts is null: the screen is gone, so nothing more is loaded.
			if (activity.contacts == null) {
				break;
			}
			// Contacts already loaded are flagged in place, so their rows show the new invites
			// without waiting for the reload.
			if (activity.contacts.size() > 0) {
				for (Contact contact : activity.contacts) {
					if (activity.invitedPhones.contains(contact.getPhone())) {
						contact.setInvitated(true);
					}
				}
				activity.contactAdapter.notifyDataSetChanged();
			}
			// Every invite-list reply starts a new contact load, which ends in the
			// ContactLoadTask.WHAT case below.
			new ContactLoadTask(activity).execute("");
			break;
		case ContactLoadTask.WHAT:
			try {
				// With no contacts, the flag view replaces the list.
				if (activity.contacts.size() == 0) {
					activity.flagView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				} else {
					activity.flagView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					// 根据名字重新排序
					ContactNameComparator cmp = new ContactNameComparator(activity);
					Collections.sort(activity.contacts, cmp);

					// A new adapter over the sorted list replaces the old one, and updateList gets
					// the same list.
					activity.contactAdapter = new ContactListAdapter(activity.contacts, activity.context);
					activity.updateList(activity.contacts);
					activity.listView.setAdapter(activity.contactAdapter);
					activity.listView.setTextFilterEnabled(true);
				}
				LoadingUtil.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case ContactLoadTask.WHAT_UPDATE:
			activity.contactAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}
}
