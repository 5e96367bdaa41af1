/*
 * Click listener that opens AddTruckActivity for a result on behalf of the CreateOrderActivity it
 * holds, using that activity's context for the intent, so the reply arrives in the activity's
 * onActivityResult.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;

import com.pritatec.truck.AddTruckActivity;

class OpenAddTruckButtonListener implements View.OnClickListener{

	final CreateOrderActivity activity;

	OpenAddTruckButtonListener(CreateOrderActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		// Request code 888 is also used by the other add-truck buttons and by truck item clicks,
		// so their results cannot be told apart by code.
		Intent intent = new Intent(activity.context, AddTruckActivity.class);
		activity.startActivityForResult(intent, 888);
	}

}
