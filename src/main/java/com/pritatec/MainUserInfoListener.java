/*
 * Confirm-dialog callback for the main activity: confirming opens UserInfoActivity with the
 * activity's context, and cancelling does nothing.
 */
package com.pritatec;

import android.content.Intent;

import com.pritatec.common.view.ConfirmListener;
import com.pritatec.user.UserInfoActivity;

class MainUserInfoListener implements ConfirmListener{
	
	final MainActivity activity;
	
	MainUserInfoListener(MainActivity mainActivity){
		activity = mainActivity;
	}
	
	@Override
	public void onCancel() {}

	@Override
	public void onConfirm() {
		activity.startActivity(new Intent(activity.context, UserInfoActivity.class));
	}
}
