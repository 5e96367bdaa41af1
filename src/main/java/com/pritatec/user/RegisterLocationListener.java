/*
 * Location callback for the register screen that copies a usable position fix into the shared
 * AppSession.currentLocation.
 */
package com.pritatec.user;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.frame.app.AppSession;

/**
 * 注册定位监听器
 */
public class RegisterLocationListener implements BDLocationListener {
	
    final RegisterActivity activity;

    public RegisterLocationListener( RegisterActivity activity ){
    	this.activity = activity;
    }
    
    @Override
    public void onReceiveLocation(BDLocation location) {
    	// A fix replaces the stored location only if it is a GPS, network or offline type and
    	// LocationHelper.isValid accepts it. Any other type, or a rejected fix, leaves the
    	// previous value in place.
    	switch (location.getLocType()) {
    	case BDLocation.TypeGpsLocation:
        case BDLocation.TypeNetWorkLocation:
        case BDLocation.TypeOffLineLocation:
            if (LocationHelper.isValid(location)) {
            	AppSession.currentLocation = LocationHelper.extract(location);
            }
            break;
        default:
        	break;
        }
    }
}
