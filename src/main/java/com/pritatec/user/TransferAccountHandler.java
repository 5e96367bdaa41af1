/*
 * Handles transfer replies. Code 1 carries a serial number that, when not blank, starts payment
 * through activity.paymentClient with the amount text. Code 6 stores the returned serial number
 * and opens the detail screen, and -101 shows an error.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

/**
 * 转账消息处理
 */
class TransferAccountHandler extends Handler {
    final TransferAccountActivity activity;

    TransferAccountHandler( TransferAccountActivity activity ) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
	    	case -101:
	    		LoadingUtil.dismiss();
	    		ToastUtil.show( activity.context, msg.obj.toString() );
                break;
	    	case 1:
	    		// The serial number is stored before the blank check, so a blank value still
	    		// overwrites the previous one.
	    		activity.serialNo = (String) msg.obj;
        		if( !RegexUtils.isBlank( activity.serialNo ) ) {
        			activity.paymentClient.pay( activity.serialNo, "转账", "个人转账",
        					activity.amountInput.getText().toString() );
        		} else {
        			ToastUtil.show( activity.context, "交易号获取失败，请重试" );
        		}
	    		break;
	    	case 6:
	    		ToastUtil.show( activity.context, "转账成功" );
	    		activity.serialNo = (String) msg.obj;
	    		activity.openDetail();
	    		break;
    	}
    	
    	super.handleMessage(msg);
    }
}
