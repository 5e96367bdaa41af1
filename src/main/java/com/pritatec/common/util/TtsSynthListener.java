package com.pritatec.common.util;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.e_2;

class TtsSynthListener implements com.iflytek.cloud.o
{
	final TtsHelper owner;

	TtsSynthListener(TtsHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void a()
	{
		Log.e("TtsTools", "");
	}

	@Override
	public void a(e_2 error)
	{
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
	public void b()
	{
		Log.e("TtsTools", "");
	}

	@Override
	public void c()
	{
		Log.e("TtsTools", "");
	}

	@Override
	public void a(int first, int second, int third, Bundle bundle)
	{

	}

	@Override
	public void a(int first, int second, int third, String message)
	{

	}

	@Override
	public void a(int first, int second, int third)
	{

	}
}
