/*
 * Background task that fills InvitationActivity's contacts from the phone book and from two SIM
 * contact URIs. When the load finishes, it posts WHAT to the activity's handler on the UI thread.
 */
package com.pritatec.common;

import android.os.AsyncTask;

class ContactLoadTask extends AsyncTask<String, Void, String> {

	final InvitationActivity activity;

	ContactLoadTask(InvitationActivity activity) {
		this.activity = activity;
	}

	public final static int WHAT = 100;
	public final static int WHAT_UPDATE = 101;

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... params) {
		// An exception in any of the three loads is printed and swallowed, so onPostExecute still
		// runs and WHAT is still sent.
		try {
			activity.loadPhoneContacts();
			activity.queryContacts("content://icc/adn");// 卡
			activity.queryContacts("content://sim/adn");// SIM卡
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	protected void onContactsLoaded(String result) {
		activity.handler.sendEmptyMessage(WHAT);
	}

	@Override
	protected void onPostExecute(String result) {
		onContactsLoaded(result);
	}

}
