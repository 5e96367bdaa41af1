/*
 * Handles three kinds of broadcast in onReceive. An outgoing call stops the speaker and sets
 * AppSession.ttsOn to false when the is_tts_on preference allows it. An SMS has a six-digit code
 * pulled from each PDU and passed to every SmsListener. Any other action registers
 * phoneStateListener for call-state changes. The listener lists are public and static, so other
 * code fills them and every receiver instance sees the same entries.
 */
package com.pritatec.frame.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.frame.util.RegexUtils;

import java.util.ArrayList;

public class PhoneReceiver  extends BroadcastReceiver   {
    protected Context context; 

	
	/**
	 * Built in the constructor around this receiver, but registered with TelephonyManager only in
	 * the fallback branch of onReceive.
	 */
	PhoneStateListener phoneStateListener;
	/**
	 * Static, so every receiver instance notifies the same handlers and listeners. Screens add
	 * themselves; only the entries that are PhoneHandlers are told of call states.
	 */
	public static ArrayList<Object> phoneHandlers = new ArrayList<Object>();
	public static ArrayList<SmsListener> smsListeners = new ArrayList<SmsListener>();
	private final String smsAction = "android.provider.Telephony.SMS_RECEIVED";

	public PhoneReceiver(){ 
		phoneStateListener = new PhoneStateMonitor(this);
	}
	
	public static interface PhoneHandler {
		void onRest();//空闲
		void onComing();//响铃 
	}  
 
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		System.out.println("action" + intent.getAction());
		LogUtil.log("我接收到短信啦");
		
		if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) { //如果是去电 
			LogUtil.log( "call OUT:"+intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER) ); 
			// The preference defaults to true, so speech is also stopped when the key was never
			// stored.
			if (PrefUtil.getBoolean(context, "is_tts_on", true)) {
				AppSession.getSpeaker(context).stop();
				AppSession.ttsOn = false; 
			}
		}else if (intent.getAction().equals(smsAction)) {
			handleSms(intent); 
		}else{
			// Reached for every action other than the two above. The speaker is fetched only for
			// the call's side effect, and its return value is dropped.
			TelephonyManager telManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);//监听
			AppSession.getSpeaker(context);
		}
	}
	
	
	/**
	 * Each PDU in the pdus extra is decoded and searched on its own, so listeners may be called
	 * once per PDU. For a body reading "code 123456" they receive "123456".
	 */
	private void handleSms(Intent intent) {
	    Bundle extras = intent.getExtras();
 
	    SmsMessage[] messages;
	    Object[] smsExtra = (Object[])extras.get("pdus");
	    messages = new SmsMessage[smsExtra.length];

	    for (int i = 0; i < messages.length; i++) {
	        messages[i] = SmsMessage.createFromPdu((byte[])smsExtra[i]);
            String messageBody = messages[i].getMessageBody();
            Log.d("logo", "message     received");
            String from = messages[i].getOriginatingAddress();
            Log.d("logo", "from     "+from);
            // Messages with an empty sender are skipped before any code search.
            if (!TextUtils.isEmpty(from)) {
            	String code = RegexUtils.findSixDigits(messageBody);
            	if (!TextUtils.isEmpty(code)) {
            		for (SmsListener listener : smsListeners) {
            			listener.onCodeReceived(code);
					}
            	}
			} 
	    }
	}
 
}
