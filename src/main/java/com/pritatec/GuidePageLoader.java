/*
 * Builds one full-size ImageView per resource in guideImages and appends each to guidePages. It
 * then refreshes the pager adapter and the page indicators.
 */
package com.pritatec;

import android.widget.ImageView;
import android.widget.LinearLayout;

class GuidePageLoader implements Runnable {

    final GuideActivity activity;

    GuidePageLoader(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // -1 is MATCH_PARENT for both width and height, so each page fills the pager. One params
        // object is shared by every image.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);

        for (int i = 0; i < activity.guideImages.length; i++) {
            ImageView img = new ImageView(activity.context);
            img.setLayoutParams(lp);
            img.setBackgroundResource(activity.guideImages[i]);
            activity.guidePages.add(img);
        }

        // The adapter is notified once, after all pages are added, and initIndicators runs only
        // after that.
        activity.guidePagerAdapter.notifyDataSetChanged();
        activity.initIndicators();
    }
}
