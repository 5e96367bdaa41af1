/*
 * Lists system messages with pull-to-refresh and a tap area that leads to recommended cargo.
 * onCreate requests page 1 of 20 messages and a single recommended cargo item, both answered
 * through SystemSmsHandler, which works on the package-visible list, adapter and layouts here.
 * While the screen exists it is registered with PushMessageReceiver, and each new push reloads the
 * first page.
 */
package com.pritatec.common;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.SystemInfoAdapter;
import com.pritatec.common.model.SystemMessage;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.frame.service.MessageListener;
import com.pritatec.frame.service.PushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表类
 * 
 */
public class SystemSmsActivity extends BaseActivity implements
		MessageListener {

	CListView listView;
	SystemInfoAdapter adapter;
	int page = 1;
	List<SystemMessage> smsList = new ArrayList<SystemMessage>();
	private TextView noContentText;
	RelativeLayout noContentLayout, recomLayout;

	Handler handler = new SystemSmsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_sms_list);

		listView = (CListView) findViewById(R.id.lv_list);
		noContentLayout = (RelativeLayout) findViewById(R.id.layout_no_content);
		noContentText = (TextView) findViewById(R.id.tv_no_content);
		noContentText.setText("您还没有系统消息");
		recomLayout = (RelativeLayout) findViewById(R.id.layout_recom);
		recomLayout.setOnClickListener(new SystemSmsRecomCargoClickListener(
				this));
		adapter = new SystemInfoAdapter(context, smsList);
		listView.setAdapter(adapter);
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(false);
		// 可以滑动到顶部刷新
		listView.setCanRefresh(true);

		listView.setOnItemClickListener(new SystemSmsItemClickListener(this));

		listView.setOnRefreshListener(new SystemSmsRefreshCallback(this));

		listView.setOnLoadListener(new SystemSmsLoadMoreCallback(this));

		LoadingUtil.show(context, "正在加载中...");
		new CallRecordRequest(context, handler).getSystemMessages(page,
				20);
		// A page size of 1 fetches a single recommendation, and its reply arrives at the same
		// handler as the message list.
		new CallRecordRequest(context, handler).getRecommendCargo(page, 1);
		PushMessageReceiver.messageListeners.add(this);
	}

	@Override
	public void onNewMessage() {
		// Resetting page to 1 makes the reload start from the first page rather than from any
		// later page already reached.
		page = 1;
		new CallRecordRequest(context, handler).getSystemMessages(page,
				20);
	}

	@Override
	protected void onDestroy() {
		// Unregistering here stops push notifications from reaching this destroyed screen.
		PushMessageReceiver.messageListeners.remove(this);
		super.onDestroy();
	}
}
