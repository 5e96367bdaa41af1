package com.pritatec.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's cargo endpoints ("cargo/..."). The cargo offers, which only shippers
 * create, are seed.json's "cargos", with the app's CargoInfo field names.
 */
class CargoApi {

	static void register(ApiServer server) {
		server.get("cargo/getRecommendCargoList", CargoApi::getRecommendCargoList);
	}

	/**
	 * The cargo offers recommended to the logged-in trucker: the open ones (cargoStatus 1), newest
	 * (cargoResendTime) first, page pageIndex (from 1) of pageSize, with the app's CargoRecommend
	 * field names: cargoId, recommendTitle "from → to", recommendMsg (goods, truck wanted, price),
	 * recommendTime and truckerUserId.
	 */
	static Object getRecommendCargoList(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		int size = call.intParam("pageSize", 20);
		int from = Math.max(call.intParam("pageIndex", 1) - 1, 0) * size;
		JSONArray cargos = call.store.seed.getJSONArray("cargos");
		List<JSONObject> open = new ArrayList<JSONObject>();
		for (int i = 0; i < cargos.length(); i++) {
			if (cargos.getJSONObject(i).optInt("cargoStatus") == 1) {
				open.add(cargos.getJSONObject(i));
			}
		}
		open.sort((a, b) -> b.optString("cargoResendTime").compareTo(a.optString("cargoResendTime")));
		JSONArray page = new JSONArray();
		for (int i = from; i < open.size() && i < from + size; i++) {
			JSONObject cargo = open.get(i);
			page.put(new JSONObject().put("cargoId", cargo.getInt("cargoId"))
					.put("recommendTitle", cargo.getString("cargoSrcPlace") + " → " + cargo.getString("cargoDstPlace"))
					.put("recommendMsg", describe(cargo)).put("recommendTime", cargo.getString("cargoResendTime"))
					.put("truckerUserId", userId));
		}
		return page;
	}

	/** E.g. "钢材 32吨，求13米高栏车1辆，运价面议"; length "23" is 23 metres and over. */
	private static String describe(JSONObject cargo) {
		String length = cargo.optString("cargoTruckLength");
		String unit = cargo.optString("cargoUnitName");
		String price = cargo.optString("cargoUnitPrice");
		return cargo.optString("cargoCategory") + " " + cargo.optString("cargoAmount") + unit + "，求"
				+ length + ("23".equals(length) ? "米以上" : "米") + cargo.optString("cargoTruckType")
				+ cargo.optInt("cargoTruckNum", 1) + "辆，运价" + (price.isEmpty() ? "面议" : price + "元/" + unit);
	}
}
