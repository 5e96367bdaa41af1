/*
 * Sets up a truck list that refreshes on pull and loads more at the end, with all answers arriving
 * through CreateOrderHandler. A pull goes to CreateOrderRefreshListener, which resets pageIndex to
 * 0, and loading more goes to CreateOrderLoadMoreCallback. trucks and pageIndex are
 * package-visible so these helpers and the handler can share them. Three separate views open the
 * add-truck screen, and any return with request code 888 repeats the first load.
 */
package com.pritatec.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.common.view.RefreshCallback;
import com.pritatec.truck.adapter.TruckListAdapter;
import com.pritatec.truck.model.TruckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单: opened after a call to a cargo owner; lists my trucks, and a truck's button takes an order
 * for the cargo called (AppSession.calledCargo). Trucks can be added from here.
 */
public class CreateOrderActivity extends BaseActivity {

	CListView truckListView;
	View emptyView;
	List<TruckInfo> trucks = new ArrayList<TruckInfo>();
	TruckListAdapter truckAdapter;
	/** The next page of trucks to fetch, from 0. */
	int pageIndex = 0;

	Handler handler = new CreateOrderHandler(this);
	private RefreshCallback refreshCallback = new CreateOrderRefreshListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_order);

		truckListView = (CListView) findViewById(R.id.lv_list);
		emptyView = findViewById(R.id.layout_no_content);
		truckAdapter = new TruckListAdapter(context, trucks);
		truckListView.setAdapter(truckAdapter);
		truckListView.setCanRefresh(true);
		truckListView.setOnRefreshListener(refreshCallback);
		truckListView.setOnLoadListener(new CreateOrderLoadMoreCallback(this));
		truckListView.setOnItemClickListener(new TruckItemClickListener(this));
		findViewById(R.id.btn_add_truck).setOnClickListener(new OpenAddTruckButtonListener(this));
		findViewById(R.id.tv_add_truck).setOnClickListener(new OpenAddTruckTextListener(this));
		findViewById(R.id.btn_add_truck_bottom).setOnClickListener(new OpenAddTruckBottomListener(this));

		reload();
	}

	private void reload() {
		// The loading dialog is shown here only, so the first load and reloads show it but a pull
		// to refresh does not.
		LoadingUtil.show(context, "正在加载中...");
		// This goes through the same callback as a pull, so the first-page request is built in one
		// place.
		refreshCallback.onRefresh();
	}

	/**
	 * A truck added, or changed on its detail screen (request code 888), reloads the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so even a cancelled screen reloads the list.
		if (requestCode == 888) {
			reload();
		}
	}
}
