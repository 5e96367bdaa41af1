/*
 * Sets up the history list with pull-to-refresh, loading more and taps, each handled by a listener
 * given this activity. Answers arrive through HistoryListHandler. The action bar becomes a
 * drop-down of kinds whose listener sets status and calls reload. The activity's page and status
 * fields are the shared paging and filter state.
 */
package com.pritatec.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.HistoryAdapter;
import com.pritatec.common.model.History;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.CListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录: what I viewed, called, favourited and which tools I used, filtered by kind through
 * the action bar's list; the first item (全部) gives the first load.
 */
public class HistoryListActivity extends BaseActivity {

	CListView listView;
	View emptyView;
	List<History> histories = new ArrayList<History>();
	HistoryAdapter adapter;
	/** The next page to fetch, from 1. */
	int page = 1;
	/** The operateType shown, -1 for all. */
	int status = -1;

	Handler handler = new HistoryListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);

		listView = (CListView) findViewById(R.id.lv_list);
		emptyView = findViewById(R.id.layout_no_content);
		((TextView) findViewById(R.id.tv_no_content)).setText("暂无历史记录");
		adapter = new HistoryAdapter(histories, context);
		listView.setAdapter(adapter);
		listView.setCanRefresh(true);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		listView.setOnRefreshListener(new HistoryRefreshListener(this));
		listView.setOnLoadListener(new HistoryLoadMoreListener(this));

		// The title is hidden because the drop-down list takes its place in the action bar.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		ArrayAdapter<CharSequence> statusAdapter = ArrayAdapter.createFromResource(context,
				R.array.history_status, R.layout.sherlock_spinner_item);
		statusAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		// onCreate sends no request of its own and relies on this navigation listener for the
		// first load.
		actionBar.setListNavigationCallbacks(statusAdapter, new HistoryStatusNavigationListener(this));
	}

	void reload() {
		// Every reload starts again at page 1. Because the status field is read here, a caller
		// must set it before calling.
		page = 1;
		LoadingUtil.show(context, "正在加载中...");
		new CallRecordRequest(context, handler).loadHistories(status, page, 20);
	}
}
