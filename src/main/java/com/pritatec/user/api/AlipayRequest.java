/*
 * Sends payment and account calls to the server and reports each reply to the caller's Handler as
 * a Message. Each public API method builds a fresh parameter map and stores it, with the endpoint
 * path, in fields. It then calls doGet or doPost, and initParams hands those fields to the base
 * request. Replies come back through onSuccess and onFailure, because this object registers itself
 * as the listener. onSuccess picks the Message code from the stored path, and since path and map
 * are fields shared by all calls, a reply is matched to the path of the latest call made on this
 * instance.
 */
package com.pritatec.user.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritatec.frame.net.BaseRequest;
import com.pritatec.frame.net.HttpResponse;
import com.pritatec.frame.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

public class AlipayRequest extends BaseRequest implements RequestListener{
	
	private Context context;
	private Map<String, Object> params;
	/**
	 * Endpoint of the latest call; onSuccess compares it with fixed strings to choose the Message
	 * code.
	 */
	private String apiPath;
	/**
	 * May be null, in which case both callbacks return without sending anything.
	 */
	private Handler handler;

	public AlipayRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// Registering this object as listener is what routes replies into onSuccess and onFailure
		// below.
		setRequestListener(this);
	}
	
	@Override
	protected void initParams() {
		super.initParams();
		// Copies the map and path stored by the latest API method into the base request fields;
		// every API method assigns both before it calls doGet or doPost.
		requestParams = params;
		requestPath = apiPath;
		requestContext = context;
	}
	
	/**
	 * 获取收支流水列表
	 * @param pageIndex
	 * @param pageSize
	 * @param orderStatus
	 * @param orderType
	 * @param orderChanel
	 */
	public void getPayWaterList(int pageIndex, int pageSize, int orderStatus, int orderType, int orderChanel) {
		// A new map per call keeps keys from an earlier call out of this request.
		params = new HashMap<String, Object>();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("orderStatus", orderStatus);
		params.put("orderType", orderType);
		params.put("orderChanel", orderChanel);
		apiPath = "pay/getPayWaterList";
		doGet(params);
	}
	
	/**
	 * 创建订单流水号并发起充值
	 * @param orderType
	 * @param orderChanel
	 * @param receiverType
	 * @param userphone
	 * @param orderCost
	 */
	public void createOrderSerialNumber(int orderType, int orderChanel, int receiverType, String userphone, String orderCost) {
		params = new HashMap<String, Object>();
		params.put("orderType", orderType);
		params.put("orderChanel", orderChanel);
		params.put("userphone", userphone);
		params.put("receiverType", receiverType);
		params.put("orderCost", orderCost);
		// Shares its path with createOrderSerialNumberWithCost, so onSuccess reports a reply to
		// either method as code 1 with the reply data as obj.
		apiPath = "pay/creatOrderSerialNumber";
		doPost(params);
	}

	/**
	 * 创建订单流水号
	 * @param orderType
	 * @param orderChanel
	 * @param orderCost
	 */
	public void createOrderSerialNumberWithCost(int orderType, int orderChanel, String orderCost) {
		params = new HashMap<String, Object>();
		params.put("orderType", orderType);
		params.put("orderChanel", orderChanel);
		params.put("orderCost", orderCost);
		apiPath = "pay/creatOrderSerialNumber";
		doPost(params);
	}

	/**
	 * 余额支付
	 * @param orderType
	 * @param userphone
	 * @param orderChanel
	 * @param receiverType
	 * @param tradeFee
	 */
	public void payByPlatformAccount(int orderType, String userphone, int orderChanel, int receiverType, String tradeFee) {
		params = new HashMap<String, Object>();
		params.put("orderType", orderType);
		params.put("userphone", userphone);
		params.put("orderChanel", orderChanel);
		params.put("tradeFee", tradeFee);
		params.put("receiverType", receiverType);
		// A reply to this call is sent as code 6 with the reply data.
		apiPath = "pay/payByPlatformAccount";
		doPost(params);
	}
	
	/**
	 * 申请提现
	 * @param orderChanel
	 * @param orderCost
	 * @param accountNumber
	 */
	public void applyWithdraw(int orderChanel, String orderCost, String accountNumber) {
		params = new HashMap<String, Object>();
		params.put("orderChanel", orderChanel);
		params.put("orderCost", orderCost);
		params.put("accountNumber", accountNumber);
		apiPath = "pay/applyWithdraw";
		doPost(params);
	}
	
	@Override
	public void onSuccess(HttpResponse response) {
		if (handler == null) {
			return;
		}
		// obtainMessage takes a Message from the Android pool already targeted at this handler,
		// and sendMessage queues it on the handler's thread.
		Message message = handler.obtainMessage();
		if(apiPath.equals("pay/creatOrderSerialNumber")) {//创建订单流水号并发起充值
			message.what = 1;
			message.obj = response.getData();
			handler.sendMessage(message);
		
		} else if(apiPath.equals("pay/creatOrderSerialNumber")) {//创建订单流水号并发起充值
			message.what = 2;
			message.obj = response.getData();
			handler.sendMessage(message);

		} else if(apiPath.equals("pay/bindingAlipay")) {//绑定支付宝账户
			message.what = 3;
			message.obj = response.getMessage();
			handler.sendMessage(message);

		} else if(apiPath.equals("pay/getAlipayById")) {//查询账户信息
			message.what = 4;
			// parseAccountInfo yields null when parsing throws, so code 4 can arrive with a null
			// obj.
			message.obj = UserJsonParser.parseAccountInfo(response.getData());
			handler.sendMessage(message);

		} else if(apiPath.equals("pay/applyWithdraw")) {//申请提现
			message.what = 5;
			message.obj = response.getData();
			handler.sendMessage(message);

		} else if(apiPath.equals("pay/payByPlatformAccount")) {//余额支付
			message.what = 6;
			message.obj = response.getData();
			handler.sendMessage(message);

		} else if(apiPath.equals("pay/getPayWaterInformation")) {//获取收支流水号的详情
			message.what = 7;
			// Code 7 carries null here when the order details cannot be parsed.
			message.obj = UserJsonParser.parseOrderInfo(response.getData());
			handler.sendMessage(message);

		} else if(apiPath.equals("pay/getPayWaterList")) {//获取订单流水列表
			message.what = 8;
			// When parsing throws, code 8 carries an empty list rather than null.
			message.obj = UserJsonParser.parseOrderList(response.getData());
			handler.sendMessage(message);
		}
	}

	/**
	 * 
	 * @Description 根据订单流水号获取订单详情
	 * @param orderSerialNumber 订单号
	 */
	public void getPayWaterInformation(String orderSerialNumber) {
		params = new HashMap<String, Object>();
		params.put("orderSerialNumber", orderSerialNumber);
		apiPath = "pay/getPayWaterInformation";
		doGet(params);

	}
	/**
	 * 
	 * @Description 绑定支付宝账号
	 * @param accountNumber 支付宝账号
	 * @param name	支付宝账户名称
	 */
	public void bindAlipay(String accountNumber, String name) {
		params = new HashMap<String, Object>();
		// The server receives the keys alipayAccount and alipayName, not the parameter names.
		params.put("alipayAccount", accountNumber);
		params.put("alipayName", name);
		apiPath = "pay/bindingAlipay";
		doPost(params);

	}
	
	/**
	 * 
	 * @Description 查询账户信息
	 */
	public void getAlipayById() {
		// Sends an empty map, so this call carries no parameters of its own.
		params = new HashMap<String, Object>();
		apiPath = "pay/getAlipayById";
		doGet(params);

	}
	
	@Override
	public void onFailure(HttpResponse response) {
		if (handler == null) {
			return;
		}
		Message message = handler.obtainMessage();
		// Every failed call, whatever its path, is reported as -101 with the server message, so
		// the code alone does not tell the handler which call failed.
		message.what = -101;
		message.obj = response.getMessage();
		handler.sendMessage(message);
	}
}
