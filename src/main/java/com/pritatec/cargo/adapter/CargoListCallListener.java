/*
 * Handles a tap on a CargoListAdapter row's call area. A logged-out user is sent to LoginActivity,
 * a validated user calls right away, and any other status goes through IdentityVerifier, whose
 * success callback places the call.
 */
package com.pritatec.cargo.adapter;

import android.content.Intent;
import android.view.View;

import com.pritatec.cargo.IdentityVerifier;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.frame.app.AppSession;
import com.pritatec.user.LoginActivity;

class CargoListCallListener implements View.OnClickListener {
	final CargoListAdapter adapter;
	private final CargoInfo cargo;

	CargoListCallListener(CargoListAdapter cargoListAdapter, CargoInfo cargo) {
		this.adapter = cargoListAdapter;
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
						new CargoListValidationCallback(this, cargo));
			}
		} else {
			// The call is not retried after login; the user must tap again.
			adapter.context
					.startActivity(new Intent(adapter.context, LoginActivity.class));
		}
	}
}
