/*
 * Confirms the current choice in AreaGridActivity. With no current area or a blank name it shows a
 * "please select an address first" toast. Otherwise it appends the choice to selectedItems, saves
 * it to history, and returns the whole list as JSON under "json" with result code 502 before
 * finishing.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;

import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.frame.util.RegexUtils;

class AreaGridConfirmClickListener implements View.OnClickListener {

    final AreaGridActivity activity;

    AreaGridConfirmClickListener(AreaGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.current == null || RegexUtils.isBlank(activity.current.getName())) {
            ToastUtil.show(activity.context, "请先选择一个地址");
        } else {
            // Anything already in selectedItems is returned together with this pick.
            activity.selectedItems.add(activity.current);
            AreaGridActivity.saveHistoryOf(activity, activity.current);
            Intent intent = new Intent();
            String json = JsonUtil.toJson(activity.selectedItems).toString();
            LogUtil.log(json);
            intent.putExtra("json", json);
            activity.setResult(502, intent);
            activity.finish();
        }
    }
}
