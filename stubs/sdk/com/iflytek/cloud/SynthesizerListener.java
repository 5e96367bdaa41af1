/* Stand-in for the iFlytek SynthesizerListener. The stand-in calls onSpeakBegin() when speaking starts and onCompleted(SpeechError) when it ends (null = done). */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
	/** Speaking began. */
	void onSpeakBegin();
	/** Speaking ended; null when it went well. */
	void onCompleted(SpeechError error);
	/** Paused. */
	void onSpeakPaused();
	/** Resumed. */
	void onSpeakResumed();
	/** Event. */
	void onEvent(int type, int arg1, int arg2, Bundle extra);
	/** Buffer progress. */
	void onBufferProgress(int percent, int begin, int end, String info);
	/** Speaking progress. */
	void onSpeakProgress(int percent, int begin, int end);
}
