/*
 * TextWatcher for RetrievePasswordActivity's new-password field that sets passwordClearButton1's
 * visibility after each edit; the other two callbacks do nothing.
 */
package com.pritatec.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the new password's clear button only while that field holds text.
 */
class NewPasswordWatcher implements TextWatcher {

	final RetrievePasswordActivity activity;

	NewPasswordWatcher(RetrievePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// GONE rather than INVISIBLE, so the button takes no space while the field is empty.
		activity.passwordClearButton1.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
