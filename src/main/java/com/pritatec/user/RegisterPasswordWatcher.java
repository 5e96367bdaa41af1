/*
 * TextWatcher for RegisterActivity that sets passwordClearButton's visibility after every edit
 * from the length of the edited text; the before-change and on-change callbacks are empty.
 */
package com.pritatec.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the password's clear button only while the password field holds text.
 */
class RegisterPasswordWatcher implements TextWatcher {

	final RegisterActivity activity;

	RegisterPasswordWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This is checked after each edit, so emptying the field by any means hides the button.
		activity.passwordClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
