/*
 * Shows one phone-credit exchange picked by the flag extra, with a button to exchange it. AMOUNTS
 * and POINTS are indexed together by flag, exchangeId is the flag plus one, and the click listener
 * gets both text views; replies come to ExchangeDetailHandler.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;

/**
 * 话费兑换
 * 
 * One phone-credit exchange, chosen by the "flag" extra (0 to 3). Exchanging (ExchangeClickListener)
 * depends on the identity status; the reply 28 closes the screen.
 */
public class ExchangeDetailActivity extends BaseActivity {
	/** The exchanges by flag; the server knows them as intergralType "1" to "4". */
	static final String[] AMOUNTS = { "10元话费", "20元话费", "50元话费", "100元话费" };
	/**
	 * The points each exchange costs, at the same index as AMOUNTS: flag 2 shows 50元话费 for 5000.
	 */
	static final int[] POINTS = { 1000, 2000, 5000, 10000 };

	String exchangeId;

	@SuppressLint("HandlerLeak")
	Handler handler = new ExchangeDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_detail);

		// A missing extra means flag 0; the value must be 0 to 3 to index both arrays.
		int flag = getIntent().getIntExtra("flag", 0);
		exchangeId = String.valueOf(flag + 1);
		TextView amountView = (TextView) findViewById(R.id.tv_amount);
		TextView pointsView = (TextView) findViewById(R.id.tv_points);
		amountView.setText(AMOUNTS[flag]);
		pointsView.setText(String.valueOf(POINTS[flag]));
		findViewById(R.id.btn_exchange).setOnClickListener(new ExchangeClickListener(this, amountView, pointsView));
	}
}
