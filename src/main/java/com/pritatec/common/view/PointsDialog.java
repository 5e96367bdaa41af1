/*
 * Builds its layout in code in onCreate: a centred message with the points and a button that
 * closes the dialog.
 */
package com.pritatec.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user how many points the daily check-in gave; the OK button closes it.
 */
public class PointsDialog extends Dialog implements View.OnClickListener {
	final int points;

	/** The flag is not used by the dialog. */
	public PointsDialog(Context context, int points, boolean flag) {
		super(context);
		this.points = points;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to come before setContentView, or the window throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// The padding is in raw pixels, not dp.
		layout.setPadding(40, 40, 40, 20);
		TextView text = new TextView(getContext());
		// For 5 points this reads 签到成功,获得5积分.
		text.setText("签到成功,获得" + points + "积分");
		text.setGravity(Gravity.CENTER);
		// 18 is in sp, the default unit of setTextSize.
		text.setTextSize(18);
		layout.addView(text);
		Button ok = new Button(getContext());
		ok.setText("确定");
		ok.setOnClickListener(this);
		layout.addView(ok);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
