/*
 * Shows the user's points records in a pull-to-refresh list that starts on page 1. onCreate binds
 * the adapter to the same list object that later pages are added to, hooks the refresh and
 * load-more listeners, shows the loading indicator and posts message 20 to fetch the first page.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.user.adapter.IntegralAdapter;
import com.pritatec.user.model.IntegralRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录
 * 
 * The points records, 20 a page (CreditsRecordHandler: 20 asks for the page, 21 applies it).
 */
public class CreditsRecordActivity extends BaseActivity {
	/**
	 * The page number that message 20 asks for; 1 is the first page.
	 */
	int page = 1;
	/**
	 * IntegralAdapter keeps this very list, so rows added here show once the adapter is notified.
	 */
	List<IntegralRecord> list = new ArrayList<IntegralRecord>();
	IntegralAdapter adapter;
	CListView listView;
	View emptyView;

	@SuppressLint("HandlerLeak")
	Handler handler = new CreditsRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits_record);

		listView = (CListView) findViewById(R.id.lv_list);
		emptyView = findViewById(R.id.tv_empty);
		adapter = new IntegralAdapter(list, context);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RecordRefreshListener(this));
		listView.setOnLoadListener(new RecordLoadMoreListener(this));
		LoadingUtil.show(context);
		handler.sendEmptyMessage(20);
	}
}
