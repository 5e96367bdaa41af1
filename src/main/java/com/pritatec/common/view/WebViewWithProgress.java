/*
 * Builds both children in code; the ProgressBar, added after the WebView, is drawn over its top
 * edge.
 */
package com.pritatec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin horizontal progress bar over its top edge. The bar follows the page's
 * loading progress and hides once the page is loaded.
 */
public class WebViewWithProgress extends FrameLayout {
	private WebView webView;
	private ProgressBar progressBar;

	public WebViewWithProgress(Context context) {
		this(context, null);
	}

	public WebViewWithProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		webView = new WebView(context);
		// Links and redirects stay in this view instead of opening a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// Shown again for any value below 100, so each new page load brings the bar back.
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The chrome client above reads this field; it is set before the constructor returns, so
		// before any page can be loaded.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		// Three dp tall: at density 2.0 that is 6 px, and the int cast drops any fraction.
		addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (3 * getResources().getDisplayMetrics().density)));
	}

	public WebView getWebView() {
		return webView;
	}
}
