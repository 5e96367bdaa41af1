/*
 * Empties the search input of the owning AreaActivity whenever the view it is attached to is
 * clicked.
 */
package com.pritatec.common;

import android.view.View;

class AreaClearClickListener implements View.OnClickListener {

    final AreaActivity activity;

    AreaClearClickListener(AreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
