/*
 * Runs on a Timer thread 500 ms after TtsHelper.speak and starts synthesis of the text, with
 * progress reported to the helper's synthListener.
 */
package com.pritatec.common.util;

import android.util.Log;

import java.util.TimerTask;

class SpeakTask extends TimerTask
{
	private final String text;
	final TtsHelper owner;

	SpeakTask(TtsHelper owner, String text)
	{
		super();
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run()
	{
		int result = this.owner.synthesizer.startSpeaking(text, this.owner.synthListener);
		Log.e("TtsTools", "start to speak " + text + " : " + result);
		// A zero return from startSpeaking marks the helper finished.
		if (result == 0) this.owner.finished = true;
	}
}
