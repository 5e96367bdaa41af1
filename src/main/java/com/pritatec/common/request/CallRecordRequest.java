package com.pritatec.common.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritatec.common.model.CargoRecommend;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.frame.net.BaseRequest;
import com.pritatec.frame.net.HttpResponse;
import com.pritatec.frame.net.RequestListener;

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
	private Map<String, Object> params;
	private String apiPath;
	private Handler handler;
	private Message message;

	public CallRecordRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.message = this.handler.obtainMessage();
		setRequestListener(this);
	}

	@Override
	protected void initParams() {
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
		doGet(params);
	}

	public void requestRecomCargo(int page, int size) {
		getRecommendCargo(page, size);
	}

	@Override
	public void onSuccess(HttpResponse response) {
		if (apiPath.equals("user/saveUserLocation")) {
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
				recommends = new ArrayList<CargoRecommend>();
			}
			message.obj = recommends;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onFailure(HttpResponse response) {
		message.what = -101;
		message.obj = response.getMessage();
		handler.sendMessage(message);
	}
}
