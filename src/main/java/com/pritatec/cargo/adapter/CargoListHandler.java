/*
 * Receives replies to CargoListAdapter's favorite requests on the looper of the thread that built
 * the adapter, and shows their text to the user as toasts.
 */
package com.pritatec.cargo.adapter;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.ToastUtil;

class CargoListHandler extends Handler {
	final CargoListAdapter adapter;

	CargoListHandler(CargoListAdapter cargoListAdapter) {
		adapter = cargoListAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes -101 and 18 both toast msg.obj and other codes are ignored; a null obj throws
		// inside the try and is only printed.
		switch (msg.what) {
		case -101:
			try {
				ToastUtil.show(adapter.context, msg.obj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 18:
			try {
				ToastUtil.show(adapter.context, msg.obj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
