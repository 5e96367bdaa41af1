/*
 * Tapping a suggestion row takes the SuggestionInfo at that position from SuggestionAdapter and
 * passes it to showOnMap. The position indexes the adapter directly, with no header offset.
 */
package com.pritatec.common;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;

class SearchNearbyItemClickListener implements AdapterView.OnItemClickListener {

    final SearchNearbyActivity activity;

    SearchNearbyItemClickListener(SearchNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        final SuggestionInfo suggestioninfo = (SuggestionInfo) activity.suggestionAdapter.getItem(position);
        activity.showOnMap(suggestioninfo);
    }
}
