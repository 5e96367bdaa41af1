/*
 * Forwards a first-button tap to the dialog's callback and then dismisses; if the callback throws,
 * the dismiss is not reached.
 */
package com.pritatec.common.view;

import android.view.View;

class CallPhoneNoteFirstListener  implements android.view.View.OnClickListener {
	final CallPhoneNoteDialog dialog;
	CallPhoneNoteFirstListener(CallPhoneNoteDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		this.dialog.callback.onFirstAction();
		this.dialog.dismiss();
	}
}
