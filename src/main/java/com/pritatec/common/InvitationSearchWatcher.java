/*
 * Filters the invitation contacts as the user types. Each text change rebuilds contactList from
 * contacts whose phone contains the typed text, or restores the full list when the input is blank.
 * It then points the adapter and updateList at the chosen list.
 */
package com.pritatec.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.pritatec.common.model.Contact;
import com.pritatec.frame.util.RegexUtils;

class InvitationSearchWatcher implements TextWatcher {

	final InvitationActivity activity;

	InvitationSearchWatcher(InvitationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Cleared first so matches from the previous keystroke don't pile up: after typing 13 and
		// then 138, only phones containing 138 remain.
		activity.contactList.clear();
		String input = activity.phoneInput.getText().toString();
		if (!RegexUtils.isBlank(input)) {
			for (Contact contact : activity.contacts) {
				// Only the phone number is matched, never the name.
				if (contact.getPhone().contains(input)) {
					activity.contactList.add(contact);
				}
			}
			activity.contactAdapter.contacts = activity.contactList;
			activity.updateList(activity.contactList);
			activity.contactAdapter.notifyDataSetChanged();
		} else {
			activity.contactAdapter.contacts = activity.contacts;
			activity.updateList(activity.contacts);
			activity.contactAdapter.notifyDataSetChanged();
		}
	}

}
