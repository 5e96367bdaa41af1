package com.pritatec.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's cargo endpoints ("cargo/...") and the user's records that go with
 * them: the history (Store.records), favourites, saved searches, the calls left today and the
 * cargo owner's name. The cargo offers, which only shippers create, are seed.json's "cargos",
 * with the app's CargoInfo field names.
 */
class CargoApi {

	static void register(ApiServer server) {
		server.get("cargo/getRecommendCargoList", CargoApi::getRecommendCargoList);
		server.get("cargo/getSearchCargoListFromApp", CargoApi::getSearchCargoListFromApp);
		server.get("cargo/getCargoInfoByCargoId", CargoApi::getCargoInfoByCargoId);
		server.post("cargo/saveSearchCargoHistory", CargoApi::saveSearchCargoHistory);
		server.get("user/findCargoUserInfo", CargoApi::findCargoUserInfo);
		server.post("user/saveOperateRecord", CargoApi::saveOperateRecord);
		server.get("user/getOperateHistoryList", CargoApi::getOperateHistoryList);
		server.get("user/getQueryNumValidationByUser", CargoApi::getQueryNumValidationByUser);
		server.post("user/saveFavorite", CargoApi::saveFavorite);
		server.get("user/getFavoriteList", CargoApi::getFavoriteList);
		server.post("user/deleteFavorite", CargoApi::deleteFavorite);
	}

	/** The seeded cargo offer of cargoId, or null. */
	static JSONObject cargo(Store store, int cargoId) throws Exception {
		JSONArray cargos = store.seed.getJSONArray("cargos");
		for (int i = 0; i < cargos.length(); i++) {
			if (cargos.getJSONObject(i).getInt("cargoId") == cargoId) {
				return cargos.getJSONObject(i);
			}
		}
		return null;
	}

	/** The offer of the request's cargoId; fails when there is none. */
	private static JSONObject cargo(ApiServer.Call call) throws Exception {
		JSONObject cargo = cargo(call.store, call.intParam("cargoId", 0));
		if (cargo == null) {
			throw new ApiServer.Failure("货源不存在");
		}
		return cargo;
	}

	/** The logged-in user, or null for a guest. */
	private static JSONObject userOrNull(ApiServer.Call call) {
		try {
			return call.user();
		} catch (ApiServer.Failure e) {
			return null;
		}
	}

	/** A copy of the offer with favorited: whether the user (null: a guest) has it among the favourites. */
	private static JSONObject withFavorited(ApiServer.Call call, JSONObject cargo, JSONObject user) throws Exception {
		return new JSONObject(cargo.toString()).put("favorited", user != null
				&& favorite(call.store, user.getInt("userId"), 0, cargo.getInt("cargoId")) != null);
	}

	/** Whether a six-digit place code lies in one of the comma-joined codes asked, the area table's code prefixes (2 digits a province, 4 a city, 6 a county; "null" or blank: anywhere). */
	private static boolean inPlaces(String asked, int code) {
		if (asked == null || asked.isEmpty() || "null".equals(asked)) {
			return true;
		}
		for (String place : asked.split(",")) {
			if (!place.trim().isEmpty() && String.valueOf(code).startsWith(place.trim())) {
				return true;
			}
		}
		return false;
	}

	private static boolean any(String value) {
		return value == null || value.isEmpty() || "null".equals(value);
	}

	/**
	 * The open offers (cargoStatus 1) from srcPlaceCode to dstPlaceCode (a place matches the
	 * places inside it; dstPlaceCode may join several with commas), of cargoTruckTypeCode, of
	 * cargoTruckLength, with cargoAmount in the range "min-max" ("30-": 30 and over) and of
	 * cargoCategory ("null" or blank: any), newest first, size of them from startSize; as
	 * {"cargoInfoList": [...]}.
	 */
	static Object getSearchCargoListFromApp(ApiServer.Call call) throws Exception {
		JSONObject user = userOrNull(call);
		String type = call.param("cargoTruckTypeCode");
		String length = call.param("cargoTruckLength");
		String amount = call.param("cargoAmount");
		String category = call.param("cargoCategory");
		JSONArray cargos = call.store.seed.getJSONArray("cargos");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < cargos.length(); i++) {
			JSONObject cargo = cargos.getJSONObject(i);
			if (cargo.optInt("cargoStatus") == 1 && inPlaces(call.param("srcPlaceCode"), cargo.getInt("cargoSrcCode"))
					&& inPlaces(call.param("dstPlaceCode"), cargo.getInt("cargoDstCode"))
					&& (any(type) || type.equals(String.valueOf(cargo.optInt("cargoTruckTypeCode"))))
					&& (any(length) || length.equals(cargo.optString("cargoTruckLength")))
					&& (any(category) || category.equals(cargo.optString("cargoCategory")))
					&& (any(amount) || inRange(amount, cargo.optString("cargoAmount")))) {
				found.add(cargo);
			}
		}
		found.sort((a, b) -> b.optString("cargoResendTime").compareTo(a.optString("cargoResendTime")));
		int from = call.intParam("startSize", 0);
		JSONArray page = new JSONArray();
		for (int i = from; i < found.size() && i < from + call.intParam("size", 20); i++) {
			page.put(withFavorited(call, found.get(i), user));
		}
		return new JSONObject().put("cargoInfoList", page);
	}

	/** Whether an amount lies in "min-max" (min included, max not; no max: no bound). */
	private static boolean inRange(String range, String amount) {
		if (amount.isEmpty()) {
			return false;
		}
		String[] bounds = range.split("-", -1);
		double value = Double.parseDouble(amount);
		return value >= Double.parseDouble(bounds[0]) && (bounds[1].isEmpty() || value < Double.parseDouble(bounds[1]));
	}

	/**
	 * The offer of cargoId as {"info": {...}}; a logged-in viewer (userId) gets it in the history
	 * as viewed (operateType 0).
	 */
	static Object getCargoInfoByCargoId(ApiServer.Call call) throws Exception {
		JSONObject cargo = cargo(call);
		JSONObject user = userOrNull(call);
		if (user != null && String.valueOf(user.getInt("userId")).equals(call.param("userId"))) {
			addRecord(call.store, user.getInt("userId"), 0, cargo.getInt("cargoId"), 0, title(cargo));
		}
		return new JSONObject().put("info", withFavorited(call, cargo, user));
	}

	/** Keeps the logged-in user's search (the search's parameters, with the time). */
	static Object saveSearchCargoHistory(ApiServer.Call call) throws Exception {
		JSONObject search = new JSONObject().put("userId", call.user().getInt("userId")).put("searchTime", call.store.now());
		for (String name : new String[] { "srcPlaceCode", "dstPlaceCode", "cargoCategory", "cargoTruckTypeCode",
				"cargoTruckLength", "cargoAmount" }) {
			search.put(name, call.param(name));
		}
		call.store.searches.add(search);
		return null;
	}

	/** The cargo owner of userId as the offers name it: companyName, userName (the contact). */
	static Object findCargoUserInfo(ApiServer.Call call) throws Exception {
		call.user();
		JSONArray cargos = call.store.seed.getJSONArray("cargos");
		for (int i = 0; i < cargos.length(); i++) {
			JSONObject cargo = cargos.getJSONObject(i);
			if (cargo.optInt("userId") == call.intParam("userId", 0)) {
				return new JSONObject().put("userId", cargo.getInt("userId")).put("companyName", cargo.optString("cargoCompanyName"))
						.put("userName", cargo.optString("cargoContactPerson"));
			}
		}
		throw new ApiServer.Failure("货主不存在");
	}

	/** "from → to category" of an offer. */
	private static String title(JSONObject cargo) {
		return cargo.optString("cargoSrcPlace") + " → " + cargo.optString("cargoDstPlace") + " " + cargo.optString("cargoCategory");
	}

	private static void addRecord(Store store, int userId, int objectType, int objectId, int operateType, String title) throws Exception {
		store.records.add(new JSONObject().put("historyId", store.nextId("history")).put("userId", userId)
				.put("objectType", objectType).put("objectId", objectId).put("operateType", operateType)
				.put("title", title).put("operateTime", store.now()));
	}

	/**
	 * Keeps what the logged-in user did (operateType 1 电话, 6 搜索, 7 服务, 8 违章, 9 娱乐...) with
	 * objectType/objectId, titled; an untitled cargo (objectType 0) is titled by its route.
	 */
	static Object saveOperateRecord(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		int objectType = call.intParam("objectType", 0);
		int objectId = call.intParam("objectId", 0);
		String title = call.param("title") == null ? "" : call.param("title");
		JSONObject cargo = objectType == 0 && title.isEmpty() ? cargo(call.store, objectId) : null;
		if (cargo != null) {
			title = title(cargo);
		}
		addRecord(call.store, userId, objectType, objectId, call.intParam("operateType", 0), title);
		return null;
	}

	/** A page (pageIndex from 1, pageSize) of the given items, newest (last kept) first. */
	private static JSONArray newestPage(ApiServer.Call call, List<JSONObject> items) {
		int size = call.intParam("pageSize", 20);
		int from = Math.max(call.intParam("pageIndex", 1) - 1, 0) * size;
		JSONArray page = new JSONArray();
		for (int i = items.size() - 1 - from; i >= 0 && i > items.size() - 1 - from - size; i--) {
			page.put(items.get(i));
		}
		return page;
	}

	/**
	 * The logged-in user's history of operateType (-1: all the kinds a history shows, 0 详情, 1 电话,
	 * 2 收藏, 7 服务, 8 违章, 9 娱乐; a search, 6, is kept for statistics only), paged.
	 */
	static Object getOperateHistoryList(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		int operateType = call.intParam("operateType", -1);
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject record : call.store.records) {
			int kind = record.getInt("operateType");
			if (record.getInt("userId") == userId && (operateType == -1 ? kind != 6 : kind == operateType)) {
				mine.add(record);
			}
		}
		return newestPage(call, mine);
	}

	/**
	 * The calls a user not verified may still make today: the seed's dailyCallLimit less the
	 * calls (operateType 1) recorded today, as a digit string.
	 */
	static Object getQueryNumValidationByUser(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		int left = call.store.seed.getInt("dailyCallLimit");
		for (JSONObject record : call.store.records) {
			if (record.getInt("userId") == userId && record.getInt("operateType") == 1
					&& record.getString("operateTime").startsWith(call.store.today())) {
				left--;
			}
		}
		return String.valueOf(Math.max(left, 0));
	}

	private static JSONObject favorite(Store store, int userId, int objectType, int objectId) throws Exception {
		for (JSONObject favorite : store.favorites) {
			if (favorite.getInt("userId") == userId && favorite.getInt("objectType") == objectType
					&& favorite.getInt("objectId") == objectId) {
				return favorite;
			}
		}
		return null;
	}

	/** Favourites a cargo offer (objectType 0, objectId) for the logged-in user, once; kept in the history too. */
	static Object saveFavorite(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		int objectId = call.intParam("objectId", 0);
		JSONObject cargo = cargo(call.store, objectId);
		if (call.intParam("objectType", 0) != 0 || cargo == null) {
			throw new ApiServer.Failure("货源不存在");
		}
		if (favorite(call.store, userId, 0, objectId) != null) {
			throw new ApiServer.Failure("您已经收藏了此货源");
		}
		call.store.favorites.add(new JSONObject().put("favoriteId", call.store.nextId("favorite")).put("userId", userId)
				.put("objectType", 0).put("objectId", objectId).put("favoriteTitle", title(cargo))
				.put("insertTime", call.store.now()));
		addRecord(call.store, userId, 0, objectId, 2, title(cargo));
		call.message = "收藏成功";
		return null;
	}

	/** The logged-in user's favourites, newest first, paged. */
	static Object getFavoriteList(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject favorite : call.store.favorites) {
			if (favorite.getInt("userId") == userId) {
				mine.add(favorite);
			}
		}
		return newestPage(call, mine);
	}

	/** Takes objectType/objectId out of the logged-in user's favourites. */
	static Object deleteFavorite(ApiServer.Call call) throws Exception {
		JSONObject favorite = favorite(call.store, call.user().getInt("userId"), call.intParam("objectType", 0),
				call.intParam("objectId", 0));
		if (favorite == null) {
			throw new ApiServer.Failure("收藏不存在");
		}
		call.store.favorites.remove(favorite);
		call.message = "删除成功";
		return null;
	}

	/**
	 * The cargo offers recommended to the logged-in trucker: the open ones (cargoStatus 1) that lie
	 * on one of the trucker's often-run routes (Store.routes), newest (cargoResendTime) first, page
	 * pageIndex (from 1) of pageSize, with the app's CargoRecommend field names: cargoId,
	 * recommendTitle "from → to", recommendMsg (goods, truck wanted, price), recommendTime and
	 * truckerUserId.
	 */
	static Object getRecommendCargoList(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		int size = call.intParam("pageSize", 20);
		int from = Math.max(call.intParam("pageIndex", 1) - 1, 0) * size;
		JSONArray cargos = call.store.seed.getJSONArray("cargos");
		List<JSONObject> open = new ArrayList<JSONObject>();
		for (int i = 0; i < cargos.length(); i++) {
			JSONObject cargo = cargos.getJSONObject(i);
			for (JSONObject route : call.store.routes) {
				if (cargo.optInt("cargoStatus") == 1 && route.getInt("userId") == userId
						&& within(route.getInt("cargoSrcCode"), cargo.getInt("cargoSrcCode"))
						&& within(route.getInt("cargoDstCode"), cargo.getInt("cargoDstCode"))) {
					open.add(cargo);
					break;
				}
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

	/**
	 * Whether a six-digit place code lies in a route's place, widened by the place's trailing zeros
	 * as the app's CargoDao widens it (330000 the province, 330100 the city, 330106 the county).
	 */
	private static boolean within(int place, int code) {
		int span = place % 10000 == 0 ? 10000 : place % 100 == 0 ? 100 : 1;
		return code >= place && code < place + span;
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
