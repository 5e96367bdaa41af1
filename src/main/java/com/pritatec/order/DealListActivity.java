/*
 * Lists the user's payment records in pages of 20 in a pull-to-refresh list. Item taps, refresh
 * and load-more each go to a listener built with this activity. The action bar runs in list
 * navigation mode over the deal_status array, and its navigation listener also gets this activity.
 * reload resets page to 1 and requests the first 20 records with the current filter fields, and
 * the replies go to the shared DealListHandler. The list, adapter, page and filter fields are
 * package-visible so that these helpers can read and change them.
 */
package com.pritatec.order;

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
import com.pritatec.order.adapter.DealInfoAdapter;
import com.pritatec.user.api.AlipayRequest;
import com.pritatec.user.model.OrderRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的交易: my pay-water (recharges, deposits, transfers, withdrawals), filtered by kind through
 * the action bar's list (its first item, 全部, gives the first load); a tap opens the detail of
 * its kind.
 */
public class DealListActivity extends BaseActivity {

	CListView listView;
	View emptyView;
	/**
	 * The same list instance is handed to the adapter in onCreate.
	 */
	List<OrderRecord> orders = new ArrayList<OrderRecord>();
	DealInfoAdapter adapter;
	/** The next page to fetch, from 1. */
	int page = 1;
	/** The orderType shown (1 充值, 2 定金, 3 转账, 4 提现), -1 for all. */
	int status = -1;
	/** Sent as orderStatus and orderChanel: -1, any. */
	int orderStatus = -1;
	int orderChannel = -1;

	/**
	 * Created at field initialisation, before onCreate runs, and reused by every reload request.
	 */
	Handler handler = new DealListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);

		listView = (CListView) findViewById(R.id.lv_list);
		emptyView = findViewById(R.id.layout_no_content);
		((TextView) findViewById(R.id.tv_no_content)).setText("暂无交易记录");
		adapter = new DealInfoAdapter(context, orders);
		listView.setAdapter(adapter);
		listView.setCanRefresh(true);
		listView.setOnItemClickListener(new DealListItemClickListener(this));
		listView.setOnRefreshListener(new DealListRefreshListener(this));
		listView.setOnLoadListener(new DealListLoadMoreListener(this));

		// With the title hidden, the deal_status drop-down fills the action bar in its place.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		ArrayAdapter<CharSequence> statusAdapter = ArrayAdapter.createFromResource(context,
				R.array.deal_status, R.layout.sherlock_spinner_item);
		statusAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		// The navigation listener receives this activity, so a filter choice can change the fields
		// that reload sends.
		actionBar.setListNavigationCallbacks(statusAdapter, new DealStatusNavigationListener(this));
	}

	/**
	 * Always restarts at page 1 with a page size of 20 and sends the filter fields as they stand,
	 * so a new filter must be stored in them before this is called.
	 */
	void reload() {
		page = 1;
		LoadingUtil.show(context, "正在加载中...");
		// Argument order is page, size, orderStatus, status as the order type, then orderChannel.
		new AlipayRequest(context, handler).getPayWaterList(page, 20, orderStatus, status, orderChannel);
	}
}
