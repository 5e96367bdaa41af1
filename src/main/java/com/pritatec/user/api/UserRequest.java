/*
 * Sends user account calls (login, registration, captcha, identity validation, profile, password,
 * phone, points and invitations) and reports each reply to the caller's Handler. Every API method
 * builds a new parameter map and stores it, with the endpoint path, in fields. It then calls doGet
 * or doPost, and initParams passes those fields to the base request. The object is its own
 * listener: onSuccess chooses the Message code, and sometimes a CargoUserJsonParser method, by
 * comparing the stored path. Because the path is a shared field, a reply is matched to the latest
 * call made on this instance.
 */
package com.pritatec.user.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.DeviceUtil;
import com.pritatec.common.util.EncryptUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.net.BaseRequest;
import com.pritatec.frame.net.HttpResponse;
import com.pritatec.frame.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户请求类
 */
public class UserRequest extends BaseRequest implements RequestListener {

	private Context context;
	private Map<String, Object> params;
	/**
	 * Endpoint of the latest call; onSuccess compares it to choose the Message code.
	 */
	private String apiPath;
	/**
	 * When null, both callbacks return without sending anything.
	 */
	private Handler handler;

	public UserRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// Registering itself as listener is how replies reach onSuccess and onFailure below.
		setRequestListener(this);
	}

	@Override
	protected void initParams() {
		super.initParams();
		// Hands the map and path stored by the latest API method to the base request; each API
		// method assigns both before calling doGet or doPost.
		requestParams = params;
		requestPath = apiPath;
		requestContext = context;
	}

	/**
	 * 获取用户信息
	 * @param userId
	 */
	public void findCargoUserInfo(int userId) {
		// A fresh map per call keeps parameters of an earlier call out of this one.
		params = new HashMap<String, Object>();
		params.put("userId", userId);
		apiPath = "user/findCargoUserInfo";
		doGet(params);
	}
	
	/**
	 * 保存用户评价
	 * @param toUserId
	 * @param appraiseScore
	 * @param appraiseDesc
	 * @param orderId
	 */
	public void saveAppraise(int toUserId, float appraiseScore, String appraiseDesc, int orderId) {
		params = new HashMap<String, Object>();
		params.put("toUserId", toUserId);
		// The score is stored as a boxed Float, not converted to text here.
		params.put("appraiseScore", appraiseScore);
		params.put("appraiseDesc", appraiseDesc);
		params.put("orderId", orderId);
		apiPath = "user/saveAppraise";
		doPost(params);
	}
	
	
	/**
	 * 查询好友邀请列表
	 * @param pageIndex
	 * @param pageSize
	 */
	public void findInviteList(int pageIndex,int pageSize) {
		params = new HashMap<String, Object>();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		apiPath = "user/findInviteList";
		doGet(params);
	}

	@Override
	/**
	 * 请求成功回调
	 */
	public void onSuccess(HttpResponse response) {
		if (handler == null) {
			return;
		}
		// obtainMessage takes a pooled Message bound to this handler, and sendMessage queues it on
		// the handler's thread.
		Message message = handler.obtainMessage();

		// Each path maps to one fixed code, from 101 for login down to 31 for logout, and a path
		// not listed sends nothing. obj is the raw reply data, the server message, a parsed model,
		// or left unset.
		if (apiPath.equals("user/getUserLogin")) {// 登陆
			message.what = 101;
			message.obj = response.getData();
			handler.sendMessage(message);

		} else if (apiPath.contains("user/checkRegisterPhone")) {// 检测手机号码是否已注册
			// This path ends with the phone number, so it is matched with contains instead of
			// equals. No obj is attached.
			message.what = 2;
			handler.sendMessage(message);

		} else if (apiPath.equals("user/getCaptcha")) {// 发送验证码
			message.what = 3;
			handler.sendMessage(message);

		} else if (apiPath.equals("user/checkCaptcha")) {// 验证验证码是否正确
			message.what = 4;
			handler.sendMessage(message);

		} else if (apiPath.equals("user/registerUser")) {// 注册用户
			message.what = 5;
			message.obj = response.getMessage();
			handler.sendMessage(message);

		} else if (apiPath.equals("user/individualTruckerValidation")) {// 司机初次验证身份
			message.what = 6;
			handler.sendMessage(message);

		} else if (apiPath.equals("user/updateUserHeadPicWithBase64")) {// 更新用户头像
			// The avatar call from updateUserHeadPic reports as 13, not in the order of the other
			// codes.
			message.what = 13;
			handler.sendMessage(message);

		} else if (apiPath.equals("user/getValidationStatus")) {// 查询司机身份验证状态
			message.what = 8;
			message.obj = CargoUserJsonParser
					.parseValidationStatus(response.getData());
			handler.sendMessage(message);

		} else if (apiPath.equals("user/getQueryNumValidationByUser")) {// 获得查询次数验证
			message.what = 9;
			message.obj = response.getData();
			handler.sendMessage(message);

		} else if (apiPath.equals("order/grabOrder")) {// 抢单
			message.what = 10;
			// parseCargoOrder substitutes an empty CargoInfo when parsing throws.
			message.obj = CargoUserJsonParser.parseCargoOrder(response
					.getData());
			handler.sendMessage(message);

		} else if (apiPath.equals("user/getUserInfo")) {// 获取司机个人资料
			message.what = 11;
			// obj is null when the profile JSON cannot be parsed.
			message.obj = CargoUserJsonParser.parseUserInfo(response
					.getData());
			handler.sendMessage(message);

		} else if (apiPath.equals("user/resetUserPsw")) {// 重置用户秘密
			message.what = 12;
			message.obj = response.getMessage();
			handler.sendMessage(message);

		} else if (apiPath.equals("user/resetUserOldPsw")) {// 重置用户旧秘密
			message.what = 14;
			message.obj = response.getMessage();
			handler.sendMessage(message);

		} else if (apiPath.equals("user/getConfirmUserInfo")) {// 获取司机资料
			message.what = 15;
			message.obj = response.getMessage();
			handler.sendMessage(message);

		} else if (apiPath.equals("user/updateUserPhone")) {// 更改手机号码
			message.what = 16;
			message.obj = response.getMessage();
			handler.sendMessage(message);

		} else if (apiPath.equals("user/checkIn")) {// 每天签到
			message.what = 17;
			// obj is null when the reply cannot be parsed.
			message.obj = CargoUserJsonParser.parseCheckIn(response
					.getData());
			handler.sendMessage(message);
			
		} else if (apiPath.equals("user/inviteRegister")) {// 邀请好友
			message.what = 18;
			message.obj = response.getMessage();
			handler.sendMessage(message);

		} else if (apiPath.equals("user/findInviteList")) {// 邀请好友名单
			message.what = 19;
			// A failed parse gives an empty invite list rather than null.
			message.obj = CargoUserJsonParser.parseInviteList(response.getData());
			handler.sendMessage(message);
			
		} else if (apiPath.equals("user/findMyTotalIntegral")) {// 查询总积分
			message.what = 20;
			message.obj = response.getData();
			handler.sendMessage(message);

		} else if (apiPath.equals("user/findMyIntegralList")) {// 查询积分记录列表
			message.what = 21;
			// Points records also fall back to an empty list on failure.
			message.obj = CargoUserJsonParser.parseIntegralList(response.getData());
			handler.sendMessage(message);

		} else if (apiPath.equals("user/individualRevalidation")) {// 司机重新验证身份
			message.what = 22;
			handler.sendMessage(message);

		} else if (apiPath.equals("user/findMyIntegralDetail")) {// 查询积分详情
			message.what = 26;
			// Code 26 carries null when the points detail cannot be parsed.
			message.obj = CargoUserJsonParser.parseIntegralDetail(response
					.getData());
			handler.sendMessage(message);

		} else if (apiPath.equals("user/findMyExchangeIntergralList")) {// 查询兑换记录列表
			message.what = 27;
			message.obj = CargoUserJsonParser.parseExchangeList(response.getData());
			handler.sendMessage(message);

		} else if (apiPath.equals("user/exchangeIntergral")) {// 兑换积分
			message.what = 28;
			message.obj = response.getMessage();
			handler.sendMessage(message);
			
		} else if (apiPath.equals("user/saveAppraise")) {// 保存用户评价
			message.what = 29;
			message.obj = response.getMessage();
			handler.sendMessage(message);
			
		} else if (apiPath.equals("user/findCargoUserInfo")) {// 获取用户信息
			message.what = 30;
			message.obj = response.getData();
			handler.sendMessage(message);
			
		} else if (apiPath.equals("user/getUserLogout")) {// 登出
			message.what = 31;
			handler.sendMessage(message);
		}
	}

	/**
	 * 检测手机号是否注册
	 */
	public void checkRegisterPhone(String phone) {
		params = new HashMap<String, Object>();
		params.put("phone", phone);
		// The phone goes both into the map and onto the path; for example, phone "123" gives
		// "user/checkRegisterPhone/123".
		apiPath = "user/checkRegisterPhone/" + phone;
		doGet(params);
	}

	/**
	 * 登陆
	 */
	public void getUserLogin(String userPhone, String userPsw) {
		params = new HashMap<String, Object>();
		// The IP comes from getIpAddress, then from the alternate source, and finally becomes the
		// literal text "null", so loginIp is always put into the map.
		String netIp = DeviceUtil.getIpAddress(context);
		if (netIp == null) {
			netIp = DeviceUtil.getAlternateIpAddress(context);
		}
		if (netIp == null) {
			netIp = "null";
		}
		String serialId = DeviceUtil.getSerialId(context);
		// Only the encrypted password goes into the map; the plain value is not sent.
		params.put("userpsw", EncryptUtil.encrypt(userPsw));
		params.put("loginIp", netIp);
		params.put("loginIpPlace", AppSession.ipPlace);
		params.put("userphone", userPhone);
		params.put("loginPlatformTag", "0");
		params.put("loginSerialId", serialId);
		apiPath = "user/getUserLogin";
		doPost(params);
	}

	/**
	 * 独立货运验证
	 * 
	 * @param realName
	 * @param citizenId
	 * @param fileObjectListJson
	 */
	public void individualTruckerValidation(String realName, String citizenId,
			String fileObjectListJson) {
		params = new HashMap<String, Object>();
		params.put("name", realName);
		params.put("citizenNum", citizenId);
		// Unlike individualRevalidation, first validation also sends the session's
		// adminAccessToken.
		params.put("adminAccessToken", AppSession.adminAccessToken);
		params.put("fileObjectListJson", fileObjectListJson);
		apiPath = "user/individualTruckerValidation";
		doPost(params);
	}

	/**
	 * 注册
	 * 
	 * @param userType
	 * @param userPhone
	 * @param registerPsw
	 * @param captch
	 */
	public void registerUser(String userType, String userPhone,
			String registerPsw, String captch) {
		params = new HashMap<String, Object>();
		params.put("usertype", userType);
		params.put("phone", userPhone);
		// Registration encrypts the password the same way as login.
		params.put("userpsw", EncryptUtil.encrypt(registerPsw));
		params.put("captcha", captch);
		apiPath = "user/registerUser";
		doPost(params);
	}

	/**
	 * 获取验证查询次数
	 */
	public void getQueryNumValidationByUser() {
		params = new HashMap<String, Object>();
		apiPath = "user/getQueryNumValidationByUser";
		doGet(params);
	}

	/**
	 * 查询积分记录列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 */
	public void findMyIntegralList(int pageIndex, int pageSize) {
		params = new HashMap<String, Object>();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		apiPath = "user/findMyIntegralList";
		doGet(params);
	}

	@Override
	public void onFailure(HttpResponse response) {
		if (handler == null) {
			return;
		}
		Message message = handler.obtainMessage();
		// Every failure, from any path, arrives as -101 with the server message.
		message.what = -101;
		message.obj = response.getMessage();
		handler.sendMessage(message);
	}

	/**
	 * 获取司机资料
	 */
	public void getConfirmUserInfo(String userPsw) {
		params = new HashMap<String, Object>();
		// The encrypted password is sent with a GET, and a reply arrives as code 15 with the
		// server message.
		params.put("userpsw", EncryptUtil.encrypt(userPsw));
		apiPath = "user/getConfirmUserInfo";
		doGet(params);
	}

	/**
	 * 获取验证码
	 * @param userPhone
	 * @param type
	 */
	public void getCaptcha(String userPhone, String type) {
		params = new HashMap<String, Object>();
		// Same IP fallback as login, ending in the text "null"; no serial id or platform tag is
		// sent here.
		String netIp = DeviceUtil.getIpAddress(context);
		if (netIp == null) {
			netIp = DeviceUtil.getAlternateIpAddress(context);
		}
		if (netIp == null) {
			netIp = "null";
		}

		params.put("phone", userPhone);
		params.put("type", type);
		params.put("ip", netIp);
		apiPath = "user/getCaptcha";
		doGet(params);
	}

	/**
	 * 重新验证身份
	 * 
	 * @param realName
	 * @param citizenId
	 * @param fileObjectListJson
	 */
	public void individualRevalidation(String realName, String citizenId,
			String fileObjectListJson) {
		params = new HashMap<String, Object>();
		params.put("name", realName);
		params.put("citizenNum", citizenId);
		params.put("fileObjectListJson", fileObjectListJson);
		apiPath = "user/individualRevalidation";
		doPost(params);
	}

	/**
	 * 获取司机的个人信息
	 */
	public void getUserInfo() {
		params = new HashMap<String, Object>();
		apiPath = "user/getUserInfo";
		doGet(params);
	}

	/**
	 * 查询兑换记录列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 */
	public void findMyExchangeIntegralList(int pageIndex, int pageSize) {
		params = new HashMap<String, Object>();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		apiPath = "user/findMyExchangeIntergralList";
		doGet(params);
	}

	/**
	 * 检测验证码是否正确
	 * 
	 * @param userPhone
	 * @param captch
	 */
	public void checkCaptcha(String userPhone, String captch) {
		params = new HashMap<String, Object>();
		params.put("phone", userPhone);
		params.put("captcha", captch);
		apiPath = "user/checkCaptcha";
		doGet(params);
	}

	/**
	 * 每天登陆，签到
	 */
	public void checkIn() {
		params = new HashMap<String, Object>();
		apiPath = "user/checkIn";
		// Check-in posts an empty map, and the reply is parsed into a PointsReward for code 17.
		doPost(params);
	}

	/**
	 * 更新旧密码
	 * @param userPsw
	 */
	public void resetUserOldPsw(String userPsw) {
		params = new HashMap<String, Object>();
		// Only the encrypted password is sent; a reply arrives as code 14.
		params.put("userpsw", EncryptUtil.encrypt(userPsw));
		apiPath = "user/resetUserOldPsw";
		doPost(params);
	}

	/**
	 * 修改密码
	 * 
	 * @param userPhone
	 * @param userPsw
	 */
	public void resetUserPsw(String userPhone, String userPsw) {
		params = new HashMap<String, Object>();
		params.put("phone", userPhone);
		// Reset sends the phone together with the encrypted new password, and a reply arrives as
		// code 12.
		params.put("userpsw", EncryptUtil.encrypt(userPsw));
		apiPath = "user/resetUserPsw";
		doPost(params);
	}

	/**
	 * 获取总积分
	 */
	public void findMyTotalIntegral() {
		params = new HashMap<String, Object>();
		apiPath = "user/findMyTotalIntegral";
		doGet(params);
	}

	/**
	 * 更换手机号码
	 */
	public void updateUserPhone(String userPhone) {
		params = new HashMap<String, Object>();
		// A reply arrives as code 16 with the server message.
		params.put("userphone", userPhone);
		apiPath = "user/updateUserPhone";
		doPost(params);
	}

	/**
	 * 邀请好友
	 * @param friendName
	 * @param friendPhone
	 */
	public void inviteRegister(String friendName, String friendPhone) {
		params = new HashMap<String, Object>();
		params.put("name", friendName);
		params.put("phone", friendPhone);
		apiPath = "user/inviteRegister";
		doPost(params);
	}

	/**
	 * 登出
	 */
	public void getUserLogout() {
		// A successful logout sends 31 to the handler, a failure -101.
		params = new HashMap<String, Object>();
		apiPath = "user/getUserLogout";
		doGet(params);

	}

	/**
	 * 更换头像
	 * @param avatarFileObjectJson
	 */
	public void updateUserHeadPic(String avatarFileObjectJson) {
		params = new HashMap<String, Object>();
		// The avatar JSON is sent under fileObjectListJson, the same key the validation calls use
		// for their files.
		params.put("fileObjectListJson", avatarFileObjectJson);
		apiPath = "user/updateUserHeadPicWithBase64";
		doPost(params);
	}
	
	/**
	 * 查询积分详情
	 */
	public void findMyIntegralDetail() {
		params = new HashMap<String, Object>();
		apiPath = "user/findMyIntegralDetail";
		doGet(params);
	}

	/**
	 * 兑换积分
	 * @param intergralType 积分兑换类型
	 */
	public void exchangeIntegral(String intergralType) {
		params = new HashMap<String, Object>();
		// Key and path both use the spelling intergral, and onSuccess compares against the same
		// path to send code 28.
		params.put("intergralType", intergralType);
		apiPath = "user/exchangeIntergral";
		doPost(params);
	}
	
}
