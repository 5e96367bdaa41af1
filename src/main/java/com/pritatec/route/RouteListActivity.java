/*
 * Shows a loading indicator and fetches the routes once, in onCreate. RouteListHandler appends the
 * reply to the shared routes list, stores it locally, and refreshes the adapter and the empty
 * text. The list, adapter and empty text are package-visible for that handler.
 */
package com.pritatec.route;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.route.adapter.RouteInfoAdapter;
import com.pritatec.route.model.TruckerRouteInfo;
import com.pritatec.route.request.RouteApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 常跑路线: the user's routes as the server has them, origin and destination per row.
 */
public class RouteListActivity extends BaseActivity {

	/**
	 * The same list instance is given to the adapter, so the handler fills it in place.
	 */
	List<TruckerRouteInfo> routes = new ArrayList<TruckerRouteInfo>();
	RouteInfoAdapter adapter;
	TextView emptyText;
	Handler handler = new RouteListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_list);
		adapter = new RouteInfoAdapter(routes, context);
		((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
		emptyText = (TextView) findViewById(R.id.tv_no_content);
		LoadingUtil.show(context);
		new RouteApi(context, handler).fetchRoutes();
	}
}
