/*
 * Handles a click on a truck row's create-order button by sending a save-order request for that
 * truck, the session's called cargo and the current user. The result goes to a new
 * OrderSubmitHandler, which keeps this listener and the clicked view so it can update that button
 * and the adapter.
 */
package com.pritatec.truck.adapter;

import android.view.View;

import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.frame.app.AppSession;
import com.pritatec.order.api.OrderRequest;
import com.pritatec.truck.model.TruckInfo;

class OrderClickListener implements View.OnClickListener {
	final TruckListAdapter adapter;
	final TruckInfo truck;

	OrderClickListener(TruckListAdapter adapter, TruckInfo truck) {
		this.adapter = adapter;
		this.truck = truck;
	}

	@Override
	public void onClick(View v) {
		CargoInfo cargo = AppSession.calledCargo;

		// A null cargo user id or cargo id is sent as the string "0" rather than "null".
		String senderId = cargo.getUserId() != null ? cargo.getUserId() + "" : "0";
		String cargoId = cargo.getCargoId() != null ? cargo.getCargoId() + "" : "0";

		// The adapter's context starts the request; that same context is later used for toasts and
		// for opening the details screen.
		OrderRequest request = new OrderRequest(adapter.context, new OrderSubmitHandler(this, v));
		request.saveOrder("0", senderId, AppSession.currentUser.getUserId() + "", truck.getTruckId() + "", cargoId);
	}
}
