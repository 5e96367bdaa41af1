/*
 * Shows one withdrawal, identified by the serialNo intent extra. A blank number toasts an error
 * and closes the screen. Otherwise the views are bound and the record is requested, with the reply
 * going to WithdrawDetailHandler.
 */
package com.pritatec.user;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.api.AlipayRequest;

/**
 * 提现交易详情
 * 
 * 
 */
public class WithdrawDetailActivity extends BaseActivity {

	TextView statusView;
	TextView moneyView;
	TextView accountView;
	TextView channelView;
	TextView timeView;
	
	private String serialNo;
	
	private Handler detailHandler = new WithdrawDetailHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_detail);

		serialNo = getIntent().getStringExtra("serialNo");
		if (RegexUtils.isBlank(serialNo)) {
			ToastUtil.show(context, "交易号不正确");
			finish();
			// finish does not end onCreate, so without this return the views would be bound and
			// the request sent with a blank number.
			return;
		}

		statusView = (TextView)findViewById(R.id.tv_status);
		accountView = (TextView)findViewById(R.id.tv_account);
		moneyView = (TextView)findViewById(R.id.tv_money);
		channelView = (TextView)findViewById(R.id.tv_channel);
		timeView = (TextView)findViewById(R.id.tv_time);

		// 获得提现信息
		new AlipayRequest(context, detailHandler).getPayWaterInformation(serialNo);
	}
	
}
