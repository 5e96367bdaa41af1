/*
 * onCreate wires each row and each exchange button to its own listener class. It then labels the
 * four exchange buttons from ExchangeDetailActivity.AMOUNTS and POINTS by the same index, 0 to 3,
 * so button i, its Flag i listener and entry i stay aligned. The loading indicator is shown once
 * in onCreate, while the points request is sent in onResume, which also runs right after creation.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.user.api.UserRequest;

/**
 * 我的积分
 * 
 * The available and frozen points (reply 26 in CreditsHandler), fetched on every return, the
 * points rule, the points and exchange records, and the four phone-credit exchanges.
 */
public class CreditsActivity extends BaseActivity {
	TextView availableCreditsView, freezingCreditsView;

	@SuppressLint("HandlerLeak")
	Handler handler = new CreditsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits);

		availableCreditsView = (TextView) findViewById(R.id.tv_available);
		freezingCreditsView = (TextView) findViewById(R.id.tv_freezing);
		findViewById(R.id.layout_rule).setOnClickListener(new IntegralRuleClickListener(this));
		findViewById(R.id.layout_record).setOnClickListener(new RecordClickListener(this));
		findViewById(R.id.layout_exchange).setOnClickListener(new ExchangeRecordClickListener(this));
		findViewById(R.id.tv_exchange0).setOnClickListener(new ExchangeDetailFlag0Listener(this));
		findViewById(R.id.tv_exchange1).setOnClickListener(new ExchangeDetailFlag1Listener(this));
		findViewById(R.id.tv_exchange2).setOnClickListener(new ExchangeDetailFlag2Listener(this));
		findViewById(R.id.tv_exchange3).setOnClickListener(new ExchangeDetailFlag3Listener(this));
		// The order must match AMOUNTS and POINTS. Each label is the amount, a newline, then the
		// points followed by 积分; both arrays need at least four entries.
		int[] ids = { R.id.tv_exchange0, R.id.tv_exchange1, R.id.tv_exchange2, R.id.tv_exchange3 };
		for (int i = 0; i < ids.length; i++) {
			((TextView) findViewById(ids[i])).setText(ExchangeDetailActivity.AMOUNTS[i] + "\n"
					+ ExchangeDetailActivity.POINTS[i] + "积分");
		}
		// Shown only here, not in onResume, so later returns refresh without the indicator.
		LoadingUtil.show(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first show and on every return, so points spent in an exchange appear on
		// return.
		new UserRequest(context, handler).findMyIntegralDetail();
	}
}
