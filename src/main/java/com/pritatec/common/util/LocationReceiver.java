/*
 * Handles each Baidu location fix and keeps valid ones as LocationHelper.lastLocation. When a user
 * token is stored, it uploads the position and formatted address through CallRecordRequest at most
 * once every 30 minutes.
 */
package com.pritatec.common.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.frame.util.RegexUtils;

class LocationReceiver implements BDLocationListener
{
	final LocationHelper owner;

	LocationReceiver(LocationHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void onReceiveLocation(BDLocation location)
	{
		// Only network, GPS and offline fixes are used; any other location type is dropped without
		// changing state.
		switch (location.getLocType())
		{
		case BDLocation.TypeNetWorkLocation:
		case BDLocation.TypeGpsLocation:
		case BDLocation.TypeOffLineLocation:
			if (!LocationHelper.isValidLocation(location) || this.owner.isRemoteProcess())
				return;
			LocationHelper.lastLocation = location; // this location is good.
			// A user counts as logged in when the stored "access_token" preference is non-blank.
			boolean userLogged = !RegexUtils.isBlank(PrefUtil.getString(
					LocationHelper.appContext, "access_token", ""));
			if (!userLogged)
			{
				LogUtil.log("devlog", "用户未登录,算了吧,撤.......");
				return;
			}

			long elapsed = System.currentTimeMillis() - LocationHelper.lastLocateTime;
			// 30 * 60 * 1000 = 1,800,000 ms. The stamp is updated before sending, so the next
			// upload waits 30 minutes even if this one fails. The reply goes to the helper's
			// LocationHandler.
			if (elapsed > 30 * 60 * 1000)
			{
				LogUtil.log("devlog", "我要开始定位了");
				LocationHelper.lastLocateTime = System.currentTimeMillis();
				AppSession.currentAddress = LocationHelper.formatAddress(location);
				// uploading
				new CallRecordRequest(LocationHelper.appContext,
						this.owner.handler).send(
								location.getLatitude(), location.getLongitude(),AppSession.currentAddress);
			}
		}
	}
}
