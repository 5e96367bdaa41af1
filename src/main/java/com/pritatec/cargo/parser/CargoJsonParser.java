/*
 * Turns server JSON replies into CargoInfo objects through JsonUtil, reading the cargoInfoList
 * array for a list and the info string for a single cargo.
 */
package com.pritatec.cargo.parser;

import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CargoJsonParser {
	public static List<CargoInfo> parseCargoList(String str) {
		// On a JSONException, such as a missing cargoInfoList key, this empty list is returned.
		List<CargoInfo> cargoInfoList = new ArrayList<CargoInfo>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			cargoInfoList = JsonUtil.toList(
					jsonObject.getJSONArray("cargoInfoList").toString(),
					CargoInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cargoInfoList;
	}

	public static CargoInfo parseCargoInfo(String result) {
		// Any Exception is caught, so a bad reply yields this blank CargoInfo instead of an error.
		CargoInfo cargoInfo = new CargoInfo();
		try {
			JSONObject jsonObject = new JSONObject(result);
			cargoInfo = JsonUtil.toObject(jsonObject.getString("info"),
					CargoInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cargoInfo;
	}
}
