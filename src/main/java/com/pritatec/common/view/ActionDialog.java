/*
 * Builds the sheet from dialog_action in onCreate and routes both buttons to one onClick, which
 * checks the view id.
 */
package com.pritatec.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pritatec.R;

/**
 * Action sheet of a list row: "删除" reports to the listener and closes; "取消" only closes.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

	private ActionListener listener;

	public ActionDialog(Context context) {
		super(context, R.style.dialog_style);
	}

	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Alias of setActionListener; a later call replaces the earlier listener.
	 */
	public void setListener(ActionListener listener) {
		setActionListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_action);
		// A tap outside closes the sheet without calling the listener.
		setCanceledOnTouchOutside(true);
		findViewById(R.id.btn_delete).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener is optional; without one, delete only closes the sheet.
		if (v.getId() == R.id.btn_delete && listener != null) {
			listener.onConfirm();
		}
		// This runs for both buttons, so the sheet always closes after a tap.
		dismiss();
	}
}
