/*
 * Choice listener for the withdraw "bind account" dialog. Confirming opens BindAccountActivity
 * from the handler's activity; cancelling does nothing.
 */
package com.pritatec.user;

import android.content.Intent;

import com.pritatec.common.view.ConfirmChoiceListener;

class WithdrawBindDialogListener implements ConfirmChoiceListener {
	final WithdrawHandler handler;
	
	WithdrawBindDialogListener( WithdrawHandler handler ) {
		this.handler = handler;
	}
	
	@Override
	public void onConfirm() {
		handler.activity.startActivity( 
        		new Intent( handler.activity.context, BindAccountActivity.class ) );
	}

	@Override
	public void onCancel() {

	}

}
