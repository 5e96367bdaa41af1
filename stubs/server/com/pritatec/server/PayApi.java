package com.pritatec.server;

import org.json.JSONObject;

import java.util.List;

/**
 * Stands in for the backend's payment endpoints (DepositTask's and AlipayRequest's paths
 * "pay/...") and the rating of a deposit order (UserRequest's "user/saveAppraise"). A deposit
 * order (Store.deposits) is held while its status is 1; receipt (status 2) pays it to the cargo
 * owner's balance, a refund (status 3) back to the driver's.
 */
class PayApi {

	static void register(ApiServer server) {
		server.get("pay/getPayWaterInformation", PayApi::getPayWaterInformation);
		server.get("pay/getPayInAdvance", PayApi::getPayInAdvance);
		server.post("pay/confirmReceipt", PayApi::confirmReceipt);
		server.post("pay/refund", PayApi::refund);
		server.post("user/saveAppraise", PayApi::saveAppraise);
	}

	/** One entry of the logged-in user's pay-water by orderSerialNumber; the amount without sign. */
	static Object getPayWaterInformation(ApiServer.Call call) throws Exception {
		List<JSONObject> list = call.store.payWater.get(call.user().getInt("userId"));
		for (int i = 0; list != null && i < list.size(); i++) {
			JSONObject entry = list.get(i);
			if (entry.getString("orderSerialNumber").equals(call.param("orderSerialNumber"))) {
				return new JSONObject(entry.toString()).put("orderCost", Math.abs(entry.getDouble("orderCost")));
			}
		}
		throw new ApiServer.Failure("交易记录不存在");
	}

	/** The deposit order of orderSerialNumber, to its driver or its cargo owner. */
	static Object getPayInAdvance(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		JSONObject order = call.store.deposits.get(call.param("orderSerialNumber"));
		if (order == null || order.getInt("truckUserId") != userId && order.getInt("cargoUserId") != userId) {
			throw new ApiServer.Failure("订单不存在");
		}
		return order;
	}

	/** The held deposit of orderSerialNumber that the logged-in user paid; fails otherwise. */
	private static JSONObject heldDeposit(ApiServer.Call call) throws Exception {
		JSONObject order = call.store.deposits.get(call.param("orderSerialNumber"));
		if (order == null || order.getInt("truckUserId") != call.user().getInt("userId")) {
			throw new ApiServer.Failure("订单不存在");
		}
		if (order.getInt("orderStatus") != 1) {
			throw new ApiServer.Failure("该订单" + order.getString("orderStatusDec") + "，无法操作");
		}
		return order;
	}

	/** Sets the order's status and the matching entry of the driver's pay-water. */
	private static void setStatus(ApiServer.Call call, JSONObject order, int status, String text) throws Exception {
		order.put("orderStatus", status).put("orderStatusDec", text).put("orderEndTime", call.store.now());
		for (JSONObject entry : call.store.payWater.get(order.getInt("truckUserId"))) {
			if (entry.getString("orderSerialNumber").equals(order.getString("orderSerialNumber"))) {
				entry.put("orderStatusDec", text);
			}
		}
	}

	private static void credit(JSONObject user, double amount) throws Exception {
		user.put("balance", user.optDouble("balance", 0) + amount);
	}

	/** The driver confirms receipt: the deposit goes to the cargo owner's balance and pay-water. */
	static Object confirmReceipt(ApiServer.Call call) throws Exception {
		JSONObject order = heldDeposit(call);
		double cost = order.getDouble("orderCost");
		credit(call.store.users.get(order.getInt("cargoUserId")), cost);
		call.store.addPayWater(order.getInt("cargoUserId"), new JSONObject().put("orderType", 2)
				.put("orderSerialNumber", order.getString("orderSerialNumber")).put("orderChanel", 1).put("orderCost", cost)
				.put("counterpartiesName", order.optString("truckerName")).put("orderStatusDec", "交易完成"));
		setStatus(call, order, 2, "交易完成");
		call.message = "确认收货成功，定金已支付给货主";
		return null;
	}

	/** The driver takes the held deposit back into the balance. */
	static Object refund(ApiServer.Call call) throws Exception {
		JSONObject order = heldDeposit(call);
		credit(call.user(), order.getDouble("orderCost"));
		setStatus(call, order, 3, "已退款");
		call.message = "退款成功，定金已退回您的平台账户";
		return null;
	}

	/**
	 * The driver rates the cargo owner (toUserId) of a completed deposit order (orderId) once,
	 * appraiseScore 1 to 5; kept on the order as ownerAppraiseScore (and ownerAppraiseDesc).
	 */
	static Object saveAppraise(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		for (JSONObject order : call.store.deposits.values()) {
			if (order.getInt("orderId") == call.intParam("orderId", 0) && order.getInt("truckUserId") == userId
					&& order.getInt("cargoUserId") == call.intParam("toUserId", 0)) {
				double score = Double.parseDouble(call.param("appraiseScore"));
				if (order.getInt("orderStatus") != 2 || order.optDouble("ownerAppraiseScore", 0) > 0) {
					throw new ApiServer.Failure("该订单不能评价");
				}
				if (score < 1 || score > 5) {
					throw new ApiServer.Failure("请选择1到5星评分");
				}
				order.put("ownerAppraiseScore", score).put("ownerAppraiseDesc", call.param("appraiseDesc"));
				call.message = "评价成功";
				return null;
			}
		}
		throw new ApiServer.Failure("订单不存在");
	}
}
