/*
 * Click listener on the registration screen that opens AgreementActivity over it, using a plain
 * intent with no extras.
 */
package com.pritatec.user;

import android.content.Intent;
import android.view.View;

import com.pritatec.common.AgreementActivity;

/**
 * 点击协议
 * 
 *
 */
class RegisterAgreementListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterAgreementListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, AgreementActivity.class);
		activity.startActivity(intent);
	}
	
}
