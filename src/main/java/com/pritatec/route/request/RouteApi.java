/*
 * Route web calls built on BaseRequest: each public request method stores its path and parameters
 * in fields, then starts a GET or POST, and initParams hands those fields to the base request.
 * Results come back through this object as its own RequestListener and go to the caller's Handler
 * as a Message whose what code is chosen by the stored path, with -101 for failures. A later call
 * on the same instance replaces the path that onSuccess compares against.
 */
package com.pritatec.route.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritatec.frame.net.BaseRequest;
import com.pritatec.frame.net.HttpResponse;
import com.pritatec.frame.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

public class RouteApi extends BaseRequest implements RequestListener{

	private Map<String,Object> params;
	private String url;
	private Context context;
	private Handler handler;
	public RouteApi(Context context,Handler handler){
		this.context = context;
		this.handler = handler;
		setRequestListener(this);
	}

	@Override
	protected void initParams() {
		super.initParams();
		this.requestParams = params;
		this.requestPath = url;
		this.requestContext = context;
	}

	/**
	 * 按请求地址分发结果
	 */
	@Override
	public void onSuccess(HttpResponse resp) {
		if(this.handler!=null) {
			Message message = this.handler.obtainMessage();
			// Paths are matched exactly except delete, whose path ends with the route id, hence
			// contains; for example deleteRoute("42") stores truck/deleteTruckerRoute/42 and
			// yields what 3. A path matching none of these sends no message.
			if (this.url.equals("truck/getTruckerRoutes")) {
				message.what = 1;
				message.obj = RouteResponseParser.parseRoutes(resp.getData());
				this.handler.sendMessage(message);
			}else if(this.url.equals("truck/addTruckerRoute")){
				message.what = 2;
				message.obj = resp.getMessage();
				this.handler.sendMessage(message);
			}else if(this.url.contains("truck/deleteTruckerRoute")){
				message.what = 3;
				message.obj = resp.getMessage();
				this.handler.sendMessage(message);
			}else if(this.url.equals("truck/disableTruckerRoutes")){
				message.what = 4;
				message.obj = resp.getMessage();
				this.handler.sendMessage(message);
			}else if(this.url.equals("truck/enableTruckerRoutes")){
				message.what = 5;
				message.obj = resp.getMessage();
				this.handler.sendMessage(message);
			}
		}
	}

	public void deleteRoute(String routeId) {
		this.params = new HashMap<String, Object>();
		params.put("routeId",routeId);
		this.url = "truck/deleteTruckerRoute/"+routeId;
		doPost(params);

	}
	
	public void addRoute(String srcCityCode,String dstCityCode){
		params = new HashMap<String, Object>();
		params.put("dstPlaceCode", dstCityCode);
		params.put("srcPlaceCode",srcCityCode);
		this.url = "truck/addTruckerRoute";
		doPost(params);
	}
	
	public void fetchRoutes(){
		this.params = new HashMap<String, Object>();
		this.url = "truck/getTruckerRoutes";
		doGet(params);
	}
	
	/**
	 * 请求失败
	 */
	@Override
	public void onFailure(HttpResponse resp) {
		if(this.handler != null) {
			Message message = this.handler.obtainMessage();
			message.what = -101;
			message.obj = resp.getMessage();
			this.handler.sendMessage(message);
		}
	}

	public void disableRoutes() {
		this.params = new HashMap<String, Object>();
		this.url = "truck/disableTruckerRoutes";
		doPost(params);
	}

	public void enableRoutes() {
		this.params = new HashMap<String, Object>();
		this.url = "truck/enableTruckerRoutes";
		doPost(params);
	}
}
