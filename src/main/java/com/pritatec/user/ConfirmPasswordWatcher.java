/*
 * Attached to RetrievePasswordActivity's confirmation field. After every edit it sets
 * passwordClearButton2 to VISIBLE for a length above zero and to GONE at zero, so the empty state
 * takes no layout space.
 */
package com.pritatec.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the confirmation's clear button only while that field holds text.
 */
class ConfirmPasswordWatcher implements TextWatcher {

	final RetrievePasswordActivity activity;

	ConfirmPasswordWatcher(RetrievePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.passwordClearButton2.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
