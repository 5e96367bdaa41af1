/*
 * Toggles spoken announcements from MainActivity's sound button. It flips the "is_tts_on" pref,
 * mirrors the new value into AppSession.ttsOn, and updates the button's label and background to
 * match.
 */
package com.pritatec;

import android.view.View;

import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;

class TtsToggleListener implements View.OnClickListener {
    final MainActivity activity;

    TtsToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing pref counts as on, so the first tap on a fresh install turns announcements
        // off.
        boolean isPlay = PrefUtil.getBoolean(activity.context, "is_tts_on", true);
        if (isPlay) {
            activity.soundButton.setText("播报已关闭");
            PrefUtil.putBoolean(activity.context, "is_tts_on", false);
            AppSession.ttsOn = false;
            activity.soundButton.setBackgroundResource(R.drawable.circle_text_sound_close);
        } else {
            activity.soundButton.setText("播报已开启");
            PrefUtil.putBoolean(activity.context, "is_tts_on", true);
            AppSession.ttsOn = true;
            activity.soundButton.setBackgroundResource(R.drawable.circle_text_sound_open);
        }
    }
}
