/*
 * Shows one transfer record. The "serialNo" extra, which TransferAccountActivity.openDetail sets,
 * must be non-blank or the screen closes with a toast. Otherwise the views, including the payee
 * account, are bound and AlipayRequest queries the transaction with TransferDetailHandler.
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

public class TransferAccountDetailActivity extends BaseActivity {
	TextView statusView;
	TextView channelView;
	TextView moneyView;
	TextView accountView;
	TextView timeView;
	private String serialNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_account_detail);

		serialNo = getIntent().getStringExtra("serialNo");
		if (RegexUtils.isBlank(serialNo)) {
			ToastUtil.showToast(context, "交易号不正确");
			finish();
			return;
		}

		statusView = (TextView) findViewById(R.id.tv_status);
		accountView = (TextView) findViewById(R.id.tv_account);
		moneyView = (TextView) findViewById(R.id.tv_money);
		channelView = (TextView) findViewById(R.id.tv_channel);
		timeView = (TextView) findViewById(R.id.tv_time);

		// 查询交易流水情况
		new AlipayRequest(context, handler).getPayWaterInformation(serialNo);

	}

	/**
	 * Field initialization sets this during construction, before onCreate runs, so it is ready
	 * when it is passed to AlipayRequest.
	 */
	private Handler handler = new TransferDetailHandler(this);

}
