/* Stand-in for the iFlytek speech error: a TextToSpeech error code. */
package com.iflytek.cloud;

public class e_2 {
	private final int code;

	e_2(int code) {
		this.code = code;
	}

	public String getPlainDescription(boolean withCode) {
		return "speech failed" + (withCode ? " (" + code + ")" : "");
	}
}
