/* Stand-in for the Umeng share panel: a plain popup whose one entry hands on to Android's share chooser. */
package com.umeng.soexample.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SharePopupWindow extends PopupWindow {
	public SharePopupWindow(final Activity activity) {
		super(activity);
		LinearLayout panel = new LinearLayout(activity);
		TextView share = new TextView(activity);
		share.setText("分享");
		share.setTextColor(Color.BLACK);
		share.setGravity(Gravity.CENTER);
		share.setPadding(0, 40, 0, 40);
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
				activity.startActivity(Intent.createChooser(send, "分享"));
			}
		});
		panel.addView(share, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(panel);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}
}
