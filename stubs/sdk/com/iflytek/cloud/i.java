/* Stand-in for the iFlytek speech synthesizer: hands on to Android's TextToSpeech. */
package com.iflytek.cloud;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;

public class i {
	private final TextToSpeech tts;
	private final HashMap<String, String> params = new HashMap<String, String>();
	private o listener;

	private i(Context context, final a_2 initListener) {
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			public void onInit(int status) { initListener.a(status == TextToSpeech.SUCCESS ? 0 : status); }
		});
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			public void onStart(String id) { if (listener != null) listener.a(); }
			public void onDone(String id) { if (listener != null) listener.a((e_2) null); }
			public void onError(String id) { if (listener != null) listener.a(new e_2(TextToSpeech.ERROR)); }
		});
	}

	/** Creates the synthesizer; initListener hears 0 when TextToSpeech is ready. */
	public static i a(Context context, a_2 initListener) {
		return new i(context, initListener);
	}

	/** Sets a parameter ("params" with null clears them all); speed, pitch, volume and stream_type take effect. */
	public boolean a(String key, String value) {
		if ("params".equals(key) && value == null) params.clear();
		else params.put(key, value);
		return true;
	}

	/** Speaks the text; 0 when it was queued, else the TextToSpeech error. */
	public int a(String text, o listener) {
		this.listener = listener;
		tts.setSpeechRate(number("speed", 50) / 50f);
		tts.setPitch(number("pitch", 50) / 50f);
		HashMap<String, String> speech = new HashMap<String, String>();
		speech.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
		speech.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, String.valueOf(number("volume", 100) / 100f));
		speech.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(number("stream_type", 3)));
		return tts.speak(text, TextToSpeech.QUEUE_FLUSH, speech);
	}

	/** Whether it is speaking. */
	public boolean c() {
		return tts.isSpeaking();
	}

	/** Stops speaking. */
	public void b() {
		tts.stop();
	}

	private int number(String key, int otherwise) {
		try {
			return Integer.parseInt(params.get(key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
