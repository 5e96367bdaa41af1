/*
 * Links identity verification back to CargoAdapter: on success it calls the company of the cargo
 * captured when the row was bound.
 */
package com.pritatec.cargo.adapter;

import com.pritatec.cargo.AuthCallback;
import com.pritatec.cargo.model.CargoInfo;

class CargoAdapterValidationCallback implements AuthCallback {
	final CargoAdapterCallListener callListener;
	private final CargoInfo cargo;

	CargoAdapterValidationCallback(CargoAdapterCallListener cargoAdapterCallListener,
			CargoInfo cargo) {
		this.callListener = cargoAdapterCallListener;
		this.cargo = cargo;
	}

	@Override
	public void onSuccess() {
		callListener.adapter.callCompany(cargo);
	}
}
