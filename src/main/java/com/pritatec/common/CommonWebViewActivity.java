/*
 * Opens a page in a WebViewWithProgress. The action bar title and the url both come from the
 * starting Intent, and the inner WebView loads the url once in onCreate with JavaScript turned on.
 */
package com.pritatec.common;

import android.os.Bundle;
import android.webkit.WebView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.view.WebViewWithProgress;

/**
 * Shows a web page: the "url" extra in the page view, the "title" extra in the action bar.
 */
public class CommonWebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview);
		setTitle(getIntent().getStringExtra("title"));
		WebViewWithProgress webView = (WebViewWithProgress) findViewById(R.id.webview);
		WebView myWebView = webView.getWebView();
		// JavaScript is on, as in UpdateAppDialog.
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl(getIntent().getStringExtra("url"));
	}
}
