/*
 * Users, their points, codes and photos are kept only in memory in the shared Store. A
 * verification code is stored for a test to read and is never delivered by SMS.
 */
package com.pritatec.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Random;

/**
 * Stands in for the backend's user endpoints (UserRequest's paths "user/...").
 */
class UserApi {

	static void register(ApiServer server) {
		server.post("user/checkIn", UserApi::checkIn);
		server.post("user/getUserLogin", UserApi::getUserLogin);
		server.get("user/checkRegisterPhone/{phone}", UserApi::checkRegisterPhone);
		server.get("user/getCaptcha", UserApi::getCaptcha);
		server.get("user/checkCaptcha", UserApi::checkCaptcha);
		server.post("user/registerUser", UserApi::registerUser);
		server.post("user/resetUserPsw", UserApi::resetUserPsw);
		server.get("user/getConfirmUserInfo", UserApi::getConfirmUserInfo);
		server.post("user/resetUserOldPsw", UserApi::resetUserOldPsw);
		server.post("user/updateUserPhone", UserApi::updateUserPhone);
		server.get("user/getUserInfo", call -> publicUser(call.user()));
		server.post("user/updateUserHeadPicWithBase64", UserApi::updateUserHeadPicWithBase64);
		server.post("user/individualTruckerValidation", call -> validate(call, 0));
		server.post("user/individualRevalidation", call -> validate(call, 3));
		server.get("user/findMyTotalIntegral", call -> call.user().optInt("points") + call.user().optInt("frozenPoints"));
		server.get("user/findMyIntegralDetail", call -> new JSONObject().put("availableCredits", call.user().optInt("points"))
				.put("freezingCredits", call.user().optInt("frozenPoints")));
		server.get("user/findMyIntegralList", call -> page(call, call.user().optJSONArray("integralRecords")));
		server.get("user/findMyExchangeIntergralList", call -> page(call, call.user().optJSONArray("exchangeRecords")));
		server.post("user/exchangeIntergral", UserApi::exchangeIntergral);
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
		if (!received) {
			addIntegral(call.store, user, "每日签到", points);
		}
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

	/** The user of a phone number, or null. */
	static JSONObject byPhone(Store store, String phone) {
		for (JSONObject user : store.users.values()) {
			if (user.optString("userPhone").equals(phone)) {
				return user;
			}
		}
		return null;
	}

	/** What the app sees of a user: the fields of its UserInfo. */
	static JSONObject publicUser(JSONObject user) throws Exception {
		return new JSONObject(user, new String[] { "userId", "userPhone", "userType", "idValidationStatus", "userHeadPic" });
	}

	/** Logs in the user of userphone if userpsw is its password: a new token and the user. */
	static Object getUserLogin(ApiServer.Call call) throws Exception {
		JSONObject user = byPhone(call.store, call.param("userphone"));
		if (user == null) {
			throw new ApiServer.Failure("该手机号未注册");
		}
		if (!user.getString("password").equals(call.param("userpsw"))) {
			throw new ApiServer.Failure("手机号或密码错误");
		}
		user.put("lastLoginTime", call.store.now()).put("loginIp", call.param("loginIp"));
		call.message = "登录成功";
		return new JSONObject().put("accessToken", call.store.issueToken(user.getInt("userId"))).put("user", publicUser(user));
	}

	/** Succeeds only for a phone no user has. */
	static Object checkRegisterPhone(ApiServer.Call call) throws Exception {
		if (byPhone(call.store, call.suffix) != null) {
			throw new ApiServer.Failure("该手机号已注册");
		}
		return null;
	}

	/**
	 * Sends a new six-digit code to phone: the SMS gateway's stand-in keeps it in store.captchas.
	 * Type 1 (forgotten password) only for a registered phone.
	 */
	static Object getCaptcha(ApiServer.Call call) throws Exception {
		String phone = call.param("phone");
		if ("1".equals(call.param("type")) && byPhone(call.store, phone) == null) {
			throw new ApiServer.Failure("该手机号未注册");
		}
		// The code is only kept in store.captchas and not sent anywhere. It stays usable until
		// registration, a password reset or a phone change removes it, and a new request replaces
		// it.
		call.store.captchas.put(phone, String.format("%06d", new Random().nextInt(1000000)));
		call.message = "验证码已发送";
		return null;
	}

	private static void checkCode(Store store, String phone, String captcha) throws ApiServer.Failure {
		if (captcha == null || !captcha.equals(store.captchas.get(phone))) {
			throw new ApiServer.Failure("验证码不正确");
		}
	}

	/** The code last sent to phone must be captcha. */
	static Object checkCaptcha(ApiServer.Call call) throws Exception {
		checkCode(call.store, call.param("phone"), call.param("captcha"));
		return null;
	}

	/** A new user of usertype with phone and password userpsw, given the code sent to phone. */
	static Object registerUser(ApiServer.Call call) throws Exception {
		String phone = call.param("phone");
		checkCode(call.store, phone, call.param("captcha"));
		if (byPhone(call.store, phone) != null) {
			throw new ApiServer.Failure("该手机号已注册");
		}
		call.store.addUser(phone, call.param("userpsw"), call.intParam("usertype", 0));
		call.store.captchas.remove(phone);
		call.message = "注册成功";
		return null;
	}

	/** A code sent to phone is used up; fails if none was sent. */
	private static void useCode(Store store, String phone) throws ApiServer.Failure {
		if (store.captchas.remove(phone) == null) {
			throw new ApiServer.Failure("请先获取验证码");
		}
	}

	/** Sets the password of phone, to which a code was sent. */
	static Object resetUserPsw(ApiServer.Call call) throws Exception {
		JSONObject user = byPhone(call.store, call.param("phone"));
		if (user == null) {
			throw new ApiServer.Failure("该手机号未注册");
		}
		useCode(call.store, call.param("phone"));
		user.put("password", call.param("userpsw"));
		call.message = "密码重置成功,请重新登录";
		return null;
	}

	/** The logged-in user's password must be userpsw. */
	static Object getConfirmUserInfo(ApiServer.Call call) throws Exception {
		if (!call.user().getString("password").equals(call.param("userpsw"))) {
			throw new ApiServer.Failure("密码不正确");
		}
		return null;
	}

	/** The logged-in user's new password. */
	static Object resetUserOldPsw(ApiServer.Call call) throws Exception {
		call.user().put("password", call.param("userpsw"));
		call.message = "密码修改成功";
		return null;
	}

	/** The logged-in user's phone becomes userphone, a free phone to which a code was sent. */
	static Object updateUserPhone(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		String phone = call.param("userphone");
		if (byPhone(call.store, phone) != null) {
			throw new ApiServer.Failure("该手机号已注册");
		}
		useCode(call.store, phone);
		user.put("userPhone", phone);
		call.message = "手机号码修改成功";
		return null;
	}

	/** The attachment of type in fileObjectListJson (the app's Attachment list); fails without one. */
	private static JSONObject photo(ApiServer.Call call, String type) throws Exception {
		JSONArray files = new JSONArray(call.param("fileObjectListJson"));
		for (int i = 0; i < files.length(); i++) {
			JSONObject file = files.getJSONObject(i);
			if (type.equals(file.optString("type")) && !file.optString("fileBase64Body").isEmpty()) {
				return file;
			}
		}
		throw new ApiServer.Failure("请上传照片");
	}

	/** The PROFILE_PHOTO becomes the avatar: a file whose file: URI is userHeadPic. */
	static Object updateUserHeadPicWithBase64(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		// The avatar is written to a temporary file deleted when the JVM exits, so userHeadPic is
		// valid only while this server process runs.
		File file = File.createTempFile("head" + user.getInt("userId") + "-", ".png");
		file.deleteOnExit();
		Files.write(file.toPath(), Base64.getMimeDecoder().decode(photo(call, "PROFILE_PHOTO").getString("fileBase64Body")));
		user.put("userHeadPic", "file://" + file.getAbsolutePath());
		call.message = "头像上传成功";
		return null;
	}

	/**
	 * Identity sent for checking, from status fromStatus (0 first time, 3 after a refusal): name,
	 * citizenNum and both sides of the ID card are kept and the identity is under review (1).
	 */
	static Object validate(ApiServer.Call call, int fromStatus) throws Exception {
		JSONObject user = call.user();
		if (user.optInt("idValidationStatus") != fromStatus) {
			throw new ApiServer.Failure("当前认证状态不能提交认证");
		}
		if (call.param("name") == null || call.param("name").trim().isEmpty() || call.param("citizenNum") == null
				|| call.param("citizenNum").trim().isEmpty()) {
			throw new ApiServer.Failure("请填写姓名和身份证号码");
		}
		user.put("idCardPhotos", new JSONArray().put(photo(call, "IDCARD_FRONTAGE")).put(photo(call, "IDCARD_REVERSE")))
				.put("realName", call.param("name")).put("citizenNum", call.param("citizenNum")).put("idValidationStatus", 1);
		call.message = "认证提交成功";
		return null;
	}

	/** Adds a change of points to the user's points records. */
	static void addIntegral(Store store, JSONObject user, String name, int points) throws Exception {
		if (!user.has("integralRecords")) {
			user.put("integralRecords", new JSONArray());
		}
		user.getJSONArray("integralRecords").put(new JSONObject().put("integralName", name).put("integral", points)
				.put("insertTime", store.now()));
	}

	/** Page pageIndex (from 1) of pageSize of records, the last added first. */
	static JSONArray page(ApiServer.Call call, JSONArray records) throws Exception {
		int size = call.intParam("pageSize", 20);
		int from = Math.max(call.intParam("pageIndex", 1) - 1, 0) * size;
		JSONArray page = new JSONArray();
		for (int i = from; records != null && i < records.length() && i < from + size; i++) {
			page.put(records.get(records.length() - 1 - i));
		}
		return page;
	}

	/**
	 * Exchanges points for the seed's exchangeItems[intergralType], once the identity is verified
	 * (2): the points stay frozen while the exchange is under review (auditStatus 1).
	 */
	static Object exchangeIntergral(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		JSONObject item = call.store.seed.getJSONObject("exchangeItems").optJSONObject(String.valueOf(call.param("intergralType")));
		if (item == null) {
			throw new ApiServer.Failure("兑换项目不存在");
		}
		if (user.optInt("idValidationStatus") != 2) {
			throw new ApiServer.Failure("个人认证通过后才能兑换话费");
		}
		int cost = item.getInt("points");
		if (user.optInt("points") < cost) {
			throw new ApiServer.Failure("积分不足");
		}
		user.put("points", user.optInt("points") - cost).put("frozenPoints", user.optInt("frozenPoints") + cost);
		if (!user.has("exchangeRecords")) {
			user.put("exchangeRecords", new JSONArray());
		}
		user.getJSONArray("exchangeRecords").put(new JSONObject().put("auditStatus", 1).put("applyTime", call.store.now())
				.put("integralName", item.getString("integralName")).put("integral", cost));
		addIntegral(call.store, user, "兑换" + item.getString("integralName"), -cost);
		call.message = "兑换申请已提交,请等待审核";
		return null;
	}
}
