package com.pritatec.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's truck endpoints ("truck/..."): the logged-in trucker's trucks
 * (Store.trucks, with the app's TruckInfo field names plus userId) and often-run routes
 * (Store.routes, with the app's TruckerRouteInfo field names), and the empty-truck notices
 * (Store.emptyTrucks). Place names come from areas.txt, the app's area table by code.
 */
class TruckApi {

	private static final String AREAS = "com/pritatec/server/areas.txt";
	/** Truck type names by code, as seed.json's cargos use them. */
	private static final String[] TYPES = { null, "厢式车", "平板车", "高栏车", "冷藏车" };
	private static Map<String, String> areas;

	static void register(ApiServer server) {
		server.get("truck/getMyTruckList", TruckApi::getMyTruckList);
		server.get("truck/getTruckInfoById", TruckApi::getTruckInfoById);
		server.post("truck/addTruckInfo", TruckApi::addTruckInfo);
		server.post("truck/updateTruckInfo", TruckApi::updateTruckInfo);
		server.post("truck/updateTruckInfoStatus", TruckApi::updateTruckInfoStatus);
		server.post("truck/markUnusedTruckInfo", TruckApi::markUnusedTruckInfo);
		server.post("truck/deleteMyTruckById", TruckApi::deleteMyTruckById);
		server.get("truck/getTruckerRoutes", TruckApi::getTruckerRoutes);
		server.post("truck/addTruckerRoute", TruckApi::addTruckerRoute);
		server.post("truck/deleteTruckerRoute/{id}", TruckApi::deleteTruckerRoute);
		server.post("truck/enableTruckerRoutes", call -> setRecommend(call, 1));
		server.post("truck/disableTruckerRoutes", call -> setRecommend(call, 0));
	}

	/**
	 * The user's trucks, newest first, filtered by truckStatus and truckValidationStatus (a value
	 * below 0 is no filter); offset is the page index (from 0) of pageSize trucks.
	 */
	static Object getMyTruckList(ApiServer.Call call) throws Exception {
		int status = call.intParam("truckStatus", -1);
		int validation = call.intParam("truckValidationStatus", -1);
		int size = call.intParam("pageSize", 20);
		int from = call.intParam("offset", 0) * size;
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject truck : mine(call.store.trucks, call.user())) {
			if ((status < 0 || truck.getInt("truckStatus") == status)
					&& (validation < 0 || truck.getInt("truckValidationStatus") == validation)) {
				found.add(0, truck);
			}
		}
		JSONArray page = new JSONArray();
		for (int i = from; i < found.size() && i < from + size; i++) {
			page.put(found.get(i));
		}
		return new JSONObject().put("truckInfoList", page);
	}

	static Object getTruckInfoById(ApiServer.Call call) throws Exception {
		return truck(call, "truckId");
	}

	/**
	 * A new truck of the user, under review (validation 0): plate truckidNum (not yet among the
	 * user's), truckTypeCode, truckLoad, truckLength, truckstatus, the flows, the place and the
	 * photos.
	 */
	static Object addTruckInfo(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		String plate = call.param("truckidNum");
		if (plate == null || plate.trim().isEmpty()) {
			throw new ApiServer.Failure("请填写车牌号");
		}
		for (JSONObject truck : mine(call.store.trucks, user)) {
			if (plate.equalsIgnoreCase(truck.getString("truckPlateNumber"))) {
				throw new ApiServer.Failure("该车辆已添加");
			}
		}
		JSONObject truck = new JSONObject().put("truckId", call.store.nextId("truck")).put("userId", user.getInt("userId"))
				.put("truckPlateNumber", plate.toUpperCase()).put("truckStatus", call.intParam("truckstatus", 3))
				.put("truckValidationStatus", 0).put("insertTime", call.store.now());
		fill(call, truck);
		call.store.trucks.add(truck);
		call.message = "添加成功";
		return null;
	}

	/** Changes the truck truckid as addTruckInfo sets it; a new photo puts it under review again. */
	static Object updateTruckInfo(ApiServer.Call call) throws Exception {
		fill(call, truck(call, "truckid"));
		call.message = "修改成功";
		return null;
	}

	/** Truck truckid becomes idle (truckStatus 3) or in use (4). */
	static Object updateTruckInfoStatus(ApiServer.Call call) throws Exception {
		int status = call.intParam("truckStatus", 0);
		if (status != 3 && status != 4) {
			throw new ApiServer.Failure("车辆状态不正确");
		}
		truck(call, "truckid").put("truckStatus", status);
		call.message = status == 3 ? "车辆已闲置" : "车辆已投入使用";
		return null;
	}

	/**
	 * An empty-truck notice for truck truckid: the truck becomes idle, with the flows sent and, when
	 * currentCityCode names an area, that place; the notice is kept in Store.emptyTrucks.
	 */
	static Object markUnusedTruckInfo(ApiServer.Call call) throws Exception {
		JSONObject truck = truck(call, "truckid");
		truck.put("truckStatus", 3);
		flows(call, truck);
		String place = areaName(call.param("currentCityCode"));
		if (place != null) {
			truck.put("currentAddrCode", call.param("currentCityCode")).put("currentAddrTxt", place);
		}
		call.store.emptyTrucks.add(new JSONObject().put("truckId", truck.getInt("truckId")).put("userId", truck.getInt("userId"))
				.put("truckPlateNumber", truck.getString("truckPlateNumber")).put("currentAddrTxt", truck.optString("currentAddrTxt"))
				.put("currentAddrCode", truck.optString("currentAddrCode")).put("expectAddrTxtAll", call.param("expectAddrTxtAll"))
				.put("expectAddrCodeAll", call.param("expectAddrCodeAll")).put("time", call.store.now()));
		call.message = "空车发布成功";
		return null;
	}

	static Object deleteMyTruckById(ApiServer.Call call) throws Exception {
		call.store.trucks.remove(truck(call, "truckId"));
		call.message = "删除成功";
		return null;
	}

	static Object getTruckerRoutes(ApiServer.Call call) throws Exception {
		return new JSONObject().put("truckerRouteInfoList", new JSONArray(mine(call.store.routes, call.user())));
	}

	/**
	 * A new route of the user from srcPlaceCode to dstPlaceCode (area codes, e.g. 410100), with the
	 * user's recommendation setting (on unless turned off).
	 */
	static Object addTruckerRoute(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		String src = call.param("srcPlaceCode"), dst = call.param("dstPlaceCode");
		String srcName = areaName(src), dstName = areaName(dst);
		if (srcName == null || dstName == null) {
			throw new ApiServer.Failure("请选择出发地和目的地");
		}
		if (src.equals(dst)) {
			throw new ApiServer.Failure("出发地和目的地不能相同");
		}
		for (JSONObject route : mine(call.store.routes, user)) {
			if (route.getInt("cargoSrcCode") == Integer.parseInt(src) && route.getInt("cargoDstCode") == Integer.parseInt(dst)) {
				throw new ApiServer.Failure("该路线已添加");
			}
		}
		call.store.routes.add(new JSONObject().put("id", call.store.nextId("route")).put("userId", user.getInt("userId"))
				.put("cargoSrcCode", Integer.parseInt(src)).put("cargoSrcPlace", srcName).put("cargoDstCode", Integer.parseInt(dst))
				.put("cargoDstPlace", dstName).put("userStatus", user.optInt("routeRecommend", 1)).put("recommendCount", 0)
				.put("updateTime", call.store.now()));
		call.message = "添加成功";
		return null;
	}

	/** Deletes the user's route whose id is the path's last segment. */
	static Object deleteTruckerRoute(ApiServer.Call call) throws Exception {
		for (JSONObject route : mine(call.store.routes, call.user())) {
			if (String.valueOf(route.getInt("id")).equals(call.suffix)) {
				call.store.routes.remove(route);
				call.message = "删除成功";
				return null;
			}
		}
		throw new ApiServer.Failure("路线不存在");
	}

	/** Route recommendations on (1) or off (0) for the user and each of the user's routes. */
	static Object setRecommend(ApiServer.Call call, int on) throws Exception {
		JSONObject user = call.user().put("routeRecommend", on);
		for (JSONObject route : mine(call.store.routes, user)) {
			route.put("userStatus", on);
		}
		call.message = on == 1 ? "已开启路线推荐" : "已关闭路线推荐";
		return null;
	}

	private static List<JSONObject> mine(List<JSONObject> all, JSONObject user) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject item : all) {
			if (item.getInt("userId") == user.getInt("userId")) {
				found.add(item);
			}
		}
		return found;
	}

	/** The user's truck whose id is the parameter; fails when there is none. */
	private static JSONObject truck(ApiServer.Call call, String param) throws Exception {
		int id = call.intParam(param, -1);
		for (JSONObject truck : mine(call.store.trucks, call.user())) {
			if (truck.getInt("truckId") == id) {
				return truck;
			}
		}
		throw new ApiServer.Failure("车辆不存在");
	}

	/** The fields addTruckInfo and updateTruckInfo both set. */
	private static void fill(ApiServer.Call call, JSONObject truck) throws Exception {
		int type = call.intParam("truckTypeCode", 0);
		if (type < 1 || type >= TYPES.length) {
			throw new ApiServer.Failure("请选择车辆类型");
		}
		truck.put("truckTypeCode", type).put("truckType", TYPES[type]).put("truckCapacity", call.param("truckLoad"))
				.put("truckLength", call.param("truckLength")).put("currentAddrTxt", call.param("currentAddrTxt"))
				.put("currentAddrCode", call.param("currentAddrCode")).put("updateTime", call.store.now());
		if (call.param("locationLng") != null) {
			truck.put("locationLng", Double.parseDouble(call.param("locationLng")))
					.put("locationLat", Double.parseDouble(call.param("locationLat")));
		}
		flows(call, truck);
		// Each photo ({filename, type "truck" or "trucklicense", fileBase64Body}) is kept as a file
		// whose file:// address the truck then shows.
		String json = call.param("fileObjectListJson");
		JSONArray photos = json == null || json.isEmpty() ? new JSONArray() : new JSONArray(json);
		for (int i = 0; i < photos.length(); i++) {
			JSONObject photo = photos.getJSONObject(i);
			// The file is deleted when the JVM exits, so the truckPic or truckLicensePic address
			// points nowhere after a restart.
			File file = Files.createTempFile("truck" + truck.getInt("truckId") + "-", ".png").toFile();
			file.deleteOnExit();
			Files.write(file.toPath(), Base64.getMimeDecoder().decode(photo.getString("fileBase64Body")));
			truck.put("trucklicense".equals(photo.optString("type")) ? "truckLicensePic" : "truckPic", "file://" + file.getPath())
					.put("truckValidationStatus", 0);
		}
	}

	/** The expected flows "A-B-..." and their codes become truckForwardCity1..4 and their codes. */
	private static void flows(ApiServer.Call call, JSONObject truck) throws Exception {
		String[] names = call.param("expectAddrTxtAll") == null ? new String[0] : call.param("expectAddrTxtAll").split("-");
		String[] codes = call.param("expectAddrCodeAll") == null ? new String[0] : call.param("expectAddrCodeAll").split("-");
		if (names.length < 2 || names.length > 4 || codes.length != names.length) {
			throw new ApiServer.Failure("请选择二至四条期望流向");
		}
		for (int i = 1; i <= 4; i++) {
			truck.put("truckForwardCity" + i, i <= names.length ? names[i - 1] : "")
					.put("truckForwardCity" + i + "Code", i <= codes.length ? codes[i - 1] : "");
		}
	}

	/**
	 * The name of an area by its code as the area table holds it (2, 4 or 6 digits) or as a
	 * six-digit area code (410000, 410100, 410105); null for an unknown or blank code.
	 */
	static synchronized String areaName(String code) throws IOException {
		if (areas == null) {
			areas = new HashMap<String, String>();
			InputStream in = TruckApi.class.getClassLoader().getResourceAsStream(AREAS);
			byte[] text = ApiServer.readAll(in != null ? in : new FileInputStream(new File("stubs/server", AREAS)));
			for (String line : new String(text, StandardCharsets.UTF_8).split("\n")) {
				String[] pair = line.split(" ");
				if (pair.length == 2 && !line.startsWith("#")) {
					areas.put(pair[0], pair[1]);
				}
			}
		}
		if (code == null || areas.containsKey(code)) {
			return code == null ? null : areas.get(code);
		}
		if (code.length() == 6 && code.endsWith("0000")) {
			return areas.get(code.substring(0, 2));
		}
		return code.length() == 6 && code.endsWith("00") ? areas.get(code.substring(0, 4)) : null;
	}
}
