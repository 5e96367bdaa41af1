/*
 * Builds its list once, at construction: a placeholder entry first, then the routes RouteDao
 * returns for AppSession.userId. They are shown through RouteInfoAdapter in a ListView as wide as
 * the screen. show drops the popup below an anchor view. A tap reports the position and entry to
 * the listener, if one is set, and always dismisses. Routes saved after construction appear only
 * in a new popup.
 */
package com.pritatec.route;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pritatec.common.dao.RouteDao;
import com.pritatec.frame.app.AppSession;
import com.pritatec.route.adapter.RouteInfoAdapter;
import com.pritatec.route.model.TruckerRouteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 常跑路线选择: drops down the logged-in user's routes from the local store, after a first entry
 * "所有路线" with the codes 0/0. A tap hands the position and route to the listener, then closes.
 */
public class RoutePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	/**
	 * Positions in this list equal positions in the ListView, which lets onItemClick index it
	 * directly.
	 */
	private List<TruckerRouteInfo> routes = new ArrayList<TruckerRouteInfo>();
	private OnRouteSelectedListener listener;

	public RoutePopupWindow(Context context) {
		super(context);
		// The placeholder has codes 0/0, so a listener can tell it from stored routes by its codes
		// as well as by position 0.
		TruckerRouteInfo all = new TruckerRouteInfo();
		all.setCargoSrcPlace("所有路线");
		all.setCargoSrcCode(0);
		all.setCargoDstCode(0);
		routes.add(all);
		List<TruckerRouteInfo> stored = new RouteDao().getRoutes(AppSession.userId);
		// A null result from the store leaves only the placeholder.
		if (stored != null) {
			routes.addAll(stored);
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new RouteInfoAdapter(routes, context));
		listView.setOnItemClickListener(this);
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so back presses and outside taps reach the popup instead of the screen below.
		setFocusable(true);
		// Outside touches close the popup only when it has a background.
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setOutsideTouchable(true);
	}

	public void setOnRouteSelectedListener(OnRouteSelectedListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			// The listener runs before dismiss; with no listener set, a tap only closes the popup.
			listener.onRouteSelected(position, routes.get(position));
		}
		dismiss();
	}
}
