/*
 * Builds HTTP requests for records of use, favourites, history, system messages, feedback, update
 * checks and recommended cargo, and turns their replies into messages for one Handler. Each
 * request method sets params and apiPath and calls doGet or doPost; initParams hands both to
 * BaseRequest, and onSuccess picks the message by apiPath. Because both fields are overwritten per
 * call, an instance should carry one request at a time, as in RecomCargoRefreshCallback, which
 * builds a new one for each refresh. Paths without a branch in onSuccess report only failures.
 */
package com.pritatec.common.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritatec.common.model.AppVersion;
import com.pritatec.common.model.CargoRecommend;
import com.pritatec.common.model.Favorite;
import com.pritatec.common.model.History;
import com.pritatec.common.model.SystemMessage;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.frame.net.BaseRequest;
import com.pritatec.frame.net.HttpResponse;
import com.pritatec.frame.net.RequestListener;
import com.pritatec.frame.util.RegexUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用记录请求类: records of the app's use, and the requests that go with them. A failure
 * reaches the handler as what = -101 with the server's message.
 */
public class CallRecordRequest extends BaseRequest implements RequestListener {

	private Context context;
	/**
	 * Replaced by every request method; initParams passes it on as requestParams.
	 */
	private Map<String, Object> params;
	/**
	 * Both the request path and the key that onSuccess dispatches on; a second call before the
	 * first reply arrives changes which branch that reply takes.
	 */
	private String apiPath;
	private Handler handler;

	public CallRecordRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// Replies to this object's own requests come back to its onSuccess and onFailure.
		setRequestListener(this);
	}

	@Override
	protected void initParams() {
		// super runs first so that the three values set after it are the ones BaseRequest keeps.
		super.initParams();
		requestParams = params;
		requestPath = apiPath;
		requestContext = context;
	}

	/**
	 * 记录登录: the restored session is recorded as a login.
	 */
	public void send() {
		params = new HashMap<String, Object>();
		// No branch in onSuccess matches this path, so only a failure reaches the handler.
		apiPath = "user/saveLoginRecord";
		doPost(params);
	}

	/**
	 * 上传地理位置
	 */
	public void send(double lat, double lng, String address) {
		params = new HashMap<String, Object>();
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("address", address);
		apiPath = "user/saveUserLocation";
		doPost(params);
	}

	/**
	 * 推荐货源: page (from 1) of the cargo offers recommended to the user, size offers a page.
	 */
	public void getRecommendCargo(int page, int size) {
		params = new HashMap<String, Object>();
		params.put("pageIndex", page);
		params.put("pageSize", size);
		apiPath = "cargo/getRecommendCargoList";
		// A GET, like the other list and check requests; records, favourites and feedback go by
		// POST.
		doGet(params);
	}

	/**
	 * Same as getRecommendCargo.
	 */
	public void requestRecomCargo(int page, int size) {
		getRecommendCargo(page, size);
	}

	/**
	 * 操作记录: what the user did (operateType 0 详情, 1 电话, 2 收藏, 6 搜索, 7 服务, 8 违章, 9
	 * 娱乐) with which object (objectType 0 货源, 4 工具; objectId), titled; the reply is not read.
	 */
	public void record(Integer objectId, int objectType, int operateType, String title) {
		params = new HashMap<String, Object>();
		// objectId is an Integer and goes into the map as given, null included.
		params.put("objectId", objectId);
		params.put("objectType", objectType);
		params.put("operateType", operateType);
		params.put("title", title);
		apiPath = "user/saveOperateRecord";
		doPost(params);
	}

	public void sendCallRecord(Integer objectId, int objectType, int operateType, String title) {
		record(objectId, objectType, operateType, title);
	}

	public void addCallRecord(Integer objectId, int objectType, int operateType, String title) {
		record(objectId, objectType, operateType, title);
	}

	/**
	 * The three sendRequest overloads send different requests chosen by argument types: (int, int,
	 * int, String) an operation record, (int) a use record, (String, String) an update check.
	 */
	public void sendRequest(int objectId, int objectType, int operateType, String title) {
		record(objectId, objectType, operateType, title);
	}

	/**
	 * 启动记录: the logged-in user opened (type 1) or left (type 2) the app; the reply is not read.
	 */
	public void sendRequest(int type) {
		params = new HashMap<String, Object>();
		params.put("type", type);
		apiPath = "user/saveUseRecord";
		doPost(params);
	}

	/**
	 * 收藏: the server's message comes back as what = 18.
	 */
	public void sendFavorite(Integer objectId, int objectType) {
		params = new HashMap<String, Object>();
		params.put("objectId", objectId);
		params.put("objectType", objectType);
		apiPath = "user/saveFavorite";
		doPost(params);
	}

	/**
	 * 我的收藏: page (from 1) of size, as what = 19 with a List of Favorite.
	 */
	public void loadFavorites(int page, int size) {
		params = new HashMap<String, Object>();
		params.put("pageIndex", page);
		params.put("pageSize", size);
		apiPath = "user/getFavoriteList";
		doGet(params);
	}

	/**
	 * 删除收藏: what = 20 once deleted.
	 */
	public void deleteFavorite(int objectId, int objectType) {
		params = new HashMap<String, Object>();
		params.put("objectId", objectId);
		params.put("objectType", objectType);
		apiPath = "user/deleteFavorite";
		doPost(params);
	}

	/**
	 * 历史记录: the records of operateType status (-1 all), page (from 1) of size, as what = 21
	 * with a List of History.
	 */
	public void loadHistories(int status, int page, int size) {
		params = new HashMap<String, Object>();
		params.put("operateType", status);
		params.put("pageIndex", page);
		params.put("pageSize", size);
		apiPath = "user/getOperateHistoryList";
		doGet(params);
	}

	/**
	 * 检查更新: the installed version code and the platform's SDK level. A newer version comes back
	 * as what = 110 with its AppVersion; none as what = 12 with the server's message.
	 */
	public void checkUpdate(String versionCode, String sdkVersion) {
		params = new HashMap<String, Object>();
		params.put("versionCode", versionCode);
		params.put("sdkVersion", sdkVersion);
		apiPath = "app/checkUpdate";
		doGet(params);
	}

	public void sendRequest(String versionCode, String sdkVersion) {
		checkUpdate(versionCode, sdkVersion);
	}

	/**
	 * 系统消息: page (from 1) of size, newest first, as what = 23 with a List of SystemMessage.
	 */
	public void getSystemMessages(int page, int size) {
		params = new HashMap<String, Object>();
		params.put("pageIndex", page);
		params.put("pageSize", size);
		apiPath = "user/getSystemMessageList";
		doGet(params);
	}

	public void requestSystemSms(int page, int size) {
		getSystemMessages(page, size);
	}

	/**
	 * 意见反馈: what = 16 once the server has kept it.
	 */
	public void sendFeedback(String content) {
		params = new HashMap<String, Object>();
		params.put("content", content);
		apiPath = "user/saveFeedback";
		doPost(params);
	}

	@Override
	public void onSuccess(HttpResponse response) {
		// Obtained from the handler itself, so the message is addressed back to that handler.
		Message message = handler.obtainMessage();
		// Exact match on the last apiPath set; paths without a branch fall through and send
		// nothing.
		if (apiPath.equals("user/saveUserLocation")) {
			// Location saved: what 22, no payload.
			message.what = 22;
			handler.sendMessage(message);
		} else if (apiPath.equals("cargo/getRecommendCargoList")) {
			message.what = 24;
			// A reply that does not parse gives an empty list, as the other list parsers do.
			List<CargoRecommend> recommends;
			try {
				recommends = JsonUtil.parseList(response.getData(), CargoRecommend.class);
			} catch (Exception e) {
				e.printStackTrace();
				// For RecomCargoHandler an empty list is a page without rows: on page 1 the
				// no-content layout, later a last-page toast.
				recommends = new ArrayList<CargoRecommend>();
			}
			message.obj = recommends;
			handler.sendMessage(message);
		} else if (apiPath.equals("user/saveFavorite")) {
			message.what = 18;
			message.obj = response.getMessage();
			handler.sendMessage(message);
		} else if (apiPath.equals("user/getFavoriteList")) {
			message.what = 19;
			message.obj = JsonUtil.parseList(response.getData(), Favorite.class);
			handler.sendMessage(message);
		} else if (apiPath.equals("user/deleteFavorite")) {
			message.what = 20;
			handler.sendMessage(message);
		} else if (apiPath.equals("user/getOperateHistoryList")) {
			message.what = 21;
			message.obj = JsonUtil.parseList(response.getData(), History.class);
			handler.sendMessage(message);
		} else if (apiPath.equals("app/checkUpdate")) {
			// Blank data, not an error, is what marks "no newer version"; any other data is parsed
			// as the update.
			if (RegexUtils.isBlank(response.getData())) {
				message.what = 12;
				message.obj = response.getMessage();
			} else {
				message.what = 110;
				message.obj = JsonUtil.fromJson(response.getData(), AppVersion.class);
			}
			handler.sendMessage(message);
		} else if (apiPath.equals("user/getSystemMessageList")) {
			message.what = 23;
			message.obj = JsonUtil.parseList(response.getData(), SystemMessage.class);
			handler.sendMessage(message);
		} else if (apiPath.equals("user/saveFeedback")) {
			message.what = 16;
			// Feedback kept: what 16, no payload.
			handler.sendMessage(message);
		}
	}

	@Override
	public void onFailure(HttpResponse response) {
		Message message = handler.obtainMessage();
		// Every path fails the same way, the record calls included, so a handler can get -101 for
		// requests whose success it never hears of.
		message.what = -101;
		message.obj = response.getMessage();
		handler.sendMessage(message);
	}
}
