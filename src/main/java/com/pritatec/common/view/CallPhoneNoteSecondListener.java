/*
 * Forwards a second-button tap to the dialog's callback and then dismisses; if the callback
 * throws, the dismiss is not reached.
 */
package com.pritatec.common.view;

import android.view.View;

class CallPhoneNoteSecondListener  implements android.view.View.OnClickListener {
	final CallPhoneNoteDialog dialog;
	CallPhoneNoteSecondListener(CallPhoneNoteDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		this.dialog.callback.onSecondAction();
		this.dialog.dismiss();
	}
}
