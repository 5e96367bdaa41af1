/* Stand-in for the iFlytek SpeechError: a TextToSpeech error code. */
package com.iflytek.cloud;

public class SpeechError {
	private final int code;

	SpeechError(int code) {
		this.code = code;
	}

	public String getPlainDescription(boolean withCode) {
		return "speech failed" + (withCode ? " (" + code + ")" : "");
	}
}
