package com.pritatec.cargo.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.net.BaseRequest;
import com.pritatec.frame.net.HttpResponse;
import com.pritatec.frame.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * All calls on one instance share the params and action fields. The last request method
 * called decides how the reply is handled.
 */
public class CargoRequest extends BaseRequest implements RequestListener {
	/** 请求完成之后，显示信息的handler **/
	private Handler handler;

	/** 请求参数 **/
	private Map<String, Object> params;

	/** 请求地址 **/
	private String action;

	/** 上下文 **/
	private Context context;

	public CargoRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		setRequestListener(this);
	}

	@Override
	protected void initParams() {
		super.initParams();
		// Copies what the last request method set into the base request's fields.
		requestParams = params;
		requestPath = action;
		requestContext = context;
	}

	/**
	 * 根据货源ID获取货源详情
	 * 
	 * @param cargoId
	 */
	public void requestCargoInfo(String cargoId) {
		params = new HashMap<String, Object>();
		// An empty userId is sent when nobody is logged in.
		String userIdStr = "";
		if(AppSession.currentUser != null){
			userIdStr = AppSession.currentUser.getUserId() +"";
		}
		params.put("userId", userIdStr);
		params.put("cargoId", cargoId);
		// onSuccess dispatches on this exact string, so it must match the check there.
		action = "cargo/getCargoInfoByCargoId";
		doGet(params);
	}

	/**
	 * 保存搜索记录
	 * 
	 * @param cargoCategory
	 * @param cargoTruckTypeCode
	 * @param cargoTruckLength
	 * @param cargoAmount
	 * @param srcPlaceCode
	 * @param dstPlaceCode
	 */
	public void saveSearchHistory(String cargoCategory,
			String cargoTruckTypeCode, String cargoTruckLength,
			String cargoAmount, String srcPlaceCode, String dstPlaceCode) {
		params = new HashMap<String, Object>();
		params.put("srcPlaceCode", srcPlaceCode);
		params.put("dstPlaceCode", dstPlaceCode);
		params.put("cargoCategory", cargoCategory);
		params.put("cargoTruckTypeCode", cargoTruckTypeCode);
		params.put("cargoTruckLength", cargoTruckLength);
		params.put("cargoAmount", cargoAmount);
		action = "cargo/saveSearchCargoHistory";
		doPost(params);
	}

	/**
	 * 搜索货源
	 * 
	 * @param cargoCategory
	 * @param cargoTruckTypeCode
	 * @param cargoTruckLength
	 * @param cargoAmount
	 * @param srcPlaceCode
	 * @param dstPlaceCode
	 * @param startSize
	 * @param size
	 */
	public void searchCargoList(String cargoCategory,
			String cargoTruckTypeCode, String cargoTruckLength,
			String cargoAmount, String srcPlaceCode, String dstPlaceCode,
			int startSize, int size) {
		params = new HashMap<String, Object>();
		params.put("cargoCategory", cargoCategory);
		params.put("cargoTruckTypeCode", cargoTruckTypeCode);
		params.put("cargoTruckLength", cargoTruckLength);
		params.put("cargoAmount", cargoAmount);
		params.put("srcPlaceCode", srcPlaceCode);
		params.put("dstPlaceCode", dstPlaceCode);
		params.put("startSize", startSize);
		params.put("size", size);
		action = "cargo/getSearchCargoListFromApp";
		doGet(params);
	}

	@Override
	public void onSuccess(HttpResponse response) {
		// Reply codes are 1 for a search list and 2 for cargo details. Other actions send the
		// message with what 0 and no obj.
		if (handler != null) {
			Message message = handler.obtainMessage();
			if (action.equals("cargo/getSearchCargoListFromApp")) {
				// 货源搜索结果
				message.what = 1;
				message.obj = CargoJsonParser.parseCargoList(response.getData());
			} else if (action.equals("cargo/getCargoInfoByCargoId")) {
				// 货源详情
				message.what = 2;
				message.obj = CargoJsonParser.parseCargoInfo(response.getData());
			}
			handler.sendMessage(message);
		}
	}

	@Override
	public void onFailure(HttpResponse response) {
		if (handler != null) {
			// 请求失败
			Message message = handler.obtainMessage();
			message.what = -101;
			message.obj = response.getMessage();
			handler.sendMessage(message);
		}
	}

	/**
	 * 保存通话邀请
	 * 
	 * @param id
	 */
	public void sendCallInvite(String id) {
		params = new HashMap<String, Object>();
		params.put("cargoId", id);
		action = "cargo/saveCallInvite";
		doPost(params);
	}

}
