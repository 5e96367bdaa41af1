/* Stand-in for the iFlytek speech utility: Android's TextToSpeech needs no app id, so there is nothing to set up. */
package com.iflytek.cloud;

import android.content.Context;

public class l {
	public static void a(Context context, String params) {}
}
