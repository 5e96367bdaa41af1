/*
 * Adds nothing to ItemPickerDialog; it only passes the activity, adapter and listener through.
 */
package com.pritatec.common.view;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * The ItemPickerDialog under the name its builders use.
 */
public class ListSelectDialog extends ItemPickerDialog {

	public ListSelectDialog(Activity activity, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
		super(activity, adapter, listener);
	}
}
