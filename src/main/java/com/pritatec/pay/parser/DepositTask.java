/*
 * Sends the pay API requests and reports results to a Handler. Each request method fills the
 * shared params map and apiPath, then calls doPost or doGet from BaseRequest; initParams copies
 * those fields into the base request's fields. The instance is its own RequestListener, and
 * onSuccess picks the message code from apiPath. One instance should therefore carry one request
 * at a time, because a second call replaces apiPath before the first reply is read.
 */
package com.pritatec.pay.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritatec.frame.net.BaseRequest;
import com.pritatec.frame.net.HttpResponse;
import com.pritatec.frame.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

public class DepositTask extends BaseRequest implements RequestListener {

	private Context context;
	private Handler handler;
	private Map<String,Object> params;
	private String apiPath;

	public DepositTask(Context context, Handler handler) {
		this.context=context;
		this.handler = handler;
		// Registers this object as the listener, so onSuccess and onFailure below receive the
		// replies.
		this.setRequestListener(this);
	}

	@Override
	protected void initParams(){
		super.initParams();
		// Copies the last request's params, path and context into BaseRequest's request fields.
		requestParams=params;
		requestPath=apiPath;
		requestContext=context;
	}

	/**
	 * POSTs to pay/payByPlatformAccount; success arrives as what 803 with the raw data.
	 */
	public void requestPayByPlatformAccount(int orderType,int cargoId,int truckId,String truckerPlateNumber,float tradeFee){
		params=new HashMap<String, Object>();
		params.put("orderType", orderType);
		params.put("cargoId", cargoId);
		params.put("truckId", truckId);
		params.put("truckerPlateNumber", truckerPlateNumber);
		params.put("tradeFee", tradeFee);
        apiPath="pay/payByPlatformAccount";
        this.doPost(params);
	}

	/**        生成订单号     */
	public void requestCreateOrderSerialNumber(int orderType,int cargoId,int truckId,String truckerPlateNumber,int orderChanel,float orderCost){
		params=new HashMap<String, Object>();
		params.put("orderType", orderType);
		params.put("cargoId", cargoId);
		params.put("truckId", truckId);
		params.put("truckerPlateNumber", truckerPlateNumber);
        // Sent under the key orderChanel exactly as spelled.
        params.put("orderChanel", orderChanel);
		params.put("orderCost", orderCost);
		apiPath="pay/creatOrderSerialNumber";
		this.doPost(params);
	}

	@Override
	public void onSuccess(HttpResponse response) {
		// With no handler, replies are dropped.
		if(handler != null){
			Message message = handler.obtainMessage();
			// Result codes are 801 order number, 802 AccountInfo, 803 platform payment data, 804
			// receipt message, 805 refund message and 806 DepositOrderInfo. An unmatched path
			// still sends the message, with what 0 and no obj.
			if(apiPath.equals("pay/creatOrderSerialNumber")){
				message.what=801;
				message.obj=response.getData();
			}else if(apiPath.equals("pay/getAlipayById")){
				message.what=802;
				message.obj=PayJsonParser.parseAlipayAccount(response.getData());
			}else if(apiPath.equals("pay/payByPlatformAccount")){
				message.what=803;
				message.obj=response.getData();
			}else if(apiPath.equals("pay/confirmReceipt")){
				message.what=804;
				message.obj=response.getMessage();
			}else if(apiPath.equals("pay/refund")){
                message.what=805;
                message.obj=response.getMessage();
            }else if(apiPath.equals("pay/getPayInAdvance")){
                message.what=806;
                message.obj= PayJsonParser.parsePayInAdvance(response.getData());
            }
			handler.sendMessage(message);
		}
	}

    /**        确认收货     */
    public void requestConfirmReceipt(String orderSerialNumber){
		params=new HashMap<String, Object>();
		params.put("orderSerialNumber", orderSerialNumber);
        apiPath="pay/confirmReceipt";
        this.doPost(params);
    }

    /**        获取个人支付宝账户      */
    public void requestAlipayById(){
		// Sent as a GET with an empty map.
		params=new HashMap<String, Object>();
		apiPath= "pay/getAlipayById";
        this.doGet(params);
    }

	@Override
	public void onFailure(HttpResponse response) {
		if (handler != null) {
			Message message = handler.obtainMessage();
			// Every failure, whatever the path, arrives as what -101 with the response message.
			message.what = -101;
			message.obj = response.getMessage();
			handler.sendMessage(message);
		}

	}

    /**        退款    */
    public void requestRefund(String orderSerialNumber){
        // POSTs to pay/refund; success arrives as what 805 with the response message.
        params=new HashMap<String, Object>();
        params.put("orderSerialNumber",orderSerialNumber);
        apiPath= "pay/refund";
        this.doPost(params);
    }

    public void requestPayInAdvance(String orderSerialNumber){
        // A GET; success gives what 806 with a DepositOrderInfo, or an empty one when parsing
        // fails.
        params=new HashMap<String, Object>();
        params.put("orderSerialNumber",orderSerialNumber);
        apiPath= "pay/getPayInAdvance";
        this.doGet(params);
    }

}
