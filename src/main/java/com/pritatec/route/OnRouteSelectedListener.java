/*
 * Called once per tap, before the popup closes; route is the entry at that position, which for 0
 * is the placeholder with codes 0/0.
 */
package com.pritatec.route;

import com.pritatec.route.model.TruckerRouteInfo;

/**
 * Receives the route picked in RoutePopupWindow; position 0 is the "所有路线" entry.
 */
public interface OnRouteSelectedListener {
	public void onRouteSelected(int position, TruckerRouteInfo route);
}
