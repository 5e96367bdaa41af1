/*
 * Fills the recharge detail screen from an OrderInfo sent as message 7. A -101 message instead
 * closes the loading indicator and toasts its text.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.model.OrderInfo;

class RechargeDetailHandler extends Handler {
	
	final RechargeDetailActivity activity;
	
	RechargeDetailHandler(RechargeDetailActivity activity) {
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
			OrderInfo info = (OrderInfo) msg.obj;
			if (info != null) {
				activity.moneyView.setText(RegexUtils.stripTrailingZeros(info.getOrderCost()));
				activity.timeView.setText(info.getInsetTime());

				// Channel codes 1 to 4 show the balance, Alipay, WeChat and UnionPay labels; any
				// other code leaves the channel view as it was.
				if (info.getOrderChanel() == 1) {
					activity.channelView.setText("余额支付");
				} else if (info.getOrderChanel() == 2) {
					activity.channelView.setText("支付宝支付");
				} else if (info.getOrderChanel() == 3) {
					activity.channelView.setText("微信支付");
				} else if (info.getOrderChanel() == 4) {
					activity.channelView.setText("银联支付");
				}

				// A failure while reading or setting the status text is only logged, so the fields
				// filled above stay on screen.
				try {
					activity.statusView.setText(info.getOrderStatusDec());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
