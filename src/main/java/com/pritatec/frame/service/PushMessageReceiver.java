/*
 * Dispatches JPush and connectivity broadcasts by action. A custom message whose JSON lacks
 * pritatec_sys_message becomes a CargoInfo. It is stored through CargoDao, optionally spoken and
 * shown as a notification, and then announced to every CargoListener. A received notification
 * carrying a system message of type 0 or 1 sets two preference flags and calls every
 * MessageListener, and an opened one launches a screen chosen by its type. Both the system
 * connectivity broadcast and the app's CHECK_NETWORK action refresh NetworkUtil before calling
 * every NetworkChangeListener. The three listener lists are static and shared by all receiver
 * instances.
 */
package com.pritatec.frame.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.pritatec.cargo.dao.CargoDao;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.CommonWebViewActivity;
import com.pritatec.common.RecomCargoActivity;
import com.pritatec.common.model.OrderInfo;
import com.pritatec.common.model.SystemMessage;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.NetworkUtil;
import com.pritatec.common.util.NotificationUtil;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.TimeUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.order.DepositSuccessActivity;
import com.pritatec.user.RechargeDetailActivity;
import com.pritatec.user.TransferAccountDetailActivity;
import com.pritatec.user.WithdrawDetailActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {

	/**
	 * Created on the first cargo message and reused by later ones on this instance.
	 */
	private CargoDao cargoStore;

	public static ArrayList<CargoListener> cargoListeners = new ArrayList<CargoListener>();
	public static ArrayList<NetworkChangeListener> networkListeners = new ArrayList<NetworkChangeListener>();
	public static ArrayList<MessageListener> messageListeners = new ArrayList<MessageListener>();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtil.info("JPush", "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

			LogUtil.info("JPush", "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));

			try {
				String extras = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				// Text that is not JSON raises JSONException here, so the message is logged and
				// dropped.
				JSONObject obj = new JSONObject(extras); // 判断消息是否为货源信息
				// Messages carrying the pritatec_sys_message key are not cargo. Other messages are
				// stored only while a user is logged in.
				boolean isSystemMessage = obj.has("pritatec_sys_message");
				if (!isSystemMessage && AppSession.isLoggedIn()) {
					handleCargoMessage(context, bundle);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				LogUtil.info("JPush", "[MyReceiver] 接收到推送下来的通知");
				logExtras(context, bundle);
				// Notifications carry the marker in EXTRA_EXTRA, while custom messages carry it in
				// EXTRA_MESSAGE.
				String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
				
				try{
					JSONObject obj = new JSONObject(extras);
					boolean isSystemMessage = obj.has("pritatec_sys_message");

					if (isSystemMessage) { 
						// A null message would throw inside this try and be logged by the catch
						// below, instead of ending the receiver with an exception.
						SystemMessage message = parseSystemMessage(context, bundle); 
						// Order messages of type 2 neither set the dots nor notify listeners.
						if (message.getType() == 0 
								|| message.getType() == 1) {
							PrefUtil.putBoolean(context, "iv_dot_3", true);
							PrefUtil.putBoolean(context, "iv_dot_message", true);
							
							for (MessageListener listener : messageListeners) {
								listener.onNewMessage();
							}
						}
					}
				  
				}catch(Exception ex){
					LogUtil.info("JPush", "Unexpected: extras is not a valid json" + ex);
				}
			 
		}else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtil.info("JPush", "[MyReceiver] 用户点击打开了通知");
			handleNotificationOpened(context, bundle);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			LogUtil.info("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			LogUtil.info("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to "
					+ connected);

		} else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
			LogUtil.log("网络变化");
			NetworkUtil.update(context);
			// 通知监听者，网络发生了变化
			if ( networkListeners.size() > 0  ) {
				// Listeners run synchronously on the receiver's thread, in list order.
				for (NetworkChangeListener listener : networkListeners) { 
					listener.onNetworkChanged();
				} 
			}
		} else if ("com.pritatec.action.CHECK_NETWORK".equals(intent.getAction())) {
			LogUtil.log("主动检测网络变化");
			NetworkUtil.update(context);
			// 通知监听者，网络发生了变化
			if (networkListeners.size() > 0) {
				for (NetworkChangeListener listener : networkListeners) {
					listener.onNetworkChanged();
				}
			}

		}else {
			LogUtil.info("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}

	}

	 
	private void handleCargoMessage(Context context, Bundle bundle) {
		if (cargoStore == null) {
			cargoStore = new CargoDao();
		}
		
		String cargoContent = bundle.getString(JPushInterface.EXTRA_MESSAGE);

		JSONObject obj = null;
		try {
			obj = new JSONObject(cargoContent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// 网络货源信息
		CargoInfo cargoInfo = JsonUtil.fromJson(obj.toString(), CargoInfo.class);
		// Appending "" turns a null code into "null", which isBlank counts as blank. So a message
		// with no source or destination code is not stored.
		if (cargoInfo == null || RegexUtils.isBlank(cargoInfo.getCargoSrcCode() + "")
				|| RegexUtils.isBlank(cargoInfo.getCargoDstCode() + "")) {
			LogUtil.info("JPush", "the received cargoinfo is null");
			return;
		} 

		// Local type 0, the current user id and the insert time are set just before the row is
		// written.
		cargoInfo.setLocalType(0);
		cargoInfo.setLocalUserId(AppSession.userId);
		cargoInfo.setCargoInsertTime(TimeUtil.now());

		cargoStore.insert(cargoInfo);

		LogUtil.info("JPush", "the received cargoinfo has insert");

		// Re-read on every cargo message, so the session flag follows the preference again even
		// after PhoneReceiver set it to false for an outgoing call.
		AppSession.ttsOn = PrefUtil.getBoolean(context,"is_tts_on", true);
 
		if (AppSession.ttsOn){
			String content = "有新货，从" + cargoInfo.getCargoSrcPlace() + "到"
					+ cargoInfo.getCargoDstPlace();
			// 如果是有常跑路线
			boolean isSettedCargoRoute = AppSession.hasCargoRoute(context);
			// The notification needs both speech on and a saved route; speech itself needs only
			// the preference.
			if (isSettedCargoRoute) {
				NotificationUtil.show(context, "常跑路线货源",
						"从" + cargoInfo.getCargoSrcPlace() + "到"
								+ cargoInfo.getCargoDstPlace());
			}

			AppSession.getSpeaker(context).speak(content);
		}

		// 通知货源监听器
		for (CargoListener listener : cargoListeners) {
			listener.onNewMessage(CargoChange.ADDED);
		} 
	}

	/**
	 * Returns null when the key is missing or the outer JSON fails to parse. If contentObj is
	 * missing, the message is returned without its order.
	 */
	private SystemMessage parseSystemMessage(Context context, Bundle bundle) {		
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		SystemMessage sysMessage = null;

		try {
			JSONObject obj = new JSONObject(extras);
			boolean isSystemMessage = obj.has("pritatec_sys_message");

			if (isSystemMessage) {
				// The key's value is itself JSON text. It is mapped whole onto SystemMessage, then
				// parsed again to pull out contentObj, which getString coerces to text even when
				// it is a nested object.
				String messageJson = obj.optString("pritatec_sys_message");
				sysMessage = JsonUtil.fromJson(messageJson, SystemMessage.class);
				
				obj = new JSONObject(messageJson);
				String contentObj  = obj.getString("contentObj");								
				OrderInfo order = JsonUtil.fromJson(contentObj, OrderInfo.class);				
				sysMessage.setContentObj(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		return sysMessage;
	}

	// 打印通知的标题、内容和附加数据
	private void logExtras(Context context, Bundle bundle) {
		LogUtil.log("JPush", " title : "  + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
		LogUtil.log("JPush", "message : "  + bundle.getString(JPushInterface.EXTRA_ALERT));
		LogUtil.log("JPush", "extras : "  + bundle.getString(JPushInterface.EXTRA_EXTRA));
	}
	
	private void handleNotificationOpened(Context context, Bundle bundle) {		
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

		try {
			JSONObject obj = new JSONObject(extras);
			boolean isSystemMessage = obj.has("pritatec_sys_message");

			if (isSystemMessage) {
				SystemMessage sysMessage = parseSystemMessage(context, bundle);

				// Type 0 opens recommended cargo, 1 a web page with the message's url and title,
				// and 2 an order detail screen; other types open nothing. NEW_TASK is set because
				// a receiver context has no activity task to start into.
				switch (sysMessage.getType()) {
				case 0:
					Intent intent0 = new Intent(context, RecomCargoActivity.class); 
					intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent0);
					break;
				case 1:
					Intent intent1 = new Intent(context, CommonWebViewActivity.class); 
					intent1.putExtra("url", sysMessage.getUrl());
					intent1.putExtra("title", sysMessage.getTitle());
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent1);
					break;
				case 2:
					
					// If contentObj was missing, order is null and the resulting exception is
					// logged by the catch below. Order types outside 1 to 4 open nothing.
					OrderInfo order = sysMessage.getContentObj();
					int orderType = order.getOrderType();
					String serialNo = order.getOrderSerialNumber();
					Intent intent = null;
					switch (orderType) {
					case 1: // 充值
						intent = new Intent(context, RechargeDetailActivity.class);
						intent.putExtra("serialNo", serialNo);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						break;
					case 2: // 保证金
						intent = new Intent(context, DepositSuccessActivity.class);
						// This screen reads its serial under the serialNumber key, unlike the
						// other three.
						intent.putExtra("serialNumber", serialNo);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						break;
					case 3: // 转账
						intent = new Intent(context, TransferAccountDetailActivity.class);
						intent.putExtra("serialNo", serialNo);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						break;
					case 4: // 提现
						intent = new Intent(context, WithdrawDetailActivity.class);
						intent.putExtra("serialNo", serialNo);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						break; 
					}					
					break;
				default:
					break;
				}
			}
		} catch (Exception ex) {
			LogUtil.info("JPush", "Unexpected: extras is not a valid json" + ex);
		}
	}
}
