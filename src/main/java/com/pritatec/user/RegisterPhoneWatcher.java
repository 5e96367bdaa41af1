/*
 * Watches the registration phone input. After each change it shows the clear button only when
 * there is text, and enables authCodeButton only when the text is exactly 11 characters long. The
 * other two callbacks only log the text.
 */
package com.pritatec.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pritatec.R;
import com.pritatec.frame.util.LogUtil;

class RegisterPhoneWatcher implements TextWatcher {
	
	final RegisterActivity activity;
	
	RegisterPhoneWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0)
			activity.phoneClearButton.setVisibility(View.VISIBLE);
		else
			activity.phoneClearButton.setVisibility(View.GONE);
		
		// The check counts characters, not digits: for example, 10 characters leave the button
		// grey and disabled, and 12 disable it again.
		if (s.length() == 11) {
			activity.authCodeButton.setBackgroundResource(R.drawable.btn_orange_light_selector);
			activity.authCodeButton.setEnabled(true);
		} else {
			activity.authCodeButton.setBackgroundResource(R.drawable.btn_gray_light_selector);
			activity.authCodeButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		LogUtil.log("beforeTextChanged   "+s.toString());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		LogUtil.log("onTextChanged   "+s.toString());
	}

}
