/*
 * Click handler for a ToolFragment tile that opens CreditsActivity when AppConfig reports a login,
 * and otherwise starts LoginActivity for a result with request code 500, like the invitation tile.
 */
package com.pritatec;

import android.content.Intent;
import android.view.View;

import com.pritatec.frame.config.AppConfig;
import com.pritatec.user.CreditsActivity;
import com.pritatec.user.LoginActivity;

class WalletClickListener implements View.OnClickListener{
	final ToolFragment fragment;
	WalletClickListener(ToolFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if(AppConfig.isLogin()){
			Intent credits = new Intent(fragment.context, CreditsActivity.class);
			fragment.startActivity(credits);
		}else{
			fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), 500);
		}
	}
}
