/*
 * Watches the phone number field of ChangePhoneActivity and updates its clear and confirm buttons
 * after every edit; of the three TextWatcher hooks, only afterTextChanged does any work.
 */
package com.pritatec.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pritatec.R;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

class PhoneTextWatcher implements TextWatcher {
	final ChangePhoneActivity activity;

	PhoneTextWatcher(ChangePhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		if(s.length()>0){
			activity.clearButton.setVisibility(View.VISIBLE);
		}else activity.clearButton.setVisibility(View.GONE);
		
		
		// The confirm button turns orange and enabled only for exactly 11 characters that
		// RegexUtils accepts as a phone number. An 11-character string that fails the check toasts
		// a warning. Any other length grays out and disables the button with no toast from this
		// branch.
		if(s.length()==11){
			if(RegexUtils.isPhoneNumber(s.toString())) {
				activity.confirmButton.setBackgroundResource(R.drawable.btn_orange_light_selector);
				activity.confirmButton.setEnabled(true);
			} else {
				ToastUtil.show(activity.context, "请输入正确的手机号");
				activity.confirmButton.setBackgroundResource(R.drawable.btn_gray_light_selector);
				activity.confirmButton.setEnabled(false);
			}
		} else {
			activity.confirmButton.setBackgroundResource(R.drawable.btn_gray_light_selector);
			activity.confirmButton.setEnabled(false);
		}
		
		// Lengths of 12 or more also toast the warning, and they do so again on every further edit
		// while the text stays that long.
		if(s.length()>=12){
			ToastUtil.show(activity.context, "请输入正确的手机号");
		}
	}

}
