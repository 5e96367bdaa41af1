package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

class ExchangeDetailHandler extends Handler {
	final ExchangeDetailActivity activity;

	ExchangeDetailHandler(ExchangeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 28:
			ToastUtil.show(activity.context, msg.obj.toString());
			// The toast stays visible for 0.6 s before the activity closes. The task runs on this
			// handler's thread.
			postDelayed(new FinishActivityTask(this), 600);// 0.6秒后
			break;
		case -101:
			LoadingUtil.dismiss();
			ToastUtil.show(activity.context, msg.obj.toString());
			break;
		}
	}
}
