package com.pritatec.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's order endpoints ("order/..."): a driver takes an order for a cargo
 * offer (seed.json's "cargos") with one of the driver's trucks (Store.trucks). Orders
 * (Store.orders) carry the app's order.model.OrderInfo names; their orderStatus, with the two
 * statuses it stands for: 2 待确认 (cargo 0, truck 1, as taken), 3 待处理 (1, 0), 1 已完成 (1, 1),
 * 9 无效 (0, 0; an order deleted).
 */
class OrderApi {

	static void register(ApiServer server) {
		server.post("order/saveOrder", OrderApi::saveOrder);
		server.get("order/getMyOrderList", OrderApi::getMyOrderList);
		server.get("order/getOrderDetailByOrderID", OrderApi::getOrderDetailByOrderID);
		server.post("order/updateOrderStatus", OrderApi::updateOrderStatus);
	}

	/** The logged-in user's truck of truckId; fails when there is none. */
	static JSONObject myTruck(ApiServer.Call call, int truckId) throws Exception {
		int userId = call.user().getInt("userId");
		for (JSONObject truck : call.store.trucks) {
			if (truck.getInt("truckId") == truckId && truck.getInt("userId") == userId) {
				return truck;
			}
		}
		throw new ApiServer.Failure("车辆不存在");
	}

	/** The logged-in user's order of orderId; fails when there is none. */
	private static JSONObject myOrder(ApiServer.Call call) throws Exception {
		JSONObject order = call.store.orders.get(call.intParam("orderId", 0));
		if (order == null || order.getInt("truckUserId") != call.user().getInt("userId")) {
			throw new ApiServer.Failure("订单不存在");
		}
		return order;
	}

	/** Sets an order's orderStatus and the two statuses it stands for. */
	private static JSONObject setStatus(JSONObject order, int status) throws Exception {
		int cargoStatus = status == 1 || status == 3 ? 1 : 0;
		int truckStatus = status == 1 || status == 2 ? 1 : 0;
		return order.put("orderStatus", status).put("orderCargoStatus", cargoStatus).put("orderTruckStatus", truckStatus);
	}

	/**
	 * The logged-in driver (truckUserId) takes the open offer cargoId (of cargoUserId) with the
	 * truck truckId, once per offer and truck; answers the new orderId as text.
	 */
	static Object saveOrder(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		if (call.intParam("truckUserId", 0) != userId) {
			throw new ApiServer.Failure("只能用自己的车辆抢单");
		}
		JSONObject truck = myTruck(call, call.intParam("truckId", 0));
		JSONObject cargo = CargoApi.cargo(call.store, call.intParam("cargoId", 0));
		if (cargo == null || cargo.optInt("cargoStatus") != 1 || cargo.getInt("userId") != call.intParam("cargoUserId", 0)) {
			throw new ApiServer.Failure("该货源已下架");
		}
		for (JSONObject order : call.store.orders.values()) {
			if (order.getInt("cargoId") == cargo.getInt("cargoId") && order.getInt("truckId") == truck.getInt("truckId")
					&& order.getInt("orderStatus") != 9) {
				throw new ApiServer.Failure("该车辆已抢过此货源");
			}
		}
		JSONObject order = setStatus(new JSONObject().put("orderId", call.store.nextId("cargoOrder"))
				.put("cargoId", cargo.getInt("cargoId")).put("cargoUserId", cargo.getInt("userId"))
				.put("truckId", truck.getInt("truckId")).put("truckUserId", userId)
				.put("truckResourceType", call.param("truckResourceType"))
				.put("srcPlace", cargo.optString("cargoSrcPlace")).put("dstPlace", cargo.optString("cargoDstPlace"))
				.put("cargoName", cargo.optString("cargoCategory")).put("cargoContactPerson", cargo.optString("cargoContactPerson"))
				.put("cargoContactPhone", cargo.optString("cargoCompanyPhone1"))
				.put("truckerPlateNumber", truck.optString("truckPlateNumber")).put("orderTime", call.store.now()), 2);
		call.store.orders.put(order.getInt("orderId"), order);
		call.message = "订单提交成功";
		return String.valueOf(order.getInt("orderId"));
	}

	/**
	 * The logged-in driver's orders of orderStatus ("-1": all but the deleted), newest first,
	 * pageSize of them from offset; as {"cargoOrderInfoList": [...]}.
	 */
	static Object getMyOrderList(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		int status = call.intParam("orderStatus", -1);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject order : call.store.orders.values()) {
			if (order.getInt("truckUserId") == userId && (status == -1 ? order.getInt("orderStatus") != 9
					: order.getInt("orderStatus") == status)) {
				found.add(0, order);
			}
		}
		int from = call.intParam("offset", 0);
		JSONArray page = new JSONArray();
		for (int i = from; i < found.size() && i < from + call.intParam("pageSize", 20); i++) {
			page.put(found.get(i));
		}
		return new JSONObject().put("cargoOrderInfoList", page);
	}

	static Object getOrderDetailByOrderID(ApiServer.Call call) throws Exception {
		return myOrder(call);
	}

	/** Sets the order's status (1, 2, 3, or 9 to delete it). */
	static Object updateOrderStatus(ApiServer.Call call) throws Exception {
		JSONObject order = myOrder(call);
		int status = call.intParam("status", 0);
		if (status != 1 && status != 2 && status != 3 && status != 9) {
			throw new ApiServer.Failure("订单状态不正确");
		}
		setStatus(order, status);
		call.message = "已处理";
		return null;
	}
}
