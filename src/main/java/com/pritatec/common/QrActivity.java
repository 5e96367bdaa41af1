/*
 * Shows the QR image as a square whose side is 60% of the screen width, and records the screen
 * size in AppSession along the way.
 */
package com.pritatec.common;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.frame.app.AppSession;

/**
 * 二维码
 * 
 */
public class QrActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr);

		ImageView iv = (ImageView) findViewById(R.id.iv_qr);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iv
				.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppSession.screenWidth = dm.widthPixels;
		AppSession.screenHeight = dm.heightPixels;
		// Both sides come from the width so the view stays square; a 1080-pixel-wide screen gives
		// 648 by 648.
		p.width = (int) (AppSession.screenWidth * 0.6);
		p.height = (int) (AppSession.screenWidth * 0.6);
	}

}
