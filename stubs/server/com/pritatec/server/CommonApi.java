package com.pritatec.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's common endpoints: invitations, logout, the update check, the system
 * messages and feedback. Invitations and feedback are kept in the Store; the versions, messages and
 * files the backend offers come from the seed.
 */
class CommonApi {

	static void register(ApiServer server) {
		server.get("user/findInviteList", CommonApi::findInviteList);
		server.post("user/inviteRegister", CommonApi::inviteRegister);
		server.get("user/getUserLogout", CommonApi::getUserLogout);
		server.get("app/checkUpdate", CommonApi::checkUpdate);
		server.get("user/getSystemMessageList", CommonApi::getSystemMessageList);
		server.post("user/saveFeedback", CommonApi::saveFeedback);
	}

	/** A page (pageIndex from 1, pageSize) of rows kept oldest first, newest first. */
	private static JSONArray page(ApiServer.Call call, List<JSONObject> rows) {
		int size = call.intParam("pageSize", 20);
		JSONArray page = new JSONArray();
		for (int i = rows.size() - 1 - (call.intParam("pageIndex", 1) - 1) * size; i >= 0 && page.length() < size; i--) {
			page.put(rows.get(i));
		}
		return page;
	}

	/** The address of a file of the seed's "files" on this server; a full address stays. */
	private static String fileUrl(ApiServer.Call call, String name) {
		return name.isEmpty() || name.contains("://") ? name : "http://" + call.host + "/files/" + name;
	}

	/** The invitations the logged-in user sent, newest first, paged. */
	static Object findInviteList(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject invite : call.store.invites) {
			if (invite.getInt("userId") == userId) {
				mine.add(invite);
			}
		}
		return page(call, mine);
	}

	/**
	 * The logged-in user invites a friend (name, may be empty; phone): kept as waiting (isSucess
	 * 0). Refused for a phone that is not a mobile number, that is registered already, or that
	 * this user has invited before. The app sends the SMS itself.
	 */
	static Object inviteRegister(ApiServer.Call call) throws Exception {
		JSONObject user = call.user();
		String phone = call.param("phone");
		if (phone == null || !phone.matches("1\\d{10}")) {
			throw new ApiServer.Failure("手机号码格式不正确");
		}
		for (JSONObject other : call.store.users.values()) {
			if (phone.equals(other.optString("userPhone"))) {
				throw new ApiServer.Failure("该手机号已注册货运通");
			}
		}
		for (JSONObject invite : call.store.invites) {
			if (invite.getInt("userId") == user.getInt("userId") && phone.equals(invite.getString("invitePhone"))) {
				throw new ApiServer.Failure("您已经邀请过该好友");
			}
		}
		call.store.invites.add(new JSONObject().put("id", call.store.nextId("invite")).put("userId", user.getInt("userId"))
				.put("inviteContactName", call.param("name") == null ? "" : call.param("name")).put("invitePhone", phone)
				.put("isSucess", 0).put("insertTime", call.store.now()));
		call.message = "邀请已记录,正在发送邀请短信";
		return null;
	}

	/** The logged-in user's token ends; the time is kept. */
	static Object getUserLogout(ApiServer.Call call) throws Exception {
		call.user().put("lastLogoutTime", call.store.now());
		call.store.tokens.remove(call.token);
		call.message = "已退出登录";
		return null;
	}

	/**
	 * The newest of the seed's appVersions that runs on the sent sdkVersion, when it is newer than
	 * the sent versionCode, with its files as this server's addresses; otherwise null, "当前已是最新版本".
	 */
	static Object checkUpdate(ApiServer.Call call) throws Exception {
		int code = call.intParam("versionCode", 0), sdk = call.intParam("sdkVersion", 0);
		JSONObject newest = null;
		JSONArray versions = call.store.seed.getJSONArray("appVersions");
		for (int i = 0; i < versions.length(); i++) {
			JSONObject version = versions.getJSONObject(i);
			int versionCode = Integer.parseInt(version.getString("appVersionId"));
			if (Integer.parseInt(version.getString("mobileDeviceVersionId")) <= sdk && versionCode > code
					&& (newest == null || versionCode > Integer.parseInt(newest.getString("appVersionId")))) {
				newest = version;
			}
		}
		if (newest == null) {
			call.message = "当前已是最新版本";
			return null;
		}
		return new JSONObject(newest.toString()).put("appDownloadUrl", fileUrl(call, newest.getString("appDownloadUrl")))
				.put("updateShowUrl", fileUrl(call, newest.getString("updateShowUrl")));
	}

	/** The seed's system messages for the logged-in user (userId 0: everyone), newest first, paged. */
	static Object getSystemMessageList(ApiServer.Call call) throws Exception {
		int userId = call.user().getInt("userId");
		JSONArray all = call.store.seed.getJSONArray("systemMessages");
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject message = all.getJSONObject(i);
			if (message.optInt("userId") == 0 || message.optInt("userId") == userId) {
				mine.add(new JSONObject(message.toString()).put("url", fileUrl(call, message.optString("url"))));
			}
		}
		return page(call, mine);
	}

	/** Feedback, from a user or not logged in; blank content is refused. */
	static Object saveFeedback(ApiServer.Call call) throws Exception {
		String content = call.param("content");
		if (content == null || content.trim().isEmpty()) {
			throw new ApiServer.Failure("请填写反馈内容");
		}
		JSONObject user = call.store.userByToken(call.token);
		call.store.feedbacks.add(new JSONObject().put("id", call.store.nextId("feedback"))
				.put("userId", user == null ? 0 : user.getInt("userId")).put("content", content)
				.put("insertTime", call.store.now()));
		call.message = "感谢您的反馈";
		return null;
	}
}
