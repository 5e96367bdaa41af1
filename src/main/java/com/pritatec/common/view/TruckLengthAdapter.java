/*
 * Feeds the owning TruckLengthDialog's items list to grid cells. The list is read live on every
 * call, and each cell shows its item's name in a recycled view with a cached label holder.
 */
package com.pritatec.common.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;

class TruckLengthAdapter extends BaseAdapter {
	final TruckLengthDialog dialog;
	LayoutInflater inflater;
	/**
	 * Reset on every getView call; it only carries the holder within one call.
	 */
	TruckLengthViewHolder holder = null;

	public TruckLengthAdapter(TruckLengthDialog dialog) {
		super();
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(dialog.context);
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
		// The position itself serves as the id.
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		// A null convertView means a new cell, so the layout is inflated and its label is cached
		// in a holder tag; otherwise the tagged holder is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_screeing_gridview_item,
					null);
			holder = new TruckLengthViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (TruckLengthViewHolder) convertView.getTag();
		}
		// If reading the item throws, the error is printed and a recycled cell keeps its previous
		// text.
		try{
			holder.label.setText(dialog.items.get(position).getName());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
