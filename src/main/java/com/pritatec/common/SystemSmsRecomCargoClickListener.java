/*
 * Click handler on SystemSmsActivity that opens RecomCargoActivity with no extras, the same screen
 * a type-0 system message opens.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;

class SystemSmsRecomCargoClickListener implements View.OnClickListener {

    final SystemSmsActivity activity;

    SystemSmsRecomCargoClickListener(SystemSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, RecomCargoActivity.class);
        activity.startActivity(intent);
    }
}
