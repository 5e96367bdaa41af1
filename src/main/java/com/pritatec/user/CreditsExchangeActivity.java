/*
 * Shares page and list with its refresh and load-more listeners and with CreditsExchangeHandler.
 * The adapter is built over list itself, not a copy, so rows those classes add to list appear once
 * the adapter is notified.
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
import com.pritatec.user.adapter.RecordAdapter;
import com.pritatec.user.api.UserRequest;
import com.pritatec.user.model.ExchangeRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录
 * 
 * The points exchanges, 20 a page (reply 27 in CreditsExchangeHandler).
 */
public class CreditsExchangeActivity extends BaseActivity {
	/**
	 * Starts at 1, so the first request asks for page 1.
	 */
	int page = 1;
	List<ExchangeRecord> list = new ArrayList<ExchangeRecord>();
	RecordAdapter adapter;
	CListView listView;
	View emptyView;

	@SuppressLint("HandlerLeak")
	Handler handler = new CreditsExchangeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits_record);

		listView = (CListView) findViewById(R.id.lv_list);
		emptyView = findViewById(R.id.tv_empty);
		adapter = new RecordAdapter(list, context);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ExchangeRefreshListener(this));
		listView.setOnLoadListener(new ExchangeLoadMoreListener(this));
		LoadingUtil.show(context);
		// The first page of 20 is requested at once, after the indicator is shown.
		new UserRequest(context, handler).findMyExchangeIntegralList(page, 20);
	}
}
