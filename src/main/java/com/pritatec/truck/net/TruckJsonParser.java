/*
 * Turns truck JSON from the server into TruckInfo objects for TruckRequest. parseTruckList reads
 * the truckInfoList array of an outer object and returns an empty list when a JSONException is
 * thrown. parseTruck maps the whole string to one TruckInfo and returns a default-constructed
 * TruckInfo on any exception.
 */
package com.pritatec.truck.net;

import com.pritatec.common.util.JsonUtil;
import com.pritatec.truck.model.TruckInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆JSON解析类
 */
public class TruckJsonParser {

	/**
	 * 解析车辆JSON得到车正信息对象ModelList
	 */
	public static List<TruckInfo> parseTruckList(String json) {
		List<TruckInfo> trucks;
		try {
			JSONObject jObj = new JSONObject(json);
			// The array is turned back into text because JsonUtil.parseList takes a JSON string. A
			// missing truckInfoList key throws JSONException, which leads to the empty list.
			trucks = JsonUtil.parseList(jObj.getJSONArray("truckInfoList").toString(), TruckInfo.class);

		} catch (JSONException e) {
			e.printStackTrace();
			trucks = new ArrayList<TruckInfo>();
		}
		return trucks;
	}

	/**
	 * 解析车辆JSON得到车正信息对象
	 */
	public static TruckInfo parseTruck(String json) {
		TruckInfo truck;
		try {
			truck = JsonUtil.parseObject(json, TruckInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			truck = new TruckInfo();
		}
		return truck;
	}

}
