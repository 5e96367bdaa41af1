/*
 * Takes fixes from the shared LocationHelper; an invalid fix is skipped and the listener stays
 * registered for the next one.
 */
package com.pritatec.frame.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.frame.app.AppSession;

/**
 * Takes the first good fix of a timer round: it is kept on the service and, for a logged-in user,
 * uploaded with its address. The listener then leaves, so each round uploads once.
 */
class ServiceLocationListener implements BDLocationListener {

	final PritatecService service;

	ServiceLocationListener(PritatecService service) {
		this.service = service;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (!LocationHelper.isValidLocation(location)) {
			return;
		}
		// Removed before anything else, so later fixes of the same round reach neither the service
		// fields nor the upload.
		LocationHelper.getInstance().removeListener(this);
		service.lastLatitude = location.getLatitude();
		service.lastLongitude = location.getLongitude();
		// When logged out the fix is still kept on the service, but nothing is sent.
		if (AppSession.isLoggedIn()) {
			new CallRecordRequest(service, service.handler).send(service.lastLatitude,
					service.lastLongitude, LocationHelper.formatAddress(location));
		}
	}
}
