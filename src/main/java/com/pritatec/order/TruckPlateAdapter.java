/*
 * Lists the plate numbers of the activity's trucks in a picker, reading the activity's truck list
 * on every call so it shows whatever that list holds at the time.
 */
package com.pritatec.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;

class TruckPlateAdapter extends BaseAdapter {

	final SendDepositActivity activity;
	
	TruckPlateAdapter(SendDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.trucks.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.trucks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TruckPlateHolder holder = null;
		// A row is inflated and its text view cached in a holder only when no recycled view is
		// given; otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_textview_center, null);
			holder = new TruckPlateHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (TruckPlateHolder) convertView.getTag();
		}

		holder.textView.setText(activity.trucks.get(position).getTruckPlateNumber());

		return convertView;
	}
}
