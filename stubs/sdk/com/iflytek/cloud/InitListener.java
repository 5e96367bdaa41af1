/* Stand-in for the iFlytek InitListener: told 0 once TextToSpeech is ready, else its error code. */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
