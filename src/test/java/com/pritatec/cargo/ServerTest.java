/*
 * Base of the cargo and order tests. Before each test it starts an ApiServer and points
 * AppConfig.serverUrl at it, and after each test it stops the server. login both adds a user to
 * server.store and saves that user, with a token the server issued, through LoginStore, so the
 * app's requests carry a token the server knows. addTruck reads user, so login must have run
 * first. The other static helpers read list rows, scroll, pick navigation items and wait on the
 * main looper.
 */
package com.pritatec.cargo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.server.ApiServer;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The replacement server for the cargo and order screens, a driver logged in through the app's
 * own LoginStore, and a wait for the app's background requests. Screens are laid out with real
 * text sizes (native graphics), so lists scroll as on a device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ServerTest {

	protected ApiServer server;
	protected JSONObject user;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer().start();
		// Set before any activity is built, so every request goes to this test's server.
		AppConfig.serverUrl = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in a new driver of this id verification status (2 verified). */
	protected JSONObject login(int idValidationStatus) throws Exception {
		// The number's suffix is 1000 plus the store's user count, so the first login ends in 1000
		// and the next in 1001, and each login in a test gets a new user.
		user = server.store.addUser("1390000" + (1000 + server.store.users.size()), "pw", 0)
				.put("idValidationStatus", idValidationStatus);
		// The stored JSON is turned into the app's UserInfo and saved with the token the store
		// issued for this userId.
		LoginStore.save(RuntimeEnvironment.getApplication(), JsonUtil.fromJson(user.toString(), UserInfo.class),
				server.store.issueToken(user.getInt("userId")));
		return user;
	}

	/** Gives the logged-in driver a truck of this plate and validation status (1 verified). */
	protected JSONObject addTruck(String plate, int validation) throws Exception {
		// The truck gets its id from the store's truck sequence and belongs to the logged-in user;
		// truckStatus, type, capacity and length are the same for every test truck.
		JSONObject truck = new JSONObject().put("truckId", server.store.nextId("truck")).put("userId", user.getInt("userId"))
				.put("truckPlateNumber", plate).put("truckStatus", 1).put("truckValidationStatus", validation)
				.put("truckType", "厢式车").put("truckCapacity", "10").put("truckLength", "9.6");
		server.store.trucks.add(truck);
		return truck;
	}

	/** Idles the main looper until the condition holds (requests run on other threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// After ten seconds a condition that is still false fails the test with "timed out".
		long deadline = System.currentTimeMillis() + 10000;
		// One idle before the first check, so replies that are already posted count.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// The sleep lets the request threads run between idles.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The offers a list shows (its adapter without the header and footer rows). */
	protected static List<Object> rows(View list) {
		// The list must be a CListView whose adapter is a HeaderViewListAdapter; any other list
		// throws ClassCastException here.
		ListAdapter adapter = ((HeaderViewListAdapter) ((CListView) list).getAdapter()).getWrappedAdapter();
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i));
		}
		return rows;
	}

	/** Scrolls a list to its last row, where it loads the next page by itself. */
	protected static void scrollToEnd(ListView list) {
		// getCount includes the header and footer rows, so this selects the very last row; idling
		// then runs the list's reaction to it.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Picks an item of the action bar's list navigation (the first spinner under the view) as the
	 * user does; the spinner tells its listener once it is laid out.
	 */
	protected static boolean select(View view, int position) {
		// The search is depth-first, so the first Spinner in child order is the one set; false
		// turns off the selection animation.
		if (view instanceof Spinner) {
			((Spinner) view).setSelection(position, false);
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (select(((ViewGroup) view).getChildAt(i), position)) {
				return true;
			}
		}
		// Returns false when there is no Spinner under this view, including a leaf view that is
		// not one.
		return false;
	}

	/** The offer's detail as a list row opens it, loaded. */
	protected static ActivityController<CargoDetailsActivity> details(String cargoId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoDetailsActivity.class).putExtra("CargoId", cargoId);
		final ActivityController<CargoDetailsActivity> controller = Robolectric.buildActivity(CargoDetailsActivity.class, intent).setup();
		// The controller is returned only once the activity's cargo field has been filled from the
		// server.
		waitFor(() -> controller.get().cargo != null);
		return controller;
	}
}
