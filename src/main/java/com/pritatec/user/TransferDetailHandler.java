/*
 * Fills the transfer detail screen from an OrderInfo delivered with message 7. It shows the
 * account number, the cost with trailing zeros stripped by RegexUtils, the insert time, a payment
 * channel label and the status text. Message -101 dismisses the loading indicator and shows the
 * error text.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.model.OrderInfo;

/**
 * 接收处理
 */
class TransferDetailHandler extends Handler {
    final TransferAccountDetailActivity activity;

    TransferDetailHandler( TransferAccountDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -101:
            	LoadingUtil.dismiss();
                ToastUtil.show(activity.context, msg.obj.toString());
                break;
            case 7:
            	OrderInfo orderInfo = (OrderInfo) msg.obj;
                // A null OrderInfo leaves every view untouched.
                if( orderInfo != null ) {
                	activity.accountView.setText( orderInfo.getAccountNumber() );
                	activity.moneyView.setText( RegexUtils
                			.stripTrailingZeros( orderInfo.getOrderCost() ) );
                	activity.timeView.setText( orderInfo.getInsetTime() );
                	// Channel codes 1 to 4 map to the balance, Alipay, WeChat and UnionPay labels.
                	// Any other code leaves channelView with its previous text.
                	if( orderInfo.getOrderChanel() == 1 ) {
                		activity.channelView.setText("余额支付");
                	} else if( orderInfo.getOrderChanel() == 2 ) {
                		activity.channelView.setText("支付宝支付");
                	} else if( orderInfo.getOrderChanel() == 3 ) {
                		activity.channelView.setText("微信支付");
                	} else if( orderInfo.getOrderChanel() == 4 ) {
                		activity.channelView.setText("银联支付");
                	}
                	// An exception while reading the status description is caught and printed, so
                	// the fields set above stay filled.
                	try {
                		activity.statusView.setText( orderInfo.getOrderStatusDec() );
                	} catch( Exception e ) {
                		e.printStackTrace();
                	}
                }
            	break;
        }
        
        super.handleMessage(msg);
    }
}
