/*
 * Supplies MainActivity's fragment list to a pager. The page count and each page are read straight
 * from activity.fragments, so that list must be filled before the pager asks for pages.
 */
package com.pritatec;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
