/*
 * Orders Contact objects by name with a Collator for Locale.CHINA rather than raw character codes.
 * A new collator instance is fetched for every comparison.
 */
package com.pritatec.common;

import com.pritatec.common.model.Contact;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class ContactNameComparator implements Comparator<Contact> {

	final InvitationActivity activity;

	ContactNameComparator(InvitationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int compare(Contact a, Contact b) {
		return compareByName(a, b);
	}

	public int compareByName(Contact a, Contact b) {
		return Collator.getInstance(Locale.CHINA).compare(a.getName(), b.getName());
	}
}
