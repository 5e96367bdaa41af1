/*
 * Receives synthesis callbacks for TtsHelper; apart from completion, they only log or do nothing.
 */
package com.pritatec.common.util;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.SpeechError;

class TtsSynthListener implements com.iflytek.cloud.SynthesizerListener
{
	final TtsHelper owner;

	TtsSynthListener(TtsHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSpeakBegin()
	{
		Log.e("TtsTools", "");
	}

	@Override
	public void onCompleted(SpeechError error)
	{
		// The countdown starts on every completion, with or without an error, so the helper is
		// marked finished timeoutMillis later (10 s by default). An error's plain description is
		// logged.
		this.owner.countDownTimer.start();
		if (error == null)
		{
			Log.e("TtsTools", "");
		} else if (error != null)
		{
			Log.e("TtsTools", error.getPlainDescription(true));
		}
	}

	@Override
	public void onSpeakPaused()
	{
		Log.e("TtsTools", "");
	}

	@Override
	public void onSpeakResumed()
	{
		Log.e("TtsTools", "");
	}

	@Override
	public void onEvent(int first, int second, int third, Bundle bundle)
	{

	}

	@Override
	public void onBufferProgress(int first, int second, int third, String message)
	{

	}

	@Override
	public void onSpeakProgress(int first, int second, int third)
	{

	}
}
