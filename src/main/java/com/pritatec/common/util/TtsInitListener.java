/*
 * Logs the synthesizer's init result code, and logs it again at error level when it is non-zero.
 */
package com.pritatec.common.util;

import android.util.Log;

class TtsInitListener implements com.iflytek.cloud.InitListener
{
	final TtsHelper owner;

	TtsInitListener(TtsHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void onInit(int code)
	{
		Log.d("TtsTools", "InitListener init() code = " + code);
		if (code != 0) Log.e("TtsTools", "" + code);
	}
}
