/*
 * Loads the logged-in user's routes from routeService and sends them to the fragment's handler as
 * message 1. onResume posts it to that handler, so it runs on the handler's thread.
 */
package com.pritatec;

import android.os.Message;

import com.pritatec.frame.app.AppSession;
import com.pritatec.route.model.TruckerRouteInfo;

import java.util.List;

class RouteListLoadTask implements Runnable{

	final OftenRouteFragment fragment;
	
	RouteListLoadTask(OftenRouteFragment oftenRouteFragment){
		fragment = oftenRouteFragment;
	}
	
	@Override
	public void run() {
		List<TruckerRouteInfo> routes = fragment.routeService.getRoutes(AppSession.userId);
		Message message = new Message();
		message.obj=routes;
		message.what = 1;
		fragment.handler.sendMessage(message);
	}

}
