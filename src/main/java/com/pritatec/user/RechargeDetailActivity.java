/*
 * Shows one recharge record by reading the serial number passed under "serialNo". If that value is
 * blank it shows a toast and closes; otherwise it binds the detail views and queries the
 * transaction through AlipayRequest with RechargeDetailHandler.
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

public class RechargeDetailActivity extends BaseActivity {
	TextView statusView;
	TextView channelView;
	TextView moneyView;
	TextView timeView;
	private String serialNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_detail);

		serialNo = getIntent().getStringExtra("serialNo");
		if (RegexUtils.isBlank(serialNo)) {
			ToastUtil.showToast(context, "交易号不正确");
			finish();
			return;
		}

		statusView = (TextView) findViewById(R.id.tv_status);
		moneyView = (TextView) findViewById(R.id.tv_money);
		channelView = (TextView) findViewById(R.id.tv_channel);
		timeView = (TextView) findViewById(R.id.tv_time);

		// 查询交易流水情况
		new AlipayRequest(context, handler).getPayWaterInformation(serialNo);

	}

	/**
	 * This field is declared last, but field initializers run during construction, so it is
	 * already non-null when onCreate passes it to AlipayRequest.
	 */
	private Handler handler = new RechargeDetailHandler(this);
}
