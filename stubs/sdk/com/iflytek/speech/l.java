/* Stand-in for the iFlytek recognizer callback type: only named by the unused com.iflytek.speech.a.b_2. */
package com.iflytek.speech;

public interface l {
}
