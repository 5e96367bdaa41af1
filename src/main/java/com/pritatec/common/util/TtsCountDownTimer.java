/*
 * Marks the owning TtsHelper finished when its countdown ends. TtsSynthListener starts it after
 * each utterance, and the one-second ticks do nothing.
 */
package com.pritatec.common.util;

import android.os.CountDownTimer;
import android.util.Log;

class TtsCountDownTimer extends CountDownTimer
{
	final TtsHelper owner;

	TtsCountDownTimer(TtsHelper owner, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{

	}

	@Override
	public void onFinish()
	{
		Log.i("TtsTools", "on CountDownTimer on finish");
		this.owner.finished = true;
	}
}
