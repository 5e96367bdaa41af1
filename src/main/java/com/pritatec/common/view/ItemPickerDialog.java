/*
 * Wraps a given adapter in a ListView built in code and forwards row taps to the caller's
 * listener.
 */
package com.pritatec.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pritatec.R;

/**
 * A dialog listing the adapter's rows; a tap on a row goes to the listener, which closes the
 * dialog when it is done.
 */
public class ItemPickerDialog extends Dialog {

	private BaseAdapter adapter;
	private AdapterView.OnItemClickListener listener;

	public ItemPickerDialog(Activity activity, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
		super(activity, R.style.dialog_style);
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is the whole content view, so its white background fills the dialog.
		ListView listView = new ListView(getContext());
		listView.setBackgroundColor(0xFFFFFFFF);
		listView.setAdapter(adapter);
		// The listener receives the ListView, row, position and id; this class never dismisses on
		// a tap, so the listener has to.
		listView.setOnItemClickListener(listener);
		setContentView(listView);
		// A tap outside closes the dialog without calling the listener.
		setCanceledOnTouchOutside(true);
	}
}
