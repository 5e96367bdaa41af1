/* Stand-in for the Baidu suggestion search: asks Android's Geocoder for "city+keyword" and answers on the main looper. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

public class SuggestionSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public void requestSuggestion(final SuggestionSearchOption option) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) listener.onGetSuggestionResult(new SuggestionResult(
						SDKInitializer.find((option.city == null ? "" : option.city) + option.keyword, 10)));
			}
		});
	}

	/** Drops pending answers and the listener. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
