/*
 * Displays the transfer-success layout and looks up its account, amount, transfer-way and time
 * views. The code here fills none of them, so they keep whatever text the layout defines.
 */
package com.pritatec.user;

import android.os.Bundle;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;

public class TransferSuccessActivity extends BaseActivity {
	private TextView accountView;
	private TextView moneyView;
	private TextView transferWayView;
	private TextView timeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_success);


		accountView = (TextView) findViewById(R.id.tv_account);
		moneyView = (TextView) findViewById(R.id.tv_money);
		transferWayView = (TextView) findViewById(R.id.tv_tansfer_way);
		timeView = (TextView) findViewById(R.id.tv_time);
	}

	
}
