package com.pritatec.base;

import com.pritatec.common.util.LocationHelper;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.AppInitializer;
import com.pritatec.user.store.LoginStore;

import java.lang.reflect.Field;

/**
 * Robolectric starts this instead of BaseApplication for every test. Its static state outlives
 * one test, so it is cleared before the app's own start-up runs as a new process would.
 */
public class TestBaseApplication extends BaseApplication {

	@Override
	public void onCreate() {
		try {
			Field location = LocationHelper.class.getDeclaredField("instance");
			location.setAccessible(true);
			location.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		AppInitializer.initialized = false;
		AppSession.currentUser = null;
		AppSession.userId = 0;
		AppSession.accessToken = null;
		LoginStore.listeners.clear();
		AppSession.calledCargo = null;
		AppSession.isCallingCargo = false;
		AppSession.callStartTime = AppSession.callDuration = 0;
		super.onCreate();
	}
}
