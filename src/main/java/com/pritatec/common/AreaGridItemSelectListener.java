/*
 * Handles a tap in the area grid. The tapped item becomes the activity's current area and its name
 * becomes the title. The back button is shown only when that area has a non-blank code.
 */
package com.pritatec.common;

import android.view.View;
import android.widget.AdapterView;

import com.pritatec.frame.util.RegexUtils;

class AreaGridItemSelectListener implements AdapterView.OnItemClickListener {

    final AreaGridActivity activity;

    AreaGridItemSelectListener(AreaGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.current = activity.gridItems.get(position);
        if (RegexUtils.isBlank(activity.current.getCode())) {
            activity.backButton.setVisibility(View.GONE);
        } else {
            activity.backButton.setVisibility(View.VISIBLE);
        }
        activity.titleView.setText(activity.current.getName());
        // Only an area with a code is drilled into; a blank-code item leaves the grid contents
        // unchanged.
        if (!RegexUtils.isBlank(activity.current.getCode())) {
            activity.refreshGrid();
        }
    }
}
