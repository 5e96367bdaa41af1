/* Stand-in for the iFlytek synthesizer listener. The stand-in calls a() when speaking starts and a(e_2) when it ends (null = done). */
package com.iflytek.cloud;

import android.os.Bundle;

public interface o {
	/** Speaking began. */
	void a();
	/** Speaking ended; null when it went well. */
	void a(e_2 error);
	/** Paused. */
	void b();
	/** Resumed. */
	void c();
	/** Event. */
	void a(int type, int arg1, int arg2, Bundle extra);
	/** Buffer progress. */
	void a(int percent, int begin, int end, String info);
	/** Speaking progress. */
	void a(int percent, int begin, int end);
}
