/*
 * Delayed step of the splash: opens GuideActivity while the is_first preference is true or unset,
 * otherwise MainActivity, then finishes the splash.
 */
package com.pritatec;

import android.content.Intent;

import com.pritatec.common.util.PrefUtil;

class SplashNavigator implements Runnable {
	final SplashActivity activity;
	SplashNavigator(SplashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if(PrefUtil.getBoolean(activity.context, "is_first", true)){
			activity.startActivity(new Intent(activity.getApplication(), GuideActivity.class));
		}else{
			activity.startActivity(new Intent(activity.getApplication(), MainActivity.class));
		}
		activity.finish();
	}
}
