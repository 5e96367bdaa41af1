/*
 * Handles a tap on a CargoListAdapter row's favorite area. A logged-out user is sent to login, an
 * already favorited cargo just gets a toast, and otherwise a favorite request is sent whose reply
 * reaches the adapter's handler.
 */
package com.pritatec.cargo.adapter;

import android.content.Intent;
import android.view.View;

import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.user.LoginActivity;

class CargoListFavoriteListener implements View.OnClickListener {
	final CargoListAdapter adapter;
	private final CargoInfo cargo;

	CargoListFavoriteListener(CargoListAdapter cargoListAdapter, CargoInfo cargo) {
		this.adapter = cargoListAdapter;
		this.cargo = cargo;
	}

	@Override
	public void onClick(View v) {

		if (AppSession.isLoggedIn()) {
			if (cargo.isFavorited()) {
				ToastUtil.show(adapter.context, "您已经收藏了此货源");
			} else {
				// The cargo's favorited flag is not changed here, so the row's label updates only
				// after the data changes and the row is rebound.
				new CallRecordRequest(adapter.context, adapter.handler).sendFavorite(cargo.getCargoId(),
						0);
			}
		} else {
			adapter.context
					.startActivity(new Intent(adapter.context, LoginActivity.class));
		}
	}
}
