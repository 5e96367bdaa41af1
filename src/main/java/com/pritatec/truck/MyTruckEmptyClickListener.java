/*
 * Click listener bound to MyTruckDetailActivity; its onClick has no body, so clicks have no
 * effect.
 */
package com.pritatec.truck;

import android.view.View;

class MyTruckEmptyClickListener implements View.OnClickListener {

	final MyTruckDetailActivity activity;

	MyTruckEmptyClickListener(MyTruckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
