/*
 * Forwards every click on its view to MainActivity.onButtonClick, ignoring which view was clicked.
 */
package com.pritatec;

import android.view.View;

class MainClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick();
    }
}
