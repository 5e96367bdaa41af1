/*
 * Checks what application start-up leaves behind against a local ApiServer whose address is
 * written into AppConfig.serverUrl before each test. Start-up is expected to leave behind the
 * copied area database, the data folders, a restored session and a running location upload. Each
 * test starts its own server and stops it afterwards, so nothing in server.store carries over
 * between tests. The session and location tests seed a saved login with loggedInUser. They then
 * poll the server's user JSON with waitFor, because the app updates it from background work rather
 * than on the test thread.
 */
package com.pritatec.frame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.pritatec.common.dao.AreaRepository;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.frame.config.CachePaths;
import com.pritatec.server.ApiServer;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * Application start-up (BaseApplication → AppInitializer) and the session restored from the saved
 * user, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

	private ApiServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Setting the URL here sends every request the test triggers to this test's own server.
		server = new ApiServer().start();
		AppConfig.serverUrl = server.url();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void startUpCopiesTheAreaDatabaseAndMakesTheDataFolders() {
		// No initialization call is made in this test: Robolectric creates the Application before
		// the test body runs, so the copy and folders must already exist.
		assertTrue(app.getDatabasePath("pritatec_db").exists());
		// Reading through AreaRepository shows the copy holds real rows and is not just an empty
		// file.
		assertEquals(34, new AreaRepository().getChildren("00").size());
		assertEquals("杭州市", new AreaRepository().getArea("3301").getName());
		assertTrue(new File(CachePaths.downloadDir).isDirectory());
	}

	@Test
	public void databaseThatCannotBeCopiedFailsTheStart() {
		// The databases folder is a file here, so the copy cannot be created.
		File blocked = new File(app.getDatabasePath("pritatec_db"), "pritatec_db");
		// Only getDatabasePath is changed, so initDatabase runs against the real application for
		// everything else.
		Context start = new ContextWrapper(app) {
			@Override
			public File getDatabasePath(String name) {
				return blocked;
			}
		};
		// initDatabase must surface the failed copy as a RuntimeException rather than carry on
		// with no database.
		assertThrows(RuntimeException.class, () -> AppInitializer.initDatabase(start));
	}

	@Test
	public void savedUserIsRestoredAndItsLoginRecorded() throws Exception {
		JSONObject user = loggedInUser();
		// Clearing the static session first means isLoggedIn can only become true if
		// restoreUserSession reloads it from LoginStore.
		AppSession.currentUser = null;
		AppSession.accessToken = null;

		AppInitializer.restoreUserSession(app);

		assertTrue(AppSession.isLoggedIn());
		assertEquals(user.getInt("userId"), AppSession.currentUser.getUserId());
		assertEquals("13800000002", AppSession.currentUser.getUserPhone());
		// lastLoginTime appears on the server's record only once the app reports the login, which
		// happens off the test thread.
		waitFor(user, "lastLoginTime");
	}

	@Test
	public void locationStartedAtStartUpIsUploadedForALoggedInUser() throws Exception {
		JSONObject user = loggedInUser();
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("浙江省");
		address.setLocality("杭州市");
		address.setSubLocality("西湖区");
		address.setAddressLine(0, "浙江省杭州市西湖区");
		// The shadow geocoder answers every lookup with this one address.
		shadowOf(SDKInitializer.geocoder(app)).setFromLocation(Arrays.asList(address));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.25);
		fix.setLongitude(120.15);

		// No start call is made here: the fix goes to whatever listener start-up registered, and
		// idling the main looper runs its callbacks.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();

		waitFor(user, "location");
		// The uploaded latitude is the simulated fix's 30.25, compared within 1e-9.
		assertEquals(30.25, user.getJSONObject("location").getDouble("lat"), 1e-9);
	}

	/** A driver saved as the login screen saves one, with the server's token. */
	private JSONObject loggedInUser() throws Exception {
		// Creates the user on the server, then saves a matching UserInfo with a server-issued
		// token as a login would, so the app's requests authenticate.
		JSONObject user = server.store.addUser("13800000002", "secret", 0);
		UserInfo info = new UserInfo();
		info.setUserId(user.getInt("userId"));
		info.setUserPhone("13800000002");
		LoginStore.save(app, info, server.store.issueToken(user.getInt("userId")));
		return user;
	}

	private static void waitFor(JSONObject user, String key) throws InterruptedException {
		// Only sleeps and does not idle the main looper, so it suits changes made by background
		// threads. It stops when the key appears or after 500 tries of 20 ms (about ten seconds),
		// and the final assertion fails if the key never came.
		for (int i = 0; i < 500 && !user.has(key); i++) {
			Thread.sleep(20);
		}
		assertTrue(user.has(key));
	}
}
