/*
 * Checks the phone field on the retrieve-password screen as the user types. After each edit it
 * shows or hides the clear button, and it enables the auth-code button only for an 11-character
 * text that RegexUtils.isPhoneNumber accepts. Only afterTextChanged does any work.
 */
package com.pritatec.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pritatec.R;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

class PhoneInputWatcher implements TextWatcher {
	final RetrievePasswordActivity activity;

    PhoneInputWatcher( RetrievePasswordActivity activity ) {
    	this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
       
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
        	activity.nameClearButton.setVisibility(View.VISIBLE);
        } else {
        	activity.nameClearButton.setVisibility(View.GONE);
        }
        
        // 验证手机号格式
        if (s.length() == 11) {
        	boolean result = RegexUtils.isPhoneNumber(s.toString());
        	if( result ) {
        		activity.authCodeButton.setBackgroundResource(R.drawable.btn_orange_light_selector);
        		activity.authCodeButton.setEnabled(true);
        	} else {
        		ToastUtil.show(activity.context, "请输入正确的手机号");
            	activity.authCodeButton.setBackgroundResource(R.drawable.btn_gray_light_selector);
        		activity.authCodeButton.setEnabled(false);
        	}
        } else {
        	activity.authCodeButton.setBackgroundResource(R.drawable.btn_gray_light_selector);
    		activity.authCodeButton.setEnabled(false);
        }

        // Lengths of 12 or more warn again on each further edit, while the else branch above keeps
        // the button gray and disabled.
        if (s.length() >= 12) {
        	ToastUtil.show(activity.context, "请输入正确的手机号");
        }
    }
}
