/*
 * Builds a fixed-text AlertDialog inside a DialogFragment. The positive button routes to this
 * class's onClick, which forwards to the listener.
 */
package com.pritatec.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks the user to confirm sending an invitation. Confirm calls the listener, then the dialog
 * closes; cancel only closes it.
 */
public class ConfirmDialog extends DialogFragment implements DialogInterface.OnClickListener {
	private Context context;
	private ConfirmListener listener;

	public ConfirmDialog(Context context) {
		this.context = context;
	}

	public void setOnConfirmListener(ConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * Same as setOnConfirmListener; the last call wins.
	 */
	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The cancel button has no listener, so it just closes; the AlertDialog also closes itself
		// after confirm.
		return new AlertDialog.Builder(context).setTitle("邀请好友")
				.setMessage("将给对方发送一条邀请短信,确认邀请吗?")
				.setPositiveButton("确认", this).setNegativeButton("取消", null).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Without a listener, confirm only closes the dialog.
		if (listener != null) {
			listener.onConfirm();
		}
	}
}
