/*
 * Shows the user's orders in a pull-to-refresh list, with handlers for tap, long press, refresh
 * and load-more, each built with this activity. List navigation in the action bar over
 * order_status drives the status filter. reload resets the page and fetches 20 orders for the
 * current status, and the replies go to OrderListHandler. A returning screen reloads the list only
 * when it comes back with request code 500 and result 501.
 */
package com.pritatec.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.order.adapter.OrderInfoAdapter;
import com.pritatec.order.api.OrderRequest;
import com.pritatec.order.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: the orders I took, filtered by status through the action bar's list (its first item,
 * 全部, gives the first load); a tap opens one, a long press offers to delete it.
 */
public class OrderListActivity extends BaseActivity {

	CListView listView;
	View emptyView;
	/**
	 * The same list instance is given to the adapter, which is built with the list first and the
	 * context second.
	 */
	List<OrderInfo> orders = new ArrayList<OrderInfo>();
	OrderInfoAdapter adapter;
	/** The next page to fetch, from 0. */
	int page = 0;
	/** The order status shown, "-1" for all. */
	String status = "-1";

	Handler handler = new OrderListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);

		listView = (CListView) findViewById(R.id.lv_list);
		emptyView = findViewById(R.id.layout_no_content);
		((TextView) findViewById(R.id.tv_no_content)).setText("暂无订单");
		adapter = new OrderInfoAdapter(orders, context);
		listView.setAdapter(adapter);
		listView.setCanRefresh(true);
		listView.setOnItemClickListener(new OrderListItemClickListener(this));
		listView.setOnItemLongClickListener(new OrderListItemLongClickListener(this));
		listView.setOnRefreshListener(new OrderListRefreshListener(this));
		listView.setOnLoadListener(new OrderListLoadMoreListener(this));

		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		ArrayAdapter<CharSequence> statusAdapter = ArrayAdapter.createFromResource(context,
				R.array.order_status, R.layout.sherlock_spinner_item);
		statusAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		actionBar.setListNavigationCallbacks(statusAdapter, new OrderStatusNavigationListener(this));
	}

	void reload() {
		page = 0;
		LoadingUtil.show(context, "正在加载中...");
		// Asks for 20 orders with the current status; the last argument is 0 on every reload.
		new OrderRequest(context, handler).fetchMyOrders(20, status, 0);
	}

	/**
	 * An order deleted on its detail screen (result 501) reloads the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match, so a detail screen left with back (result 0) leaves the list as
		// it is.
		if (requestCode == 500 && resultCode == 501) {
			reload();
		}
	}
}
