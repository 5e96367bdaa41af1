/*
 * Moves the area grid up one level by looking up the current area's parent code in the repository
 * and making the result the current area. The back button and title are updated the same way as
 * for a grid tap.
 */
package com.pritatec.common;

import android.view.View;

import com.pritatec.frame.util.RegexUtils;

class AreaGridParentClickListener implements View.OnClickListener {

    final AreaGridActivity activity;

    AreaGridParentClickListener(AreaGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.current = activity.repository.findByCode(activity.current.getParentCode());
        if (RegexUtils.isBlank(activity.current.getCode())) {
            activity.backButton.setVisibility(View.GONE);
        } else {
            activity.backButton.setVisibility(View.VISIBLE);
        }
        activity.titleView.setText(activity.current.getName());
        // A blank code marks the top level, so the grid is rebuilt from the children of "00"
        // instead of calling refreshGrid. It uses getChildAreasWithAll when withAll is set and
        // getChildAreas otherwise.
        if (RegexUtils.isBlank(activity.current.getCode())) {
            activity.gridItems.clear();
            if (activity.withAll) {
                activity.gridItems.addAll(activity.repository.getChildAreasWithAll("00"));
            } else {
                activity.gridItems.addAll(activity.repository.getChildAreas("00"));
            }
            activity.gridAdapter.notifyDataSetChanged();
        } else {
            activity.refreshGrid();
        }
    }
}
