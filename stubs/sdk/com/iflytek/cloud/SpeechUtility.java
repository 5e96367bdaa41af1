/* Stand-in for the iFlytek SpeechUtility: Android's TextToSpeech needs no app id, so there is nothing to set up. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	public static void createUtility(Context context, String params) {}
}
