/*
 * Each call drops a repeated state, records the new one in lastState, then acts on it. An answered
 * incoming call runs RINGING, OFFHOOK, IDLE: onComing, then the clock starts, then callDuration is
 * set and onRest follows. An outgoing call skips RINGING but is timed the same way.
 */
package com.pritatec.frame.service;

import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pritatec.frame.app.AppSession;

import java.util.ArrayList;

/**
 * Follows the call state for PhoneReceiver: tells the registered PhoneHandlers of a ringing call
 * (onComing) and of the line going idle after a call (onRest), and times each call for AppSession
 * (callStartTime when it goes off hook, callDuration in seconds when it ends).
 */
class PhoneStateMonitor extends PhoneStateListener {

	/**
	 * The last state acted on. Every receiver instance registers its own monitor, so all of them
	 * see each change; static, so a change is acted on once.
	 */
	static int lastState = TelephonyManager.CALL_STATE_IDLE;

	/** The receiver that registers it; the state it keeps is shared, so nothing is taken from it. */
	PhoneStateMonitor(PhoneReceiver receiver) {
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		// lastState starts at IDLE, so an idle report before any call does nothing.
		if (state == lastState) {
			return;
		}
		lastState = state;
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
			// Loops over a copy, so a handler that registers or removes handlers meanwhile cannot
			// disturb the loop; entries that are not PhoneHandler are skipped.
			for (Object handler : new ArrayList<Object>(PhoneReceiver.phoneHandlers)) {
				if (handler instanceof PhoneReceiver.PhoneHandler) {
					((PhoneReceiver.PhoneHandler) handler).onComing();
				}
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			AppSession.callStartTime = SystemClock.elapsedRealtime();
			AppSession.callDuration = 0;
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			// A call that went off hook is timed; a ringing call not taken leaves the time as it was.
			if (AppSession.callStartTime > 0) {
				// Example: off hook at 10000 ms and idle at 75500 ms gives 65500 / 1000 = 65 s;
				// the fraction is dropped.
				AppSession.callDuration = (int) ((SystemClock.elapsedRealtime() - AppSession.callStartTime) / 1000);
				AppSession.callStartTime = 0;
			}
			for (Object handler : new ArrayList<Object>(PhoneReceiver.phoneHandlers)) {
				if (handler instanceof PhoneReceiver.PhoneHandler) {
					((PhoneReceiver.PhoneHandler) handler).onRest();
				}
			}
			break;
		}
	}
}
