/*
 * Handles the guide screen's button. Either it just closes the guide, or it records that the first
 * run is done along with the installed version code and then opens MainActivity.
 */
package com.pritatec;

import android.content.Intent;
import android.view.View;

import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.util.AppVersion;

class GuideClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With restartFlag set, the guide just closes.
        if (activity.restartFlag) {
            activity.finish();
        } else {
            // The prefs are written before MainActivity starts, so "is_first" is false and
            // "version_code" holds the current version by the time the next screen reads them.
            PrefUtil.putBoolean(activity.context, "is_first", false);

            int vc = AppVersion.getVersionCode(activity.context);
            PrefUtil.putInt(activity.context, "version_code", vc);
            activity.startActivity(new Intent(activity.context, MainActivity.class));
        }
    }
}
