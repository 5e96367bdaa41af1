/* Stand-in for the Baidu suggestion search's result: the Geocoder's matches as suggestions. */
package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult {
	private final List<SuggestionInfo> suggestions = new ArrayList<SuggestionInfo>();

	SuggestionResult(List<Address> found) {
		for (Address address : found) {
			SuggestionInfo info = new SuggestionInfo();
			info.key = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
			info.city = address.getLocality();
			info.district = address.getSubLocality();
			if (address.hasLatitude() && address.hasLongitude()) info.location = new LatLng(address.getLatitude(), address.getLongitude());
			if (info.key != null) suggestions.add(info);
		}
	}

	public List<SuggestionInfo> getAllSuggestions() {
		return suggestions;
	}

	public static class SuggestionInfo {
		public String key, city, district;
		/** The place's point; null when the Geocoder gave none. */
		public LatLng location;
	}
}
