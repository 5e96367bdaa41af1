/*
 * Opens MyTruckDetailActivity for a tapped truck in CreateOrderActivity's list, passing the
 * truck's id under both the truckId and id keys and starting it for a result with request code
 * 888.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritatec.truck.MyTruckDetailActivity;

class TruckItemClickListener implements AdapterView.OnItemClickListener{

	final CreateOrderActivity activity;

	TruckItemClickListener(CreateOrderActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		try {
			Intent intent = new Intent(activity.context, MyTruckDetailActivity.class);
			// Row positions are one ahead of trucks indexes, and an out-of-range index is caught
			// and only printed.
			intent.putExtra("truckId", activity.trucks.get(position - 1)
			        .getTruckId());
			intent.putExtra("id", activity.trucks.get(position - 1).getTruckId());
			activity.startActivityForResult(intent, 888);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
