/*
 * Opens the screen for a tapped system message. Type 1 opens CommonWebViewActivity with the
 * message's url and title, type 0 opens RecomCargoActivity, and any other type starts nothing.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritatec.common.model.SystemMessage;

class SystemSmsItemClickListener implements AdapterView.OnItemClickListener {

    final SystemSmsActivity activity;

    SystemSmsItemClickListener(SystemSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // position 0 is the list header
        SystemMessage message = this.activity.smsList.get(position - 1);
        // With the header at position 0, tapping position 3 reads smsList element 2.
        switch (message.getMsgType()) {
            case 1:
                intent = new Intent(this.activity.context, CommonWebViewActivity.class);
                intent.putExtra("url", message.getUrl());
                intent.putExtra("title", message.getSystemTitle());
                break;
            case 0:
                intent = new Intent(this.activity.context, RecomCargoActivity.class);
                break;
            default:
                intent = null;
        }
        if (intent != null) {
            this.activity.startActivity(intent);
        }
    }
}
