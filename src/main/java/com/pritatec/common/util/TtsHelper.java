/*
 * Speaks text through the iFlytek synthesizer. The constructor registers the SDK, creates the
 * synthesizer and loads a short sound. speak plays that sound and hands the text to a SpeakTask
 * 500 ms later. The finished flag is set by SpeakTask on a zero start result and by the countdown
 * that TtsSynthListener starts after each utterance; stop clears it.
 */
package com.pritatec.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.util.Log;

import com.pritatec.R;

import java.util.Timer;

public class TtsHelper
{
	private Context context;

	/**
	 * Read when each helper's countdown timer field is built, so changing it affects only helpers
	 * created afterwards.
	 */
	public static long timeoutMillis = 10000l;

	com.iflytek.cloud.SpeechSynthesizer synthesizer;

	private String cloudVoice = "";
	private String localVoice = "";

	boolean finished = false;

	/**
	 * The package-visible fields synthesizer, finished, countDownTimer and synthListener are
	 * shared with SpeakTask, TtsCountDownTimer and TtsSynthListener.
	 */
	CountDownTimer countDownTimer = new TtsCountDownTimer(this, timeoutMillis, 1000l);

	private com.iflytek.cloud.InitListener initListener = new TtsInitListener(this);

	public com.iflytek.cloud.SynthesizerListener synthListener = new TtsSynthListener(this);

	private SoundPool soundPool;

	public TtsHelper(final Context context)
	{
		this.context = context;

		StringBuffer param = new StringBuffer();
		param.append("appid=" + "YOUR_APP_ID");
		param.append(",");
		param.append("engine_mode=msc");

		// If registering the SDK throws, only a log line is written and construction goes on.
		try
		{
			com.iflytek.cloud.SpeechUtility.createUtility(context, param.toString());
		} catch (Exception e)
		{
			Log.e("TtsTools", "找不到文件路径");
		}

		// 初始化合成对象
		this.synthesizer = com.iflytek.cloud.SpeechSynthesizer.createSynthesizer(context, initListener);


		// When createSynthesizer returns null, parameters are skipped, and speak and stop then do
		// nothing.
		if (this.synthesizer != null)
		{
			setEngineParams(false);
		}

		if (soundPool == null)
		{
			// Uses a pool of at most one playing stream on the music stream type, loaded with the
			// cargo sound.
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			soundPool.load(this.context, R.raw.cargo, 1);
		}
	}

	// 本地合成资源路径
	private String buildResourcePath()
	{
		// The common resource path and the voice resource path are joined with ";".
		StringBuffer tempBuffer = new StringBuffer();
		// 合成通用资源
		tempBuffer.append(com.iflytek.cloud.util.ResourceUtil.generateResourcePath(context, com.iflytek.cloud.util.ResourceUtil.RESOURCE_TYPE.assets, ""));

		// 发音人资源
		tempBuffer.append(";");
		tempBuffer.append(com.iflytek.cloud.util.ResourceUtil.generateResourcePath(context, com.iflytek.cloud.util.ResourceUtil.RESOURCE_TYPE.assets, "" + localVoice + ""));

		return tempBuffer.toString();
	}

	public void stop()
	{
		// Only an utterance in progress is stopped, and only then is finished reset to false.
		if (synthesizer != null && synthesizer.isSpeaking())
		{
			synthesizer.stopSpeaking();
			finished = false;
		}
	}

	public void speak(String text)
	{
		// Ignored while already speaking, so a call during speech drops its text rather than queue
		// it.
		if (synthesizer != null && !synthesizer.isSpeaking())
		{
			if (this.soundPool != null)
			{
				// Plays the sample with ID 1 once at full volume. The speech follows 500 ms later
				// on a new Timer's thread.
				soundPool.play(1, 1f, 1f, 0, 0, 1f);
			}
			new Timer().schedule(new SpeakTask(this, text), 500);
		}
	}

	/**
	 * Cloud mode sets only a voice name; local mode also points the engine at the asset resources.
	 * Speed, pitch, volume and stream type are the same for both.
	 */
	public void setEngineParams(boolean useLocalEngine)
	{
		synthesizer.setParameter("params", (String) null);

		if (!useLocalEngine)
		{
			// 设置使用云端引擎
			synthesizer.setParameter("engine_type", "cloud");

			// 设置发音人
			synthesizer.setParameter("voice_name", cloudVoice);
		} else
		{
			// 设置使用本地引擎
			synthesizer.setParameter("engine_type", "local");

			// 设置本地合成发音人资源路径
			synthesizer.setParameter("tts_res_path", buildResourcePath());

			// 设置发音人
			synthesizer.setParameter("voice_name", localVoice);

		}

		synthesizer.setParameter("appid", "");
		// 设置合成语速
		synthesizer.setParameter("speed", "60");

		// 设置合成音调
		synthesizer.setParameter("pitch", "50");
		// 设置合成音量
		synthesizer.setParameter("volume", "100");

		// 设置播放器音频流类型
		synthesizer.setParameter("stream_type", "3");
	}
}
