/*
 * Choice listener that starts BindAccountActivity from the withdraw activity it holds when
 * confirmed, and ignores cancel.
 */
package com.pritatec.user;

import android.content.Intent;

import com.pritatec.common.view.ConfirmChoiceListener;

class WithdrawBindListener implements ConfirmChoiceListener {
	final WithdrawActivity activity;
	
	WithdrawBindListener( WithdrawActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.startActivity( 
        		new Intent( activity.context, BindAccountActivity.class ) );
	}

	@Override
	public void onCancel() {

	}

}
