/*
 * Tests the route tab against a fresh ApiServer and the local route and cargo stores. Each test
 * gets a new server and one user who owns one route, and AppConfig is pointed at that server. A
 * test then either stays a guest or calls logIn(), which saves the session without any request.
 * Offers are put straight into CargoDao and carry the current AppSession.userId, so searchCargos
 * only returns the session user's offers. The tab is reached either through MainActivity's pager
 * with tab(), or on its own in a plain FragmentActivity with hosted().
 */
package com.pritatec;

import static com.pritatec.truck.TruckTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritatec.cargo.CargoDetailsActivity;
import com.pritatec.cargo.dao.CargoDao;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.dao.RouteDao;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.route.RouteAddActivity;
import com.pritatec.route.model.TruckerRouteInfo;
import com.pritatec.server.ApiServer;
import com.pritatec.user.LoginActivity;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The route tab of the main screen: the cargo offers that arrived for the user's routes, read
 * from the local store; and the routes the main screen fetches into that store.
 */
@RunWith(RobolectricTestRunner.class)
public class OftenRouteTest {

	private ApiServer server;
	private Application app;
	private JSONObject user;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = new ApiServer().start();
		// This must be set before any activity is built, so that every request the app makes goes
		// to this test's server.
		AppConfig.serverUrl = server.url();
		app = RuntimeEnvironment.getApplication();
		user = server.store.addUser("13800000007", "secret", 0);
		// The single route runs from source code 330100 to destination code 410000. A test that
		// needs no route clears this list before logging in.
		server.store.routes.add(new JSONObject().put("id", 1).put("userId", user.getInt("userId")).put("cargoSrcCode", 330100)
				.put("cargoSrcPlace", "杭州市").put("cargoDstCode", 410000).put("cargoDstPlace", "河南省").put("userStatus", 1));
	}

	@After
	public void tearDown() {
		// Stopping the server after each test means the next test starts with a new store.
		server.stop();
	}

	@Test
	public void guestIsInvitedToLogInAndTheRoutesAreFetchedAtLogin() throws Exception {
		// The tab is built before logIn, so MainActivity starts with a guest session.
		OftenRouteFragment tab = tab();
		assertEquals("您还未登录，点我登录", tab.noContentText.getText().toString());
		assertEquals(View.GONE, tab.soundButton.getVisibility());
		tab.noContentText.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// logIn only saves the session, so the route fetch runs in the background; waitFor polls
		// until RouteDao holds the one route.
		logIn();
		waitFor(() -> new RouteDao().getRoutes(AppSession.userId).size() == 1);
		assertEquals("河南省", new RouteDao().getRoutes(AppSession.userId).get(0).getCargoDstPlace());
		// Once the fetch is done, the guest prompt gives way to the empty-offers text, because no
		// cargo is stored yet.
		assertEquals("暂时没有相关路线货源", tab.noContentText.getText().toString());
	}

	@Test
	public void offersOfMyRoutesArePagedFilteredByRouteAndMarkedReadWhenOpened() throws Exception {
		logIn();
		// The route is saved directly, so this test does not wait for a fetch. The server's route
		// JSON is mapped into TruckerRouteInfo.
		new RouteDao().saveRoutes(AppSession.userId,
				Arrays.asList(JsonUtil.fromJson(server.store.routes.get(0).toString(), TruckerRouteInfo.class)));
		CargoDao cargos = new CargoDao();
		// Offers 1 to 21 run from 330106 to 410102, which lie under the route's codes. Offer 22
		// starts at 110105, outside the route.
		for (int i = 1; i <= 21; i++) {
			cargos.insert(cargo(i, 330106, 410102));
		}
		cargos.insert(cargo(22, 110105, 410102));
		OftenRouteFragment tab = hosted();
		// The first page holds 20 of the 22 stored offers.
		waitFor(() -> tab.cargoList.size() == 20);
		ListView list = tab.cargoListView;
		((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
		waitFor(() -> tab.cargoList.size() == 22);

		tab.getView().findViewById(R.id.layout_route_oftens).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ListView routes = (ListView) popup.getContentView();
		// Two entries for one saved route: position 1 is that route, as the filtered results below
		// show.
		assertEquals(2, routes.getCount());
		routes.performItemClick(null, 1, 0);
		// Filtered by the route, offers 1 to 21 match and offer 22 drops out, which leaves a first
		// page of 20.
		waitFor(() -> tab.cargoList.size() == 20);
		assertEquals(330106, (int) tab.cargoList.get(0).getCargoSrcCode());
		assertEquals("河南省", tab.toText.getText().toString());

		// List position 1 opens cargoList.get(0), so position 0 of the list is not an offer row.
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
		assertEquals(CargoDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(tab.cargoList.get(0).getCargoId() + "", detail.getStringExtra("CargoId"));
		// cargo() stores localType 0; opening the offer's details set it to 1, and the first
		// result of the route's search now shows that.
		assertEquals(1, (int) cargos.searchCargos(330100, 410000, 0, 1).get(0).getLocalType());

		tab.soundButton.performClick();
		assertEquals("播报已关闭", tab.soundButton.getText().toString());
		// The sound toggle is saved in the is_tts_on preference, which is read here with a default
		// of true.
		assertFalse(PrefUtil.getBoolean(app, "is_tts_on", true));
	}

	@Test
	public void withNoRouteTheTabLeadsToAddingOne() throws Exception {
		// With the server's routes cleared, the fetch at login stores nothing, so the tab shows
		// its no-content layout.
		server.store.routes.clear();
		logIn();
		OftenRouteFragment tab = hosted();
		waitFor(() -> tab.noContentLayout.getVisibility() == View.VISIBLE);
		tab.hopeImage.performClick();
		assertEquals(RouteAddActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void routeMatchesOffersByTheLevelOfItsAreaCode() {
		// Set before insertion because cargo() copies the session user into each offer, and
		// searchCargos filters on it.
		AppSession.userId = 7;
		CargoDao cargos = new CargoDao();
		cargos.insert(cargo(1, 330106, 110105));
		cargos.insert(cargo(2, 330206, 110105));
		cargos.insert(cargo(3, 330106, 120101));
		// A code ending in 0000 matches any code under that province. Here 330000 to 110000
		// matches offers 1 and 2 but not 3, whose destination is 12xxxx.
		assertEquals(2, cargos.searchCargos(330000, 110000, 0, 20).size());
		// A code ending in 00 matches one city: 330100 to 110100 keeps offer 1 and drops offer 2,
		// whose source is 3302xx.
		assertEquals(1, cargos.searchCargos(330100, 110100, 0, 20).size());
		assertEquals(1, cargos.searchCargos(330106, 110105, 0, 20).size());
		assertEquals(0, cargos.searchCargos(330107, 110105, 0, 20).size());
		// Zero matches any code on that side, so all three offers are returned.
		assertEquals(3, cargos.searchCargos(0, 0, 0, 20).size());
		assertEquals(2, cargos.searchCargos(0, 110000, 0, 20).size());
		assertEquals(2, cargos.searchCargos(330100, 0, 0, 20).size());
		// The third argument skips that many matches: 3 matches minus 2 skipped leaves 1.
		assertEquals(1, cargos.searchCargos(0, 0, 2, 20).size());
		AppSession.userId = 8;
		// Another session user sees none of these offers, because each was stored under user 7.
		assertEquals(0, cargos.searchCargos(0, 0, 0, 20).size());
	}

	@Test
	public void pushedOffersOfACityOrAProvinceAreFoundUnderTheRoutesThatHoldThem() throws Exception {
		logIn();
		for (int i = 0; i < server.store.seed.getJSONArray("cargos").length(); i++) {
			// Each seeded cargo is sent as a push-message broadcast; the app's receiver stores it.
			app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE",
					server.store.seed.getJSONArray("cargos").getJSONObject(i).toString()));
		}
		// The receivers only run once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		CargoDao cargos = new CargoDao();
		// An offer pushed under a city pair is found by a city route, and the next line finds one
		// by a province route.
		assertEquals(1003, (int) cargos.searchCargos(410100, 420100, 0, 20).get(0).getCargoId());
		assertEquals(1006, (int) cargos.searchCargos(410000, 440000, 0, 20).get(0).getCargoId());
	}

	private OftenRouteFragment tab() {
		// The looper is idled after the build and again after the page switch, so the fragment on
		// page 1 has its views before they are read.
		main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		main.viewPager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		return (OftenRouteFragment) main.fragments.get(1);
	}

	/** The tab alone, in a plain activity. */
	private static OftenRouteFragment hosted() {
		// Fragment transactions commit asynchronously; idling runs the commit, so the tab's views
		// exist when it is returned.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		OftenRouteFragment tab = new OftenRouteFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		shadowOf(Looper.getMainLooper()).idle();
		return tab;
	}

	private void logIn() throws Exception {
		// Saves the server's user and a token the server issued, as the login screen would,
		// without sending a login request.
		LoginStore.save(app, JsonUtil.fromJson(user.toString(), UserInfo.class), server.store.issueToken(user.getInt("userId")));
	}

	private static CargoInfo cargo(int id, int src, int dst) {
		CargoInfo cargo = new CargoInfo();
		cargo.setCargoId(id);
		cargo.setCargoSrcCode(src);
		cargo.setCargoDstCode(dst);
		// Offers belong to the current session user, so AppSession.userId must already be set when
		// this runs.
		cargo.setLocalUserId(AppSession.userId);
		cargo.setLocalType(0);
		// The seconds of the insert time come from the id, so a higher id is a later offer. The
		// time is only valid for ids up to 59, and the callers stay within that.
		cargo.setCargoInsertTime(String.format("2024-01-01 10:00:%02d", id));
		return cargo;
	}
}
