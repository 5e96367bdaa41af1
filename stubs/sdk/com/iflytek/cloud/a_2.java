/* Stand-in for the iFlytek init listener: told 0 once TextToSpeech is ready, else its error code. */
package com.iflytek.cloud;

public interface a_2 {
	void a(int code);
}
