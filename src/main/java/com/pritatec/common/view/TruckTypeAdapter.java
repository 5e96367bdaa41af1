/*
 * Reads TruckTypeDialog's items list directly on every call, with no copy, so a change to
 * dialog.items shows on the next getCount or getView. Cells come from one layout and are reused.
 */
package com.pritatec.common.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;

/**
 * Grid adapter backed directly by TruckTypeDialog's items list; each cell shows the item's name.
 */
class TruckTypeAdapter extends BaseAdapter {
	final TruckTypeDialog dialog;

	public TruckTypeAdapter(TruckTypeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return dialog.items.size();
	}

	@Override
	public Object getItem(int position) {
		return dialog.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id stays tied to an item only while the list keeps
		// its order.
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its view tree; only its text is set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(dialog.context).inflate(R.layout.view_screeing_gridview_item, null);
		}
		((TextView) convertView.findViewById(R.id.text)).setText(dialog.items.get(position).getName());
		return convertView;
	}
}
