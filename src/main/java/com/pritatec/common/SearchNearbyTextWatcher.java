/*
 * Drives the Baidu suggestion search from the search box. After each edit the trimmed text is
 * stored in activity.keyword, which SuggestionAdapter also reads to highlight matches.
 */
package com.pritatec.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class SearchNearbyTextWatcher implements TextWatcher {

    final SearchNearbyActivity activity;

    SearchNearbyTextWatcher(SearchNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.keyword = s.toString().trim();
        // A non-empty keyword requests suggestions for the city of activity.location, so location
        // must be set before typing. Empty or whitespace-only input clears the suggestions
        // instead.
        if (!TextUtils.isEmpty(activity.keyword)) {
            activity.suggestionSearch
                    .requestSuggestion((new SuggestionSearchOption())
                            .keyword(activity.keyword).city(activity.location.getCity()));
        } else {
            activity.clearSuggestions();
        }
    }
}
