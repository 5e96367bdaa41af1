/*
 * Fills the owning AreaActivity's lists in one pass: all areas from the repository, then the saved
 * history converted to AreaInfo, then getChildAreasWithAll for code "00" as the hot list. It
 * notifies the history and hot adapters and finally dismisses the loading indicator.
 */
package com.pritatec.common;

import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.model.HistoryAreaInfo;
import com.pritatec.common.util.LoadingUtil;

import java.util.List;

class AreaDataLoader implements Runnable {
    final AreaActivity activity;

    AreaDataLoader(AreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // allItems gets no adapter notification because it is only read as the source for the
        // search filter.
        activity.allItems.addAll(activity.repository.getAllAreas());

        List<HistoryAreaInfo> list = activity.historyStore.getHistory();
        for (HistoryAreaInfo info : list) {
            activity.historyItems.add(new AreaInfo(info.getName(), info.getCode(), info.getParentCode(), info.getAreaCode()));
        }
        activity.historyAdapter.notifyDataSetChanged();

        activity.hotItems.addAll(activity.repository.getChildAreasWithAll("00"));
        activity.hotAdapter.notifyDataSetChanged();
        LoadingUtil.dismiss();
    }
}
