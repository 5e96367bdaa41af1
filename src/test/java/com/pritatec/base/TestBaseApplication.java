package com.pritatec.base;

import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.service.PhoneReceiver;
import com.pritatec.frame.service.PushMessageReceiver;
import com.pritatec.frame.util.AppInitializer;
import com.pritatec.payment.PaymentClient;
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
			for (String last : new String[] { "lastLocation", "lastLocateTime" }) {
				Field field = LocationHelper.class.getDeclaredField(last);
				field.setAccessible(true);
				field.set(null, field.getType() == long.class ? (Object) 0L : null);
			}
			Field toast = ToastUtil.class.getDeclaredField("toast");
			toast.setAccessible(true);
			toast.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		AppInitializer.initialized = false;
		AppSession.currentUser = null;
		AppSession.userId = 0;
		AppSession.accessToken = null;
		LoginStore.listeners.clear();
		AppSession.speaker = null;
		PushMessageReceiver.cargoListeners.clear();
		PushMessageReceiver.messageListeners.clear();
		PushMessageReceiver.networkListeners.clear();
		PhoneReceiver.phoneHandlers.clear();
		PaymentClient.approveNext = false;
		PhoneReceiver.smsListeners.clear();
		AppSession.calledCargo = null;
		AppSession.isCallingCargo = false;
		AppSession.callStartTime = AppSession.callDuration = 0;
		super.onCreate();
	}
}
