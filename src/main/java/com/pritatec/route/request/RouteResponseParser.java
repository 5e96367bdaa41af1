/*
 * Turns the data string of a route-list response into TruckerRouteInfo objects by reading its
 * truckerRouteInfoList array; a blank string or any JSON error yields an empty list instead of an
 * exception.
 */
package com.pritatec.route.request;

import com.pritatec.common.util.JsonUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.route.model.TruckerRouteInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteResponseParser {

	/**
	 * 解析返回的路线
	 */
	public static List<TruckerRouteInfo> parseRoutes(String result) {
		List<TruckerRouteInfo> routes;
		if (RegexUtils.isBlank(result)) {
			routes = new ArrayList<TruckerRouteInfo>();
		} else {
			try {
				JSONObject json = new JSONObject(result);
				JSONArray array = json.getJSONArray("truckerRouteInfoList");
				// The array is turned back into text because JsonUtil.parseArray takes a string.
				routes = JsonUtil.parseArray(array.toString(), TruckerRouteInfo.class);
			} catch (JSONException e) {
				e.printStackTrace();
				routes = new ArrayList<TruckerRouteInfo>();
			}
		}
		return routes;
	}
}
