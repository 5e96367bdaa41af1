/*
 * Opens the detail screen for a tapped history entry. Object type 0 goes to CargoDetailsActivity
 * with the id as a String "CargoId", and type 3 goes to MyTruckDetailActivity with an int "id".
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pritatec.cargo.CargoDetailsActivity;
import com.pritatec.common.model.History;
import com.pritatec.truck.MyTruckDetailActivity;

class HistoryItemClickListener implements OnItemClickListener {

	final HistoryListActivity activity;

	HistoryItemClickListener(HistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position从1开始
		History item = activity.histories.get(position - 1);
		Intent intent;
		switch (item.getObjectType()) {
		case 0:// 货源详情
			intent = new Intent(activity.context, CargoDetailsActivity.class);
			// Appending "" turns the int id into the String extra that CargoDetailsActivity is
			// given here.
			intent.putExtra("CargoId", item.getObjectId() + "");
			activity.startActivity(intent);
			break;
		case 3:// 车辆详情
			intent = new Intent(activity.context, MyTruckDetailActivity.class);
			intent.putExtra("id", item.getObjectId());
			activity.startActivity(intent);
			break;
		// Other object types start no activity, so the tap has no effect.
		default:
			break;
		}
	}

}
