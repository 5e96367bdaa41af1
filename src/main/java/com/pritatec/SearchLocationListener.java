/*
 * Location callback for SearchFragment that, on the first valid GPS, network or offline fix, maps
 * the reported province and city to an AreaInfo and makes it the start place. It writes the place
 * text and code into the fragment, saves both to preferences under srcPlace and srcCode for the
 * next onCreateView, and stores the GPS value in AppConfig.currGPS.
 */
package com.pritatec;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.AreaLookup;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.frame.util.RegexUtils;

@SuppressWarnings("rawtypes")
public class SearchLocationListener implements BDLocationListener{
	final SearchFragment fragment;
	public SearchLocationListener(SearchFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		switch (location.getLocType()) {
		case BDLocation.TypeGpsLocation:
		case BDLocation.TypeNetWorkLocation:
		case BDLocation.TypeOffLineLocation:
			// Fill in the start place only once, from the first usable fix
			if(!fragment.locationResolved && LocationHelper.isValidLocation(location)){
				// The flag is set before the lookup, so a fix with no province, or an area without
				// a code, still ends all further attempts.
				fragment.locationResolved = true;
				if(!RegexUtils.isBlank(location.getProvince())){
					try {
						AreaInfo area = AreaLookup.findArea(location.getProvince(), location.getCity());
						if(!RegexUtils.isBlank(area.getCode())){
							fragment.startPlaceView.setText(location.getProvince()+area.getName());
							fragment.startCode = area.getCode();
							PrefUtil.putString(fragment.getActivity(), "srcPlace", location.getProvince()+area.getName());
							PrefUtil.putString(fragment.getActivity(), "srcCode", fragment.startCode);
							AppConfig.currGPS = LocationHelper.getGps(location);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
		
	}
}
