/*
 * Tests the area picker grid, the search by name, and the distance and freight calculator, with
 * Geocoder replaced by ShadowPlaces. Place lookups are answered from a map that knownPlaces
 * refills before each test. The tests launch AreaGridActivity, AreaActivity and
 * CalDistanceActivity through ScreenTest and tap grid cells by name. A picker's result intent goes
 * back to its caller through receiveResult with result code 502, as the picker returns it. pick
 * gives CalDistanceActivity a single-area result in the same way.
 */
package com.pritatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Areas picked from the grid or by name, and the distance and freight between two of them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AreaAndDistanceTest.ShadowPlaces.class)
public class AreaAndDistanceTest extends ScreenTest {

	/** The device's geocoder, knowing the places a test names. */
	@Implements(Geocoder.class)
	public static class ShadowPlaces {
		/**
		 * Keyed by city plus district, for example 杭州市西湖区; the map is static, so knownPlaces
		 * clears it before each test.
		 */
		static final Map<String, Address> places = new HashMap<String, Address>();

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			// A reverse lookup needs the exact coordinates of a known place; anything else gets an
			// empty list, and max is not used.
			for (Address place : places.values()) {
				if (place.getLatitude() == lat && place.getLongitude() == lng) {
					return Collections.singletonList(place);
				}
			}
			return Collections.emptyList();
		}

		@Implementation
		protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
			// The name lookup answers through the listener before returning: the one address for
			// an exact key match, otherwise an empty list.
			listener.onGeocode(places.containsKey(name) ? Collections.singletonList(places.get(name)) : new ArrayList<Address>());
		}
	}

	@Before
	public void knownPlaces() {
		ShadowPlaces.places.clear();
		place("浙江省", "杭州市", "西湖区", 30.25, 120.13);
		place("上海市", "上海市", "浦东新区", 31.22, 121.54);
	}

	private static void place(String province, String city, String district, double lat, double lng) {
		// The address line is province, city and district joined, while only city plus district
		// form the map key.
		Address address = new Address(Locale.CHINA);
		address.setAdminArea(province);
		address.setAddressLine(0, province + city + district);
		address.setLocality(city);
		address.setSubLocality(district);
		address.setLatitude(lat);
		address.setLongitude(lng);
		ShadowPlaces.places.put(city + district, address);
	}

	/** Taps the last cell of that name (上海市 the city comes after 上海市 the province). */
	private static void tap(Activity activity, int grid, String name) {
		GridView view = (GridView) activity.findViewById(grid);
		// Searching from the end makes the later of two equal names win. Idling after the click
		// lets the grid's reaction run before the test reads it.
		for (int i = view.getAdapter().getCount() - 1; i >= 0; i--) {
			if (name.equals(((AreaInfo) view.getAdapter().getItem(i)).getName())) {
				view.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError(name + " not in the grid");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<AreaInfo> picked(Activity activity) {
		// The picker must have set result 502, and its intent carries the picked areas as JSON
		// under "json".
		assertEquals(502, shadowOf(activity).getResultCode());
		return JsonUtil.parseList(shadowOf(activity).getResultIntent().getStringExtra("json"), AreaInfo.class);
	}

	@Test
	public void gridDrillsDownGoesBackAndRemembersThePick() {
		Intent from = new Intent(app, AreaGridActivity.class).putExtra("title", "目的地址");
		AreaGridActivity grid = launch(AreaGridActivity.class, from);
		assertEquals("目的地址", grid.getTitle().toString());
		// 35 top-level cells, one more than the 34 shown when withAll is false.
		assertEquals(35, grid.gridItems.size());
		// layout_1 is hidden on the first launch and visible on the second, once a pick has been
		// confirmed.
		assertEquals(View.GONE, grid.findViewById(R.id.layout_1).getVisibility());

		// Each tap drills one level down, and the title follows the area tapped: province, then
		// city, then district.
		tap(grid, R.id.gridview, "浙江省");
		tap(grid, R.id.gridview, "杭州市");
		assertEquals("杭州市", grid.titleView.getText().toString());
		assertEquals("杭州市", grid.gridItems.get(0).getName());
		tap(grid, R.id.gridview, "西湖区");
		assertEquals("西湖区", grid.titleView.getText().toString());
		assertEquals("上城区", grid.gridItems.get(1).getName());
		// Two backs from the district level return to the province, whose 12 cities fill the grid
		// again.
		click(grid, R.id.btn_back);
		click(grid, R.id.btn_back);
		assertEquals("浙江省", grid.titleView.getText().toString());
		assertEquals(12, grid.gridItems.size());
		tap(grid, R.id.gridview, "宁波市");
		click(grid, R.id.btn_confim);
		// Confirming 宁波市 returns code 3302. In a new launch, tapping it in the history grid
		// returns the same area, with parent code 33.
		assertEquals("3302", picked(grid).get(0).getCode());

		AreaGridActivity again = launch(AreaGridActivity.class, from);
		assertEquals(View.VISIBLE, again.findViewById(R.id.layout_1).getVisibility());
		tap(again, R.id.grid_history, "宁波市");
		assertEquals("33", picked(again).get(0).getParentCode());
	}

	@Test
	public void gridWithoutAllAsksForAnArea() {
		AreaGridActivity grid = launch(AreaGridActivity.class, new Intent().putExtra("withAll", false));
		assertEquals(34, grid.gridItems.size());
		click(grid, R.id.btn_confim);
		assertEquals("请先选择一个地址", ShadowToast.getTextOfLatestToast());
		// Confirming with nothing picked shows the toast and leaves the screen open.
		assertTrue(!grid.isFinishing());
	}

	@Test
	public void areaSearchedByNameIsPickedForTheGridsCaller() {
		AreaGridActivity grid = launch(AreaGridActivity.class, new Intent().putExtra("title", "始发地址"));
		// The search menu item starts AreaActivity, and the intent it started is launched
		// directly.
		shadowOf(grid).clickMenuItem(R.id.menu_area_search);
		Intent started = shadowOf(grid).getNextStartedActivity();
		AreaActivity search = launch(AreaActivity.class, started);
		// The hot areas are checked after 100 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(35, search.hotItems.size());

		// Typing 杭 filters at once: 杭州市 comes first and the search grid is shown.
		search.searchInput.setText("杭");
		assertEquals("杭州市", search.searchItems.get(0).getName());
		assertEquals(View.VISIBLE, search.searchGrid.getVisibility());
		tap(search, R.id.grid_search, "杭州市");

		// The search's result is handed back to the grid, which returns the area as its own result
		// and finishes.
		shadowOf(grid).receiveResult(started, 502, shadowOf(search).getResultIntent());
		assertEquals("3301", picked(grid).get(0).getCode());
		assertTrue(grid.isFinishing());
	}

	/** The origin from the device's location, the destination from the grid, then 计算. */
	@Test
	public void distanceAndFreightBetweenTheLocationAndAPickedPlace() {
		// The location equals 杭州市西湖区's coordinates exactly, so ShadowPlaces' reverse lookup names
		// the origin.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.25);
		fix.setLongitude(120.13);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		idle();
		CalDistanceActivity cal = launch(CalDistanceActivity.class, new Intent());
		assertEquals("杭州市西湖区", text(cal, R.id.btn_from));

		click(cal, R.id.btn_to);
		Intent started = shadowOf(cal).getNextStartedActivity();
		AreaGridActivity grid = launch(AreaGridActivity.class, started);
		// The first 上海市 tapped is the province and the second is its city, since tap takes the
		// last match; the district follows.
		tap(grid, R.id.gridview, "上海市");
		tap(grid, R.id.gridview, "上海市");
		tap(grid, R.id.gridview, "浦东新区");
		click(grid, R.id.btn_confim);
		shadowOf(cal).receiveResult(started, 502, shadowOf(grid).getResultIntent());
		assertEquals("上海市浦东新区", text(cal, R.id.btn_to));

		((EditText) cal.findViewById(R.id.et_price)).setText("2.5");
		click(cal, R.id.btn_submit);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("杭州市西湖区 → 上海市浦东新区", ((TextView) dialog.findViewById(R.id.tv_route)).getText().toString());
		assertEquals("里程约 172 公里", ((TextView) dialog.findViewById(R.id.tv_distance)).getText().toString());
		assertEquals("运费约 430 元", ((TextView) dialog.findViewById(R.id.tv_cost)).getText().toString());
	}

	@Test
	public void distanceChecksThePlacesAndThePrice() {
		CalDistanceActivity cal = launch(CalDistanceActivity.class, new Intent());
		// The expected toasts follow the order of the checks: both places set, then a specific
		// city, then a supported area, then a price, then a minimum distance, then the lookup
		// itself.
		click(cal, R.id.btn_submit);
		assertEquals("请先选择好始发地和目的地。", ShadowToast.getTextOfLatestToast());
		// An area with code "null" and an empty parent is refused as not a specific city, and code
		// 71 with parent 00 is refused as unsupported.
		pick(cal, R.id.btn_from, "null", "全国", "");
		assertEquals("请选择具体城市", ShadowToast.getTextOfLatestToast());
		pick(cal, R.id.btn_from, "71", "台湾省", "00");
		assertEquals("该地址不支持里程计算！请重新选择。", ShadowToast.getTextOfLatestToast());

		// Origin and destination are the same district: with no price the price toast comes first,
		// and with price 3 the too-close toast appears.
		pick(cal, R.id.btn_from, "310115", "浦东新区", "3101");
		pick(cal, R.id.btn_to, "310115", "浦东新区", "3101");
		click(cal, R.id.btn_submit);
		assertEquals("请填写里程单价来进行运费估算。", ShadowToast.getTextOfLatestToast());
		((EditText) cal.findViewById(R.id.et_price)).setText("3");
		click(cal, R.id.btn_submit);
		assertEquals("起终点太近", ShadowToast.getTextOfLatestToast());

		pick(cal, R.id.btn_to, "330106", "西湖区", "3301");
		// With the map emptied, every geocoder lookup finds nothing, so the calculation reports
		// failure.
		ShadowPlaces.places.clear();
		click(cal, R.id.btn_submit);
		assertEquals("查询失败，请重试！", ShadowToast.getTextOfLatestToast());
	}

	/** The grid's answer for one area, as AreaGridActivity returns it. */
	private static void pick(CalDistanceActivity cal, int button, String code, String name, String parentCode) {
		List<AreaInfo> areas = new ArrayList<AreaInfo>();
		areas.add(new AreaInfo(name, code, parentCode, ""));
		// The button starts the picker. The intent it started is answered with 502 and the JSON
		// list, as AreaGridActivity would answer it, and the looper is then idled.
		click(cal, button);
		shadowOf(cal).receiveResult(shadowOf(cal).getNextStartedActivity(), 502,
				new Intent().putExtra("json", JsonUtil.toJson(areas)));
		idle();
	}
}
