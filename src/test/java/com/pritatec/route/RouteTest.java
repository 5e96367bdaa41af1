/*
 * Exercises the trucker's route screens against a local ApiServer, with a fresh user saved through
 * LoginStore before each test. Routes are created in one of two ways. RouteAddActivity and its two
 * area pickers can create them, with the pickers' results delivered back by hand through
 * receiveResult. Otherwise route seeds them straight into server.store.routes. Assertions check
 * both the server's routes and the local copy read through RouteDao for AppSession.userId. waitFor
 * is TruckTest's, which idles the main looper between polls.
 */
package com.pritatec.route;

import static com.pritatec.truck.TruckTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.cargo.dao.CargoDao;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.ChoiceAreaActivity;
import com.pritatec.common.ChoiceAreaGridActivity;
import com.pritatec.common.dao.RouteDao;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.route.model.TruckerRouteInfo;
import com.pritatec.server.ApiServer;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Often-run routes: added with the area pickers, listed, deleted and switched on the settings
 * screen, listed from the cargo list; all against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

	private ApiServer server;
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		server = new ApiServer().start();
		AppConfig.serverUrl = server.url();
		user = server.store.addUser("13800000008", "secret", 0);
		// The saved UserInfo is parsed from the server's own user JSON, so the local id matches
		// the server record.
		LoginStore.save(RuntimeEnvironment.getApplication(), JsonUtil.fromJson(user.toString(), UserInfo.class),
				server.store.issueToken(user.getInt("userId")));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void routeIsAddedFromThePickedCitiesAndKeptLocally() throws Exception {
		RouteAddActivity activity = Robolectric.buildActivity(RouteAddActivity.class, new Intent()).setup().get();
		// Saving with nothing picked fails at the first check and only toasts.
		activity.findViewById(R.id.btn_save).performClick();
		assertEquals("请选择出发地", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.btn_src).performClick();
		// Each picker is built from the intent the button started, and its result is passed back
		// explicitly, since nothing here carries results between screens.
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChoiceAreaActivity.class.getName(), pick.getComponent().getClassName());
		ChoiceAreaActivity lists = Robolectric.buildActivity(ChoiceAreaActivity.class, pick).setup().get();
		// Taps go province, city, county; the button then shows the deepest pick.
		click(lists.findViewById(R.id.lv_province), "浙江省");
		click(lists.findViewById(R.id.lv_city), "杭州市");
		click(lists.findViewById(R.id.lv_county), "西湖区");
		lists.findViewById(R.id.btn_confirm).performClick();
		shadowOf(activity).receiveResult(pick, shadowOf(lists).getResultCode(), shadowOf(lists).getResultIntent());
		assertEquals("西湖区", ((TextView) activity.findViewById(R.id.btn_src)).getText().toString());

		activity.findViewById(R.id.btn_dst).performClick();
		pick = shadowOf(activity).getNextStartedActivity();
		ChoiceAreaGridActivity grid = Robolectric.buildActivity(ChoiceAreaGridActivity.class, pick).setup().get();
		// The same grid is tapped twice, province first and then city.
		click(grid.findViewById(R.id.gridview), "河南省");
		click(grid.findViewById(R.id.gridview), "郑州市");
		grid.findViewById(R.id.btn_confirm).performClick();
		shadowOf(activity).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
		assertEquals("郑州市", ((TextView) activity.findViewById(R.id.btn_dst)).getText().toString());

		activity.findViewById(R.id.btn_save).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		JSONObject route = server.store.routes.get(0);
		// The route is stored on the server with the codes expected for the picks (330106 and
		// 410100) and is also kept locally.
		assertEquals(330106, route.getInt("cargoSrcCode"));
		assertEquals("郑州市", route.getString("cargoDstPlace"));
		TruckerRouteInfo stored = new RouteDao().getRoutes(AppSession.userId).get(0);
		assertEquals("西湖区", stored.getCargoSrcPlace());
		assertEquals(410100, (int) stored.getCargoDstCode());
	}

	@Test
	public void settingsListDeletesSwitchesRecommendationsAndClearsLocalCargos() throws Exception {
		// The two routes exist only on the server at first; the local count below shows the screen
		// copied them down when it loaded.
		route(330100, "杭州市", 410100, "郑州市");
		route(110000, "北京市", 310000, "上海市");
		CargoDao cargos = new CargoDao();
		// A local cargo stored before the clear, which must then leave no cargos.
		cargos.insert(cargo(1, 330106, 410102));
		RouteSettingActivity activity = Robolectric.buildActivity(RouteSettingActivity.class, new Intent()).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> list.getCount() == 2);
		assertEquals(2, new RouteDao().getRoutes(AppSession.userId).size());

		// Row 1's view is built from the adapter and its delete icon tapped; the remaining local
		// route's source shows the second seeded route was the one removed.
		list.getAdapter().getView(1, null, list).findViewById(R.id.iv_set_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getCount() == 1);
		assertEquals(1, server.store.routes.size());
		assertEquals("杭州市", new RouteDao().getRoutes(AppSession.userId).get(0).getCargoSrcPlace());

		CheckBox recommend = (CheckBox) activity.findViewById(R.id.cb_recommend);
		// Seeded routes carry userStatus 1 and the box starts checked; unchecking it sets
		// userStatus 0 on the server.
		assertTrue(recommend.isChecked());
		recommend.performClick();
		waitFor(() -> "已关闭路线推荐".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, server.store.routes.get(0).getInt("userStatus"));

		activity.findViewById(R.id.btn_clear).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The first idle runs the dialog's work; the extra two seconds of looper time let the
		// delayed completion toast run.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("清空完成", ShadowToast.getTextOfLatestToast());
		// An empty search result shows the local cargo was removed.
		assertTrue(cargos.searchCargos(0, 0, 0, 20).isEmpty());
	}

	@Test
	public void routeListFromTheCargoListShowsEachRoutesPlaces() throws Exception {
		route(330100, "杭州市", 410100, "郑州市");
		RouteListActivity activity = Robolectric.buildActivity(RouteListActivity.class, new Intent()).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> list.getCount() == 1);
		// Row 0 is built straight from the adapter to read its source and destination labels.
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("杭州市", ((TextView) row.findViewById(R.id.tv_from)).getText().toString());
		assertEquals("郑州市", ((TextView) row.findViewById(R.id.tv_to)).getText().toString());
	}

	private void route(int src, String srcPlace, int dst, String dstPlace) throws Exception {
		// Ids come from server.store.nextId so seeded routes do not clash with ones the app adds,
		// and userStatus 1 starts each one switched on.
		server.store.routes.add(new JSONObject().put("id", server.store.nextId("route")).put("userId", user.getInt("userId"))
				.put("cargoSrcCode", src).put("cargoSrcPlace", srcPlace).put("cargoDstCode", dst).put("cargoDstPlace", dstPlace)
				.put("userStatus", 1));
	}

	/**
	 * setLocalUserId ties the cargo to the logged-in user. Only the seconds of the insert time
	 * vary, as id % 60; for example, id 61 gives :01.
	 */
	static CargoInfo cargo(int id, int src, int dst) {
		CargoInfo cargo = new CargoInfo();
		cargo.setCargoId(id);
		cargo.setCargoSrcCode(src);
		cargo.setCargoDstCode(dst);
		cargo.setLocalUserId(AppSession.userId);
		cargo.setCargoInsertTime(String.format("2024-01-01 10:00:%02d", id % 60));
		return cargo;
	}

	/** Taps the row or cell of the area of that name. */
	private static void click(android.view.View view, String name) {
		AdapterView<?> areas = (AdapterView<?>) view;
		// Scans items by index and taps the first AreaInfo whose name matches, skipping other
		// items. If none matches, it throws an AssertionError carrying the name.
		for (int i = 0; i < areas.getCount(); i++) {
			Object item = areas.getItemAtPosition(i);
			if (item instanceof AreaInfo && name.equals(((AreaInfo) item).getName())) {
				areas.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError(name);
	}
}
