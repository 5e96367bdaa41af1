/*
 * Opens InvitedActivity with InvitationActivity's invitation records when the number view is
 * tapped.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.pritatec.common.util.JsonUtil;

class InvitationNumberClickListener implements OnClickListener {

	final InvitationActivity activity;

	InvitationNumberClickListener(InvitationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the invited list only when there are records, passed as JSON under "json".
		if (activity.items.size() != 0) {
			Intent intent = new Intent(activity.context, InvitedActivity.class);
			// The items are serialised at tap time, so the list reflects whatever the activity
			// holds then.
			intent.putExtra("json", JsonUtil.toJson(activity.items));
			activity.startActivity(intent);
		}
	}

}
