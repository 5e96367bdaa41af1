/*
 * Each call only appends the type and the server time to the user's useRecords and answers no
 * data.
 */
package com.pritatec.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the backend's record of the app's use (CallRecordRequest.sendRequest(int)).
 */
class StartApi {

	static void register(ApiServer server) {
		server.post("user/saveUseRecord", StartApi::saveUseRecord);
	}

	/** The logged-in user opened (type 1) or left (type 2) the app: kept in the user's useRecords. */
	static Object saveUseRecord(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		JSONArray records = user.optJSONArray("useRecords");
		if (records == null) user.put("useRecords", records = new JSONArray());
		records.put(new JSONObject().put("type", call.intParam("type", 0)).put("time", call.store.now()));
		return null;
	}
}
