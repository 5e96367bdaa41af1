/*
 * Handles a tap on a CargoAdapter row's call area. A logged-out user is sent to LoginActivity, a
 * user whose status is already validated calls at once, and any other user goes through
 * IdentityVerifier, whose success callback places the call.
 */
package com.pritatec.cargo.adapter;

import android.content.Intent;
import android.view.View;

import com.pritatec.cargo.IdentityVerifier;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.frame.app.AppSession;
import com.pritatec.user.LoginActivity;

class CargoAdapterCallListener implements View.OnClickListener {
	final CargoAdapter adapter;
	private final CargoInfo cargo;

	CargoAdapterCallListener(CargoAdapter cargoAdapter, CargoInfo cargo) {
		this.adapter = cargoAdapter;
		this.cargo = cargo;
	}

	@Override
	public void onClick(View v) {

		if (AppSession.isLoggedIn()) {
			short status = AppSession.currentUser.getIdValidationStatus();
			// 2: identity already validated
			if (status == 2) {
				adapter.callCompany(cargo);
			} else {
				// The verifier receives the current status; callCompany runs only if it later
				// calls onSuccess on this callback.
				new IdentityVerifier(adapter.context, status).setCallback(
						new CargoAdapterValidationCallback(this, cargo));
			}
		} else {
			// The tap is not resumed after login, so the user has to tap call again.
			adapter.context
					.startActivity(new Intent(adapter.context, LoginActivity.class));
		}
	}
}
