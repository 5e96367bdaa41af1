/*
 * Update prompt that sizes its window to 80% of the screen width and 60% of its height, and shows
 * the version's notes page in an embedded web view. The update button starts the download service.
 * The cancel button is hidden for forced updates.
 */
package com.pritatec.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.pritatec.R;
import com.pritatec.common.model.AppVersion;
import com.pritatec.frame.app.AppSession;

public class UpdateAppDialog extends Dialog {
	Context context;
	AppVersion updateInfo;
	private Button updateButton;
	private Button cancelButton;

	public UpdateAppDialog(Context context,AppVersion info) {
		super(context, R.style.dialog_style);
		this.context = context;
		this.updateInfo = info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_dialog_update_app);
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// Uses AppSession's stored screen size; for example, a 1080 by 1920 screen gives a window
		// of 864 by 1152.
		params.width = (int) (AppSession.screenWidth * 0.8);
		params.height = (int) (AppSession.screenHeight * 0.6);
		this.getWindow().setAttributes(params);
		// Back presses and outside taps are both disabled, so only the buttons can close it.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		updateButton = (Button) this.findViewById(R.id.btn_update_app);
		cancelButton = (Button) this.findViewById(R.id.btn_cancel);
		updateButton.setOnClickListener(new UpdateClickListener(this));
		// A value of 1 marks a forced update; with cancel hidden, the user's only choice is to
		// update.
		if(this.updateInfo.getIsForceUpdate()==1){
			cancelButton.setVisibility(View.GONE);
		}
		cancelButton.setOnClickListener(new UpdateCancelListener(this));
		WebViewWithProgress webView = (WebViewWithProgress) this
				.findViewById(R.id.webview);
		WebView myWebView = webView.getWebView();
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setSupportZoom(true);
		myWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		myWebView.loadUrl(updateInfo.getUpdateShowUrl());
	}
}
