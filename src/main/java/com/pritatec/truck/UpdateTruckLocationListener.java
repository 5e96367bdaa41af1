/*
 * Receives location fixes for UpdateTruckActivity. A GPS, network or offline fix that passes
 * LocationHelper.isValid is stored on the activity. Its province, city and district are resolved
 * to an area whose code becomes addressCode. That code and the place text are saved under srcCode
 * and srcPlace, and AppSession gets the city and converted location.
 */
package com.pritatec.truck;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.AreaLookup;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;

public class UpdateTruckLocationListener implements BDLocationListener {

	final UpdateTruckActivity activity;


	public UpdateTruckLocationListener(UpdateTruckActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onReceiveLocation(BDLocation location) {
		// Other location types or invalid fixes keep the previous location and addressCode.
		switch (location.getLocType()) {
		case BDLocation.TypeGpsLocation:
		case BDLocation.TypeNetWorkLocation:
		case BDLocation.TypeOffLineLocation:

			if (LocationHelper.isValid(location)) {
				activity.location = location;
				AppSession.currentCity = location.getCity();
				AreaInfo areaInfo = AreaLookup.find(location.getProvince(),
						location.getCity(), location.getDistrict());
				activity.addressCode = areaInfo.getCode();
				PrefUtil.put(activity.context, "srcPlace", "" + location.getProvince() + areaInfo.getName());
				PrefUtil.put(activity.context, "srcCode", activity.addressCode);
				AppSession.locationInfo = LocationHelper
						.toInfo(activity.location);
			}
		default:
			break;
		}

	}

}
