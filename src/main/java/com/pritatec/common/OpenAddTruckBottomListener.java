/*
 * Starts AddTruckActivity for a result from the CreateOrderActivity it was built with, so that
 * activity's onActivityResult gets the reply; it does the same as the button and text listeners.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;

import com.pritatec.truck.AddTruckActivity;

class OpenAddTruckBottomListener implements View.OnClickListener{

	final CreateOrderActivity activity;

	OpenAddTruckBottomListener(CreateOrderActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		// Same request code 888 as the other add-truck buttons and truck item clicks.
		Intent intent = new Intent(activity.context, AddTruckActivity.class);
		activity.startActivityForResult(intent, 888);
	}

}
