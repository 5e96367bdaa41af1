/*
 * Sets up the paged favourites list and sends the first request for a page of 20.
 * FavoriteListHandler receives the answers. The refresh, load-more, tap and long-press listeners
 * are each given this activity and read and write its page, favorites, adapter and emptyView
 * directly.
 */
package com.pritatec.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.FavoriteAdapter;
import com.pritatec.common.model.Favorite;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.CListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the favourites, paged; a tap opens one, a long press offers to delete it.
 */
public class FavoriteListActivity extends BaseActivity {

	CListView listView;
	View emptyView;
	List<Favorite> favorites = new ArrayList<Favorite>();
	FavoriteAdapter adapter;
	/** The next page to fetch, from 1. */
	int page = 1;

	Handler handler = new FavoriteListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);

		listView = (CListView) findViewById(R.id.lv_list);
		emptyView = findViewById(R.id.layout_no_content);
		((TextView) findViewById(R.id.tv_no_content)).setText("您还没有收藏");
		adapter = new FavoriteAdapter(context, favorites);
		listView.setAdapter(adapter);
		listView.setCanRefresh(true);
		listView.setOnItemClickListener(new FavoriteItemClickListener(this));
		listView.setOnItemLongClickListener(new FavoriteItemLongClickListener(this));
		listView.setOnRefreshListener(new FavoriteRefreshListener(this));
		listView.setOnLoadListener(new FavoriteLoadMoreListener(this));

		// The request uses the field page, which is still 1 here. Only this first load shows the
		// loading dialog.
		LoadingUtil.show(context, "正在加载中...");
		new CallRecordRequest(context, handler).loadFavorites(page, 20);
	}
}
