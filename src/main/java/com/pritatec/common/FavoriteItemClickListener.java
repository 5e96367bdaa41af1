/*
 * Opens a detail screen for a tapped favorite. The item's object type chooses the target activity,
 * and the object id is passed as an extra.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pritatec.cargo.CargoDetailsActivity;
import com.pritatec.common.model.Favorite;
import com.pritatec.truck.MyTruckDetailActivity;

class FavoriteItemClickListener implements OnItemClickListener {

	final FavoriteListActivity activity;

	FavoriteItemClickListener(FavoriteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position从1开始
		Favorite item = activity.favorites.get(position - 1);
		Intent intent = null;
		switch (item.getObjectType()) {
		case 0:// 货源详情
			intent = new Intent(activity.context, CargoDetailsActivity.class);
			// CargoDetailsActivity gets the id as a String extra, while MyTruckDetailActivity
			// below gets it as an int, so each screen must read the matching type.
			intent.putExtra("CargoId", item.getObjectId() + "");
			break;
		case 3:// 车辆详情
			intent = new Intent(activity.context, MyTruckDetailActivity.class);
			intent.putExtra("id", item.getObjectId());
			break;
		default:
			break;
		}
		// Only object types 0 and 3 build an intent; any other type leaves it null and the tap
		// does nothing.
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

}
