/*
 * Links identity verification back to CargoListAdapter: on success it calls the company of the
 * cargo captured when the row was bound.
 */
package com.pritatec.cargo.adapter;

import com.pritatec.cargo.AuthCallback;
import com.pritatec.cargo.model.CargoInfo;

class CargoListValidationCallback implements AuthCallback {
	final CargoListCallListener callListener;
	private final CargoInfo cargo;

	CargoListValidationCallback(CargoListCallListener cargoListCallListener, CargoInfo cargo) {
		this.callListener = cargoListCallListener;
		this.cargo = cargo;
	}

	@Override
	public void onSuccess() {
		callListener.adapter.callCompany(cargo);
	}
}
