/*
 * Sends truck API calls through BaseRequest and forwards their results to a caller's Handler as
 * Messages. Each request method replaces the shared params and apiPath fields and then calls doGet
 * or doPost. initParams copies those fields into the base request's fields. onSuccess reads
 * apiPath when a response arrives in order to pick the what code and the payload, so one instance
 * should carry only one call at a time. Failures always arrive as what -101.
 */
package com.pritatec.truck.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritatec.frame.net.BaseRequest;
import com.pritatec.frame.net.HttpResponse;
import com.pritatec.frame.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 车辆请求接口类
 */
public class TruckRequest extends BaseRequest implements RequestListener {

	private Map<String, Object> params;
	private Context context;
	private Handler handler;
	private String apiPath;

	public TruckRequest(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
		// Registering itself routes responses to onSuccess and onFailure here. With a null
		// handler, every result is dropped.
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
	 * 根据车辆ID请求车辆信息
	 */
	public void requestTruckById(int truckId) {
		// A fresh map is built for each call, so keys from an earlier call are never sent again.
		this.params = new HashMap<String, Object>();
		params.put("truckId", truckId);
		this.apiPath = "truck/getTruckInfoById";
		doGet(params);
	}

	/**
	 * 设置车辆投入使用或闲置
	 */
	public void updateTruckStatus(int truckId, int status) {
		this.params = new HashMap<String, Object>();
		// This call uses the lower-case key truckid, as do markTruckUnused and updateTruck.
		// requestTruckById and deleteTruck use truckId.
		params.put("truckid", truckId);
		params.put("truckStatus", status);
		this.apiPath = "truck/updateTruckInfoStatus";
		doPost(params);
	}

	/**
	 * 按状态分页查询我的车辆信息列表
	 */
	public void requestMyTruckList(int truckStatus, int truckValidationStatus, int pageIndex, int pageSize) {
		this.params = new HashMap<String, Object>();
		params.put("truckStatus", truckStatus);
		params.put("truckValidationStatus", truckValidationStatus);
		// pageIndex is sent as "offset" and pageSize as "pageSize".
		params.put("offset", pageIndex);
		params.put("pageSize", pageSize);
		this.apiPath = "truck/getMyTruckList";
		doGet(params);
	}

	/**
	 * 车辆列表 under the name the order screen uses; the same as requestMyTruckList.
	 */
	public void getTruckList(int truckStatus, int truckValidationStatus, int pageIndex, int pageSize) {
		requestMyTruckList(truckStatus, truckValidationStatus, pageIndex, pageSize);
	}

	@Override
	public void onSuccess(HttpResponse response) {
		// Without a handler the response is ignored.
		if (handler != null) {
			Message message = handler.obtainMessage();
			if (apiPath.equals("truck/getMyTruckList")) {
				// what codes: 1 list, 2 single truck, 3 added, 4 deleted, 5 updated, 10 status
				// changed, 11 marked unused. A path not listed still sends the message, with what 0
				// and obj null.
				message.what = 1;
				// Only the list and single-truck paths parse getData; the other paths forward
				// getMessage's text.
				message.obj = TruckJsonParser.parseTruckList(response.getData());
			} else if (apiPath.equals("truck/addTruckInfo")) {
				message.what = 3;
				message.obj = response.getMessage();
			} else if (apiPath.equals("truck/deleteMyTruckById")) {
				message.what = 4;
				message.obj = response.getMessage();
			} else if (apiPath.equals("truck/updateTruckInfo")) {
				message.what = 5;
				message.obj = response.getMessage();
			} else if (apiPath.equals("truck/getTruckInfoById")) {
				message.what = 2;
				// A parse exception yields an empty TruckInfo with what 2, not a failure message.
				message.obj = TruckJsonParser.parseTruck(response.getData());
			} else if (apiPath.equals("truck/updateTruckInfoStatus")) {
				message.what = 10;
				message.obj = response.getMessage();
			} else if (apiPath.equals("truck/markUnusedTruckInfo")) {
				message.what = 11;
				message.obj = response.getMessage();
			}
			// The message reaches the handler on that handler's own looper thread.
			handler.sendMessage(message);
		}
	}

	/**
	 * 储存空闲车辆信息接口
	 */

	public void markTruckUnused(String truckId, String currentCityCode, String cityName, String cityCode) {
		params = new HashMap<String, Object>();
		// The current city code goes with the expected address text and codes, and no location is
		// sent.
		params.put("truckid", truckId);
		params.put("currentCityCode", currentCityCode);
		params.put("expectAddrTxtAll", cityName);
		params.put("expectAddrCodeAll", cityCode);
		apiPath = "truck/markUnusedTruckInfo";
		doPost(params);
	}

	/**
	 * 更新车辆信息
	 */
	public void updateTruck(String truckId, String type, String load, String length, String cityName,
			String cityCode, double lng, double lat, String city, String county, String images) {
		params = new HashMap<String, Object>();
		params.put("truckid", truckId);
		params.put("truckTypeCode", type);
		params.put("truckLoad", load);
		params.put("truckLength", length);
		params.put("expectAddrTxtAll", cityName);
		params.put("expectAddrCodeAll", cityCode);
		// images is passed through as given under fileObjectListJson; lng and lat are sent as
		// doubles.
		params.put("fileObjectListJson", images);
		params.put("locationLng", lng);
		params.put("locationLat", lat);
		params.put("currentAddrTxt", city);
		params.put("currentAddrCode", county);
		apiPath = "truck/updateTruckInfo";
		doPost(params);
	}

	/**
	 * 添加车辆信息
	 */
	public void addTruck(String truckNum, String type, String load, String length, String cityName,
			String cityCode, int status, double lng, double lat, String city, String county, String images) {
		params = new HashMap<String, Object>();
		// Unlike updateTruck, a new truck is sent under truckidNum and also carries a truckstatus
		// value.
		params.put("truckidNum", truckNum);
		params.put("truckTypeCode", type);
		params.put("truckLoad", load);
		params.put("truckLength", length);
		params.put("expectAddrTxtAll", cityName);
		params.put("expectAddrCodeAll", cityCode);
		params.put("truckstatus", status);
		params.put("fileObjectListJson", images);
		params.put("locationLng", lng);
		params.put("locationLat", lat);
		params.put("currentAddrTxt", city);
		params.put("currentAddrCode", county);

		apiPath = "truck/addTruckInfo";
		doPost(params);
	}

	/**
	 * 删除当前车辆信息
	 */
	public void deleteTruck(int id) {
		params = new HashMap<String, Object>();
		// Delete uses a POST with the truckId key, the same key as requestTruckById.
		params.put("truckId", id);
		apiPath = "truck/deleteMyTruckById";
		doPost(params);
	}

	@Override
	public void onFailure(HttpResponse response) {
		if (handler != null) {
			Message message = handler.obtainMessage();
			// -101 is the single failure code, the same one OrderSubmitHandler shows as a toast;
			// obj holds the response's message.
			message.what = -101;
			message.obj = response.getMessage();
			handler.sendMessage(message);
		}
	}

}
