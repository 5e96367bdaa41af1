/*
 * List screen base: lays out base_listview and swaps the action bar for a custom view with a
 * title, a left button that finishes the activity and a right button. It also looks up the list
 * and the empty-content views for subclasses to fill.
 */
package com.pritatec.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.pritatec.R;
import com.pritatec.common.view.CListView;

public class BaseListActivity extends BaseActivity {

	protected ActionBar actionBar2;
	protected CListView listView;
	protected TextView titleView;
	protected TextView noContentView;
	protected RelativeLayout noContentLayout;
	protected Button leftButton;
	protected Button rightButton;
	protected Activity activity;

	/**
	 * Runs after BaseActivity's private initActionBar, which super.onCreate has already called,
	 * and replaces those settings with the custom view. It needs a support action bar, since the
	 * result is used unchecked.
	 */
	protected void initActionBar() {
		actionBar2 = getSupportActionBar();
		actionBar2.setHomeButtonEnabled(true);
		actionBar2.setDisplayShowTitleEnabled(false);
		actionBar2.setDisplayShowHomeEnabled(true);
		actionBar2.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar2.setCustomView(R.layout.actionbar_main);
		titleView = (TextView) actionBar2.getCustomView().findViewById(
				R.id.tv_title);
		titleView.setText(this.getTitle());
		leftButton = (Button) actionBar2.getCustomView().findViewById(
				R.id.btn_left);
		leftButton.setOnClickListener(new BackClickListener(this));
		// The right button gets no listener here.
		rightButton = (Button) actionBar2.getCustomView().findViewById(
				R.id.btn_right);
		actionBar2.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById lookups below.
		this.setContentView(R.layout.base_listview);
		activity = this;
		this.initActionBar();
		listView = (CListView) findViewById(R.id.lv_list);
		noContentLayout = (RelativeLayout) findViewById(R.id.layout_no_content);
		noContentView = (TextView) findViewById(R.id.tv_no_content);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

}
