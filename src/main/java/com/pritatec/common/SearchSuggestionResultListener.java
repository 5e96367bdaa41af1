/*
 * Receives Baidu suggestion results, stores the list in activity.suggestions, and passes that same
 * list to the adapter, which then refreshes.
 */
package com.pritatec.common;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

class SearchSuggestionResultListener implements OnGetSuggestionResultListener {

    final SearchNearbyActivity activity;

    SearchSuggestionResultListener(SearchNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null result or null list is ignored, so the previous suggestions stay on screen.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        activity.suggestions = res.getAllSuggestions();
        activity.suggestionAdapter.setSuggestions(activity.suggestions);
    }
}
