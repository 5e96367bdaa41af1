package com.pritatec.cargo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritatec.common.util.JsonUtil;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.server.ApiServer;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The replacement server for the cargo and order screens, a driver logged in through the app's
 * own LoginStore, and a wait for the app's background requests.
 */
public abstract class ServerTest {

	protected ApiServer server;
	protected JSONObject user;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer().start();
		AppConfig.serverUrl = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in a new driver of this id verification status (2 verified). */
	protected JSONObject login(int idValidationStatus) throws Exception {
		user = server.store.addUser("1390000" + (1000 + server.store.users.size()), "pw", 0)
				.put("idValidationStatus", idValidationStatus);
		LoginStore.save(RuntimeEnvironment.getApplication(), JsonUtil.fromJson(user.toString(), UserInfo.class),
				server.store.issueToken(user.getInt("userId")));
		return user;
	}

	/** Gives the logged-in driver a truck of this plate and validation status (1 verified). */
	protected JSONObject addTruck(String plate, int validation) throws Exception {
		JSONObject truck = new JSONObject().put("truckId", server.store.nextId("truck")).put("userId", user.getInt("userId"))
				.put("truckPlateNumber", plate).put("truckStatus", 1).put("truckValidationStatus", validation)
				.put("truckType", "厢式车").put("truckCapacity", "10").put("truckLength", "9.6");
		server.store.trucks.add(truck);
		return truck;
	}

	/** Idles the main looper until the condition holds (requests run on other threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
