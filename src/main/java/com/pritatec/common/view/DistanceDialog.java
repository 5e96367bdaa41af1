/*
 * Takes the distance, the price and both place names at construction and writes four text lines
 * into dialog_distance in onCreate. Its only button closes it.
 */
package com.pritatec.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritatec.R;

import java.text.DecimalFormat;

/**
 * Shows the driving distance between two places and the freight it costs at a price per
 * kilometre: 1200 km at 2.5 gives 3000 元.
 */
public class DistanceDialog extends Dialog implements View.OnClickListener {
	private long distance;
	private float price;
	private String from;
	private String to;

	public DistanceDialog(Context context, long distance, float price, String from, String to) {
		super(context, R.style.dialog_style);
		this.distance = distance;
		this.price = price;
		this.from = from;
		this.to = to;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_distance);
		// "0.##" keeps at most two decimals and drops trailing zeros: 2.5 shows as 2.5, 3.0 as 3
		// and 2.456 as 2.46; the cost shown is distance times price as a float.
		DecimalFormat format = new DecimalFormat("0.##");
		((TextView) findViewById(R.id.tv_route)).setText(from + " → " + to);
		((TextView) findViewById(R.id.tv_distance)).setText("里程约 " + distance + " 公里");
		((TextView) findViewById(R.id.tv_price)).setText("单价 " + format.format(price) + " 元/公里");
		((TextView) findViewById(R.id.tv_cost)).setText("运费约 " + format.format(distance * price) + " 元");
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click on the button closes the dialog.
		dismiss();
	}
}
