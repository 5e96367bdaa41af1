/*
 * Parses payment-module reply data through JsonUtil into an AccountInfo, an OrderInfo or a list of
 * OrderRecord; AlipayRequest.onSuccess uses these for codes 4, 7 and 8. A parse exception is
 * printed and yields null for the single objects and an empty ArrayList for the list.
 */
package com.pritatec.user.api;

import com.pritatec.common.util.JsonUtil;
import com.pritatec.pay.model.AccountInfo;
import com.pritatec.user.model.OrderInfo;
import com.pritatec.user.model.OrderRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户模块Json解析类
 */
public class UserJsonParser {
	/**
	 * 获取用户资料
	 * @param jsonStr
	 * @return
	 */
	public static AccountInfo parseAccountInfo(String jsonStr) {
		AccountInfo result = null;
		try {
			result = JsonUtil.parseObject(jsonStr, AccountInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取用户账户信息
	 * @param jsonStr
	 * @return
	 */
	public static OrderInfo parseOrderInfo(String jsonStr) {
		OrderInfo result = null;
		try {
			result = JsonUtil.parseObject(jsonStr, OrderInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取用户账目列表
	 * @param jsonStr
	 * @return
	 */
	public static List<OrderRecord> parseOrderList(String jsonStr) {
		List<OrderRecord> result = null;
		try {
			result = JsonUtil.parseList(jsonStr, OrderRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = new ArrayList<OrderRecord>();
		}
		return result;
	}
}
