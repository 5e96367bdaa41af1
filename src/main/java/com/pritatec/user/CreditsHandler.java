/*
 * Shows the available and frozen credits from the CreditsInfo in message 26 on CreditsActivity's
 * two labels and dismisses the loading indicator; message -101 dismisses it and toasts the text of
 * msg.obj.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.model.CreditsInfo;

class CreditsHandler extends Handler {
	final CreditsActivity activity;
	
	CreditsHandler(CreditsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes other than 26 and -101 are ignored.
		switch (msg.what) {
		case 26:
			CreditsInfo creditsInfo = (CreditsInfo) msg.obj;
			activity.availableCreditsView.setText("可用 : "+creditsInfo.getAvailableCredits());
			activity.freezingCreditsView.setText("冻结 : "+creditsInfo.getFreezingCredits());
			
			LoadingUtil.dismiss();
			break;
		case -101:
			LoadingUtil.dismiss();
			ToastUtil.show(activity.context, msg.obj.toString());
			break;
		}
	}
}
