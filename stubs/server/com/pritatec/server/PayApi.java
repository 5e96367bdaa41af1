package com.pritatec.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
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
		server.get("pay/getAlipayById", PayApi::getAlipayById);
		server.post("pay/bindingAlipay", PayApi::bindingAlipay);
		server.post("pay/creatOrderSerialNumber", PayApi::creatOrderSerialNumber);
		server.post("pay/payByPlatformAccount", PayApi::payByPlatformAccount);
		server.post("pay/applyWithdraw", PayApi::applyWithdraw);
		server.post("pay/paymentNotify", PayApi::paymentNotify);
		server.get("pay/getPayWaterList", PayApi::getPayWaterList);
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
		user.put("balance", Math.round((user.optDouble("balance", 0) + amount) * 100) / 100.0);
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

	/** The logged-in user's balance and bound Alipay account, as the app's AccountInfo. */
	static Object getAlipayById(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		return new JSONObject().put("userId", user.getInt("userId")).put("balance", user.optDouble("balance", 0))
				.put("alipayAccount", user.optString("alipayAccount")).put("alipayName", user.optString("alipayName"));
	}

	/** Binds the Alipay account alipayAccount of alipayName to the logged-in user. */
	static Object bindingAlipay(ApiServer.Call call) throws Exception {
		String account = call.param("alipayAccount"), name = call.param("alipayName");
		if (account == null || account.trim().isEmpty() || name == null || name.trim().isEmpty()) {
			throw new ApiServer.Failure("请填写支付宝账号和账户名称");
		}
		call.user().put("alipayAccount", account.trim()).put("alipayName", name.trim());
		call.message = "绑定成功";
		return null;
	}

	/** The amount of a parameter: a number above 0. */
	private static double amount(ApiServer.Call call, String name) throws ApiServer.Failure {
		try {
			double amount = Double.parseDouble(call.param(name));
			if (amount > 0) {
				return amount;
			}
		} catch (Exception e) {
		}
		throw new ApiServer.Failure("金额不正确");
	}

	/** The payee of a transfer: receiverType 0 the user of userphone, other than the payer; else the company (null). */
	private static JSONObject payee(ApiServer.Call call, JSONObject payer) throws ApiServer.Failure {
		if (call.intParam("receiverType", 0) != 0) {
			return null;
		}
		JSONObject payee = UserApi.byPhone(call.store, call.param("userphone"));
		if (payee == null) {
			throw new ApiServer.Failure("对方账户不存在");
		}
		if (payee == payer) {
			throw new ApiServer.Failure("不能转账给自己");
		}
		return payee;
	}

	private static String name(JSONObject payee) throws Exception {
		return payee == null ? "示例公司" : payee.getString("userPhone");
	}

	/** The payee's side of a transfer: the amount into its balance and pay-water. */
	private static void receive(Store store, JSONObject payee, JSONObject payer, String serial, int chanel, double fee) throws Exception {
		credit(payee, fee);
		store.addPayWater(payee.getInt("userId"), new JSONObject().put("orderType", 3).put("orderSerialNumber", serial)
				.put("orderChanel", chanel).put("orderCost", fee).put("counterpartiesName", payer.getString("userPhone"))
				.put("accountNumber", payer.getString("userPhone")).put("orderStatusDec", "转账成功"));
	}

	/**
	 * An order paid through the payment service: a recharge (orderType 1) of orderCost or a transfer
	 * (3) to a payee as in payByPlatformAccount. It waits in the pay-water as 待支付 until the
	 * payment service tells it paid (paymentNotify). Answers its serial number.
	 */
	static Object creatOrderSerialNumber(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		int type = call.intParam("orderType", 0);
		double cost = amount(call, "orderCost");
		JSONObject entry = new JSONObject().put("orderType", type).put("orderSerialNumber", call.store.newSerial())
				.put("orderChanel", call.intParam("orderChanel", 2)).put("orderStatusDec", "待支付");
		if (type == 1) {
			entry.put("orderCost", cost).put("counterpartiesName", "支付宝");
		} else if (type == 2) {
			return depositSerial(call);
		} else if (type == 3) {
			JSONObject payee = payee(call, user);
			entry.put("orderCost", -cost).put("counterpartiesName", name(payee)).put("accountNumber", name(payee))
					.put("receiverId", payee == null ? 0 : payee.getInt("userId"));
		} else {
			throw new ApiServer.Failure("订单类型不正确");
		}
		call.store.addPayWater(user.getInt("userId"), entry);
		return entry.getString("orderSerialNumber");
	}

	/**
	 * A transfer (orderType 3) from the balance: tradeFee goes from the logged-in user's balance to
	 * the payee (receiverType 0 the user of userphone, else the company). Answers its serial number.
	 */
	static Object payByPlatformAccount(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		if (call.intParam("orderType", 0) == 2) {
			return payDeposit(call);
		}
		if (call.intParam("orderType", 0) != 3) {
			throw new ApiServer.Failure("订单类型不正确");
		}
		double fee = amount(call, "tradeFee");
		JSONObject payee = payee(call, user);
		if (user.optDouble("balance", 0) < fee) {
			throw new ApiServer.Failure("账户余额不足");
		}
		credit(user, -fee);
		String serial = call.store.newSerial();
		call.store.addPayWater(user.getInt("userId"), new JSONObject().put("orderType", 3).put("orderSerialNumber", serial)
				.put("orderChanel", 1).put("orderCost", -fee).put("counterpartiesName", name(payee))
				.put("accountNumber", name(payee)).put("orderStatusDec", "转账成功"));
		if (payee != null) {
			receive(call.store, payee, user, serial, 1, fee);
		}
		call.message = "转账成功";
		return serial;
	}

	/**
	 * A withdrawal of orderCost from the balance to the bound Alipay account, which accountNumber
	 * must name; it is then under way. Answers its serial number.
	 */
	static Object applyWithdraw(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		double cost = amount(call, "orderCost");
		String account = user.optString("alipayAccount");
		if (account.isEmpty()) {
			throw new ApiServer.Failure("请先绑定支付宝账户");
		}
		if (!account.equals(call.param("accountNumber"))) {
			throw new ApiServer.Failure("提现账户与绑定账户不一致");
		}
		if (user.optDouble("balance", 0) < cost) {
			throw new ApiServer.Failure("账户余额不足");
		}
		credit(user, -cost);
		String serial = call.store.newSerial();
		call.store.addPayWater(user.getInt("userId"), new JSONObject().put("orderType", 4).put("orderSerialNumber", serial)
				.put("orderChanel", call.intParam("orderChanel", 2)).put("orderCost", -cost)
				.put("counterpartiesName", user.optString("alipayName")).put("accountNumber", account)
				.put("orderStatusDec", "提现处理中"));
		call.message = "提现申请成功";
		return serial;
	}

	/**
	 * From the payment service (the billing stand-in PaymentClient): the order orderSerialNumber of
	 * creatOrderSerialNumber was paid with totalFee. A recharge goes into the payer's balance, a
	 * transfer to its payee.
	 */
	static Object paymentNotify(ApiServer.Call call) throws Exception {
		JSONObject deposit = call.store.pendingDeposits.get(call.param("orderSerialNumber"));
		if (deposit != null) {
			if (amount(call, "totalFee") != deposit.getDouble("orderCost")) {
				throw new ApiServer.Failure("支付金额不符");
			}
			call.store.addDeposit(call.store.pendingDeposits.remove(call.param("orderSerialNumber")));
			return null;
		}
		for (Integer userId : call.store.payWater.keySet()) {
			for (JSONObject entry : call.store.payWater.get(userId)) {
				if (entry.getString("orderSerialNumber").equals(call.param("orderSerialNumber"))
						&& entry.getString("orderStatusDec").equals("待支付")) {
					double cost = Math.abs(entry.getDouble("orderCost"));
					if (amount(call, "totalFee") != cost) {
						throw new ApiServer.Failure("支付金额不符");
					}
					JSONObject payer = call.store.users.get(userId);
					if (entry.getInt("orderType") == 1) {
						credit(payer, cost);
						entry.put("orderStatusDec", "充值成功");
					} else {
						entry.put("orderStatusDec", "转账成功");
						JSONObject payee = call.store.users.get(entry.optInt("receiverId"));
						if (payee != null) {
							receive(call.store, payee, payer, entry.getString("orderSerialNumber"), 2, cost);
						}
					}
					return null;
				}
			}
		}
		throw new ApiServer.Failure("订单不存在");
	}

	/**
	 * A deposit (orderType 2) the logged-in driver is about to pay for a cargo offer (cargoId)
	 * with one of the driver's verified trucks (truckId), of the amount parameter amountParam, with
	 * the app's DepositOrderInfo names; fails for an unknown or closed offer or truck.
	 */
	private static JSONObject newDeposit(ApiServer.Call call, String amountParam) throws Exception {
		JSONObject user = call.user();
		JSONObject truck = OrderApi.myTruck(call, call.intParam("truckId", 0));
		if (truck.optInt("truckValidationStatus") != 1) {
			throw new ApiServer.Failure("车辆未通过认证");
		}
		JSONObject cargo = CargoApi.cargo(call.store, call.intParam("cargoId", 0));
		if (cargo == null || cargo.optInt("cargoStatus") != 1) {
			throw new ApiServer.Failure("该货源已下架");
		}
		return new JSONObject().put("orderCost", amount(call, amountParam)).put("cargoId", cargo.getInt("cargoId"))
				.put("cargoUserId", cargo.getInt("userId")).put("cargoName", cargo.optString("cargoCategory"))
				.put("cargoAmount", cargo.optString("cargoAmount")).put("cargoUnitName", cargo.optString("cargoUnitName"))
				.put("cargoSrcPlace", cargo.optString("cargoSrcPlace")).put("cargoDstPlace", cargo.optString("cargoDstPlace"))
				.put("ownerName", cargo.optString("cargoCompanyName")).put("cargoContactPerson", cargo.optString("cargoContactPerson"))
				.put("cargoContactPhone", cargo.optString("cargoCompanyPhone1")).put("truckId", truck.getInt("truckId"))
				.put("truckerPlateNumber", truck.optString("truckPlateNumber")).put("truckUserId", user.getInt("userId"))
				.put("truckerName", user.optString("realName", user.getString("userPhone")))
				.put("truckerPhone", user.getString("userPhone"));
	}

	/**
	 * The serial number of a deposit (orderType 2; orderCost, orderChanel) to be paid through the
	 * payment service; it is held (Store.addDeposit) once the service says paid (paymentNotify).
	 */
	private static Object depositSerial(ApiServer.Call call) throws Exception {
		JSONObject order = newDeposit(call, "orderCost").put("orderChanel", call.intParam("orderChanel", 2));
		String serial = call.store.newSerial();
		call.store.pendingDeposits.put(serial, order.put("orderSerialNumber", serial));
		return serial;
	}

	/**
	 * A deposit (orderType 2) of tradeFee paid from the driver's balance: the balance goes down and
	 * the deposit is held for the cargo owner. Answers its serial number.
	 */
	private static Object payDeposit(ApiServer.Call call) throws Exception {
		JSONObject order = newDeposit(call, "tradeFee").put("orderChanel", 1);
		JSONObject user = call.user();
		if (user.optDouble("balance", 0) < order.getDouble("orderCost")) {
			throw new ApiServer.Failure("账户余额不足");
		}
		credit(user, -order.getDouble("orderCost"));
		call.message = "定金支付成功";
		return call.store.addDeposit(order).getString("orderSerialNumber");
	}

	/**
	 * The logged-in user's pay-water, newest first, of orderType, orderChanel and orderStatus (-1:
	 * any), page pageIndex (from 1) of pageSize entries.
	 */
	static Object getPayWaterList(ApiServer.Call call) throws Exception {
		List<JSONObject> list = call.store.payWater.get(call.user().getInt("userId"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; list != null && i < list.size(); i++) {
			boolean match = true;
			for (String name : new String[] { "orderType", "orderChanel", "orderStatus" }) {
				int wanted = call.intParam(name, -1);
				match &= wanted < 0 || list.get(i).optInt(name, -1) == wanted;
			}
			if (match) {
				found.add(0, list.get(i));
			}
		}
		int size = call.intParam("pageSize", 20);
		int from = Math.max(call.intParam("pageIndex", 1) - 1, 0) * size;
		JSONArray page = new JSONArray();
		for (int i = from; i < found.size() && i < from + size; i++) {
			page.put(found.get(i));
		}
		return page;
	}
}
