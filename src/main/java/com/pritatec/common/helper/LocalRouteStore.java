/*
 * Passes fetched routes to RouteDao.saveRoutes under AppSession.userId, so the local table ends up
 * holding exactly this list for that user.
 */
package com.pritatec.common.helper;

import com.pritatec.common.dao.RouteDao;
import com.pritatec.frame.app.AppSession;
import com.pritatec.route.model.TruckerRouteInfo;

import java.util.List;

/**
 * Keeps the often-run routes fetched from the server (truck/getTruckerRoutes) in the local store,
 * where the route tab and its route chooser read them (RouteDao.getRoutes).
 */
public class LocalRouteStore {

	/**
	 * The fetched routes of the logged-in user replace the ones stored for that user.
	 */
	public void setData(List<TruckerRouteInfo> routes) {
		// userId is read at call time, so the routes go to whoever is logged in then; a failure is
		// only logged inside RouteDao.
		new RouteDao().saveRoutes(AppSession.userId, routes);
	}
}
