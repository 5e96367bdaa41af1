/* Stand-in for the Baidu suggestion search's listener: SuggestionSearch calls it on the main looper. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
	void onGetSuggestionResult(SuggestionResult result);
}
