/*
 * Converts JSON strings from user API replies into model objects, lists or a single status string,
 * each method wrapping one JsonUtil or org.json call in a try block. On any exception the stack
 * trace is printed and a fallback is returned instead of rethrowing. The fallback is an empty
 * CargoInfo, an empty list, the initial status string, or null for the remaining single-object
 * parsers. UserRequest.onSuccess places these results directly in a Message.
 */
package com.pritatec.user.api;

import com.pritatec.common.model.InviteRecord;
import com.pritatec.common.model.PointsReward;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.user.model.CreditsInfo;
import com.pritatec.user.model.ExchangeRecord;
import com.pritatec.user.model.IntegralRecord;
import com.pritatec.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户模块Json解析类
 */
public class CargoUserJsonParser {

	/**
	 * 获取货主的订单详细信息
	 * @param jsonStr
	 * @return
	 */
	public static CargoInfo parseCargoOrder(String jsonStr){
		CargoInfo result = null;
		try {
			result = JsonUtil.parseObject(jsonStr, CargoInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Falls back to a new empty CargoInfo, so a parse failure gives the caller an object
			// rather than null.
			result = new CargoInfo();
		}
		return result;
	}
	
	/**
	 * 解析司机验证状态
	 * @param jsonStr
	 * @return
	 */
	public static String parseValidationStatus(String jsonStr) {
		// Returned unchanged when the text is not a JSON object or lacks idValiStatus, since
		// org.json getString throws in both cases.
		String idValiStatus="";
		try {
			JSONObject json = new JSONObject(jsonStr);
			idValiStatus = json.getString("idValiStatus");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return idValiStatus;
	}
	
	/**
	 * 解析司机个人资料的Json字符串
	 * @param jsonStr
	 * @return
	 */
	public static UserInfo parseUserInfo(String jsonStr) {
		UserInfo result = null;
		try {
			result = JsonUtil.parseObject(jsonStr, UserInfo.class);
		} catch (Exception e) {
			// On failure the result stays null, so callers must check it.
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 每天签到
	 * @param jsonStr
	 * @return
	 */
	public static PointsReward parseCheckIn(String jsonStr) {
		PointsReward result = null;
		try {
			result = JsonUtil.parseObject(jsonStr, PointsReward.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 邀请的好友列表
	 * @param jsonStr
	 * @return
	 */
	public static List<InviteRecord> parseInviteList(String jsonStr) {
		List<InviteRecord> result = null;
		try {
			result = JsonUtil.parseList(jsonStr, InviteRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
			// When parsing throws, callers get an empty ArrayList instead of null.
			result = new ArrayList<InviteRecord>();
		}
		return result;
	}
	
	/**
	 * 获取积分列表
	 * @param jsonStr
	 * @return
	 */
	public static List<IntegralRecord> parseIntegralList(String jsonStr) {
		List<IntegralRecord> result = null;
		try {
			result = JsonUtil.parseList(jsonStr, IntegralRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Same empty-list fallback for the points record list.
			result = new ArrayList<IntegralRecord>();
		}
		return result;
	}
	
	
	/**
	 * 解析积分详情
	 * @param jsonStr
	 * @return
	 */
	public static CreditsInfo parseIntegralDetail(String jsonStr) {
		CreditsInfo result = null;
		try {
			result = JsonUtil.parseObject(jsonStr, CreditsInfo.class);
		} catch (Exception e) {
			// Points details come back null when parsing throws.
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取兑换记录列表
	 * @param jsonStr
	 * @return
	 */
	public static List<ExchangeRecord> parseExchangeList(String jsonStr) {
		List<ExchangeRecord> result = null;
		try {
			result = JsonUtil.parseList(jsonStr, ExchangeRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Exchange records fall back to an empty list as well.
			result = new ArrayList<ExchangeRecord>();
		}
		return result;
	}
}
