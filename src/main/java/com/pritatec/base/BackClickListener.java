/*
 * Click listener that finishes the list activity it holds; BaseListActivity attaches one to its
 * left action-bar button.
 */
package com.pritatec.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseListActivity activity;

    BackClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
