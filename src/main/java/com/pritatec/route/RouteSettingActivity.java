/*
 * Fetches the routes through RouteApi on create and again after a route is added. The replies go
 * to RouteSettingHandler, which updates the shared routes list and calls bindRoutes to redraw. The
 * recommendation checkbox sends enable or disable for all routes, according to its new state.
 * Deletes start from RouteSettingAdapter, built with this activity, and cache clearing runs in
 * ClearCacheListener. Adding a route starts RouteAddActivity with request code 1.
 */
package com.pritatec.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.cargo.dao.CargoDao;
import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.route.model.TruckerRouteInfo;
import com.pritatec.route.request.RouteApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 常跑路线设置: the user's routes from the server, each deletable after a confirm; adding a route;
 * route recommendations on or off; clearing the local cargo store after a confirm.
 */
public class RouteSettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared with the handler, which clears and refills it in place.
	 */
	List<TruckerRouteInfo> routes = new ArrayList<TruckerRouteInfo>();
	Handler handler = new RouteSettingHandler(this);
	/** Created by ClearCacheListener on first use. */
	CargoDao cargoDao;
	/** The row whose delete was confirmed last; the handler removes it when the server agrees. */
	int selectedPosition;
	private RouteSettingAdapter adapter;
	private CheckBox recommendBox;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_setting);
		ListView listView = (ListView) findViewById(R.id.lv_list);
		adapter = new RouteSettingAdapter(this);
		listView.setAdapter(adapter);
		emptyText = (TextView) findViewById(R.id.tv_no_content);
		recommendBox = (CheckBox) findViewById(R.id.cb_recommend);
		recommendBox.setOnClickListener(this);
		findViewById(R.id.btn_add).setOnClickListener(this);
		findViewById(R.id.btn_clear).setOnClickListener(this);
		loadRoutes();
	}

	/**
	 * Used on create and after an add; the loading indicator it shows is dismissed by the handler.
	 */
	final void loadRoutes() {
		LoadingUtil.show(context);
		new RouteApi(context, handler).fetchRoutes();
	}

	/**
	 * Redraws the list, the empty text and the switch, which is on when any route has
	 * recommendations on (userStatus 1).
	 */
	final void bindRoutes() {
		adapter.notifyDataSetChanged();
		emptyText.setVisibility(routes.size() == 0 ? View.VISIBLE : View.GONE);
		// Starts off, so an empty list unchecks the box; for example, routes with userStatus 0,
		// null and 1 turn it on.
		boolean on = false;
		for (TruckerRouteInfo route : routes) {
			// The null check comes first, because comparing a null boxed status with 1 would unbox
			// it.
			if (route.getUserStatus() != null && route.getUserStatus() == 1) {
				on = true;
			}
		}
		recommendBox.setChecked(on);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A route added reloads the list.
		if (resultCode == Activity.RESULT_OK) {
			// Any RESULT_OK reloads, whatever the request code; RouteAddActivity is the only
			// screen started for a result here.
			loadRoutes();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			startActivityForResult(new Intent(context, RouteAddActivity.class), 1);
			break;
		case R.id.btn_clear:
			DialogUtil.showConfirm(context, "清空", "是否确定清空本地货源？", new ClearCacheListener(this));
			break;
		case R.id.cb_recommend:
			LoadingUtil.show(context);
			// A CheckBox toggles before its click listener runs, so isChecked already holds the
			// state the user asked for.
			if (recommendBox.isChecked()) {
				new RouteApi(context, handler).enableRoutes();
			} else {
				new RouteApi(context, handler).disableRoutes();
			}
			break;
		}
	}
}
