/*
 * Click handler for a ToolFragment tile that opens InvitationActivity when AppConfig reports a
 * login, and otherwise starts LoginActivity for a result.
 */
package com.pritatec;

import android.content.Intent;
import android.view.View;

import com.pritatec.common.InvitationActivity;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.user.LoginActivity;

class InvitationClickListener implements View.OnClickListener{
	final ToolFragment fragment;
	InvitationClickListener(ToolFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if(AppConfig.isLogin()){
			Intent invitation = new Intent(fragment.context, InvitationActivity.class);
			fragment.startActivity(invitation);
		}else{
			// Request code 500 routes the login result back through the fragment; ToolFragment
			// itself defines no onActivityResult.
			fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), 500);
		}
		
	}
}
