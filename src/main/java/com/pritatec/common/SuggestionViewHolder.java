/*
 * Holds the key text, detail text and icon views of one suggestion row, so a recycled row skips
 * the view lookups.
 */
package com.pritatec.common;

import android.widget.ImageView;
import android.widget.TextView;

class SuggestionViewHolder {
    final SuggestionAdapter adapter;
    public TextView keyView;
    public TextView detailView;
    public ImageView iconView;

    SuggestionViewHolder(SuggestionAdapter suggestionAdapter) {
        adapter = suggestionAdapter;
    }
}
