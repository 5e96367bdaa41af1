/*
 * Builds a platform AlertDialog whose two buttons share one callback. Each button gets its own
 * ButtonListener, and a flag on that listener picks onConfirm or onCancel. The showConfirmDialog
 * overloads and the four-argument form all end in the six-argument showConfirm.
 */
package com.pritatec.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pritatec.common.view.ConfirmCallback2;

/**
 * Two-button confirm dialog: the confirm button calls onConfirm, the cancel button onCancel.
 */
public class DialogUtil {

	public static void showConfirm(Context context, String title, String message, ConfirmCallback2 callback) {
		// The default button texts are 确定 and 取消.
		showConfirm(context, title, message, "确定", "取消", callback);
	}

	public static void showConfirm(Context context, String title, String message, String confirmText,
			String cancelText, ConfirmCallback2 callback) {
		// The dialog closes itself after either button. Closing it with back or an outside tap
		// calls neither callback, since no cancel listener is set.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(confirmText, new ButtonListener(callback, true))
				.setNegativeButton(cancelText, new ButtonListener(callback, false)).show();
	}

	public static void showConfirmDialog(Context context, String title, String message, ConfirmCallback2 callback) {
		showConfirm(context, title, message, callback);
	}

	public static void showConfirmDialog(Context context, String title, String message, String confirmText,
			String cancelText, ConfirmCallback2 callback) {
		showConfirm(context, title, message, confirmText, cancelText, callback);
	}

	/**
	 * One instance per button; confirm is fixed at construction and decides which callback method
	 * runs.
	 */
	static class ButtonListener implements DialogInterface.OnClickListener {
		final ConfirmCallback2 callback;
		final boolean confirm;

		ButtonListener(ConfirmCallback2 callback, boolean confirm) {
			this.callback = callback;
			this.confirm = confirm;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// callback must not be null, or the tap throws.
			if (confirm) callback.onConfirm();
			else callback.onCancel();
		}
	}
}
