package com.pritatec.server;

import org.json.JSONObject;

/**
 * Stands in for the backend's user endpoints (UserRequest's paths "user/...").
 */
class UserApi {

	static void register(ApiServer server) {
		server.post("user/checkIn", UserApi::checkIn);
		server.post("user/saveLoginRecord", UserApi::saveLoginRecord);
		server.post("user/saveUserLocation", UserApi::saveUserLocation);
	}

	/**
	 * Daily check-in of the logged-in user: the first of a day adds the seed's checkInPoints to the
	 * user's points and answers them with received=false; a later one answers received=true, 0
	 * points.
	 */
	static Object checkIn(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		String today = call.store.today();
		boolean received = today.equals(user.optString("lastCheckIn"));
		int points = received ? 0 : call.store.seed.getInt("checkInPoints");
		user.put("lastCheckIn", today).put("points", user.optInt("points") + points);
		return new JSONObject().put("code", 0).put("received", received).put("points", points);
	}

	/** The logged-in user's session was restored: the time of that login is kept. */
	static Object saveLoginRecord(ApiServer.Call call) throws Exception {
		call.user().put("lastLoginTime", call.store.now());
		return null;
	}

	/** The logged-in user's place: latitude, longitude and address, kept against the user. */
	static Object saveUserLocation(ApiServer.Call call) throws Exception {
		call.user().put("location", new JSONObject().put("lat", Double.parseDouble(call.param("lat")))
				.put("lng", Double.parseDouble(call.param("lng"))).put("address", call.param("address"))
				.put("time", call.store.now()));
		return null;
	}
}
