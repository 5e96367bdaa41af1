/*
 * Process-wide list of opened activities: screens add themselves, and finishAllActivities finishes
 * each one not already finishing and empties the list. Nothing here removes a single activity, so
 * a finished one stays listed until then.
 */
package com.pritatec.common.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that were opened so that leaving the app can finish them all.
 */
public class AppManager {

	/**
	 * Created with the class, so getInstance never returns null.
	 */
	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public Stack<Activity> getActivityStack() {
		// The live stack itself is returned, so a caller's changes change this list.
		return activityStack;
	}

	public void finishAllActivities() {
		for (Activity activity : activityStack) {
			// Activities already finishing are skipped, so finish is not called twice on them.
			if (!activity.isFinishing()) activity.finish();
		}
		activityStack.clear();
	}
}
