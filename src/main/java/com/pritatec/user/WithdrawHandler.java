/*
 * Handles withdraw replies. Code 4 brings account info: it shows the balance and then either the
 * bound Alipay account or a dialog offering to bind one. Code 5 stores the returned serial number
 * and opens the detail screen, and -101 shows an error.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.ConfirmDialog2;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.pay.model.AccountInfo;

/**
 * 提现消息处理
 */
class WithdrawHandler extends Handler {
    final WithdrawActivity activity;

    WithdrawHandler( WithdrawActivity activity ) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
	    	case -101:
	    		LoadingUtil.dismiss();
	    		ToastUtil.show( activity.context, msg.obj.toString() );
                break;
	    	case 4:
	    		AccountInfo accountInfo = (AccountInfo) msg.obj;
                if( accountInfo != null ) {
                	// The balance is shown as its string form followed by 元; for example, 100.5
                	// becomes 100.5元.
                	activity.balanceView.setText( accountInfo.getBalance() + "元" );
                	// With no Alipay account bound, activity.account is left unchanged, and
                	// confirming the dialog leads to BindAccountActivity through
                	// WithdrawBindDialogListener.
                	if( RegexUtils.isBlank( accountInfo.getAlipayAccount() ) ) {
                		ConfirmDialog2 dialog = new ConfirmDialog2( activity, 
                				"取消", "去绑定", "您还未绑定账户,绑定后才能提现哦", 
                				new WithdrawBindDialogListener( this ) );
                		dialog.show();
                	} else {
                		activity.account = accountInfo.getAlipayAccount();
                		activity.accountView.setText( accountInfo.getAlipayName() 
                				+ "(" + accountInfo.getAlipayAccount() + ")");
                	}
                }
                break;
	    	case 5:
	    		ToastUtil.show( activity.context, "提现申请成功" );
	    		activity.serialNo = (String) msg.obj;
	    		activity.openDetail();
	    		break;
    	}
    	
    	super.handleMessage(msg);
    }
}
