/* Stand-in for the iFlytek SpeechSynthesizer: hands on to Android's TextToSpeech. */
package com.iflytek.cloud;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;

public class SpeechSynthesizer {
	private final TextToSpeech tts;
	private final HashMap<String, String> params = new HashMap<String, String>();
	private SynthesizerListener listener;

	private SpeechSynthesizer(Context context, final InitListener initListener) {
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			public void onInit(int status) { initListener.onInit(status == TextToSpeech.SUCCESS ? 0 : status); }
		});
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			public void onStart(String id) { if (listener != null) listener.onSpeakBegin(); }
			public void onDone(String id) { if (listener != null) listener.onCompleted(null); }
			public void onError(String id) { if (listener != null) listener.onCompleted(new SpeechError(TextToSpeech.ERROR)); }
		});
	}

	/** Creates the synthesizer; initListener hears 0 when TextToSpeech is ready. */
	public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
		return new SpeechSynthesizer(context, initListener);
	}

	/** Sets a parameter ("params" with null clears them all); speed, pitch, volume and stream_type take effect. */
	public boolean setParameter(String key, String value) {
		if ("params".equals(key) && value == null) params.clear();
		else params.put(key, value);
		return true;
	}

	/** Speaks the text; 0 when it was queued, else the TextToSpeech error. */
	public int startSpeaking(String text, SynthesizerListener listener) {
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
	public boolean isSpeaking() {
		return tts.isSpeaking();
	}

	/** Stops speaking. */
	public void stopSpeaking() {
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
