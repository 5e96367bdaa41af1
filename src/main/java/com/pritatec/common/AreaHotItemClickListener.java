/*
 * Handles a tap on a hot area of AreaActivity: that area is recorded through saveHistoryOf like a
 * history entry and handed back as the activity's result, after which the screen closes.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class AreaHotItemClickListener implements AdapterView.OnItemClickListener {

    final AreaActivity activity;

    AreaHotItemClickListener(AreaActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the tapped hot area to saveHistoryOf, then returns it as a one-element JSON list under
     * "json" with result code 502 and finishes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A list of one keeps the answer in the same JSON list form that the multi-area pickers
        // return.
        List<AreaInfo> result = new ArrayList<AreaInfo>();
        // The position indexes hotItems directly, so the hot list's rows must match hotItems one
        // to one.
        result.add(activity.hotItems.get(position));
        AreaActivity.saveHistoryOf(activity, activity.hotItems.get(position));
        Intent intent = new Intent();
        intent.putExtra("json", JsonUtil.toJson(result).toString());
        activity.setResult(502, intent);
        activity.finish();
    }
}
