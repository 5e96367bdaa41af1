/*
 * Tests the trucker's truck screens (list, detail, update, add and the empty-truck notice) against
 * a local ApiServer, with a fresh user saved as logged in before each test. Trucks are seeded with
 * truck straight into server.store.trucks. Screens are built by Robolectric, fed results with
 * receiveResult and polled with waitFor, which idles the main looper so posted replies run. Device
 * input comes from helpers: locate supplies the location fix and geocoder address, photo and
 * takePhoto write the file the camera or gallery leaves at CachePaths.imagePath, and MediaStore
 * answers the media scan. waitFor is public and static because RouteTest uses it too.
 */
package com.pritatec.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.pritatec.R;
import com.pritatec.common.dao.AreaRepository;
import com.pritatec.common.util.JsonUtil;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * The trucker's trucks against the replacement server: listed, added, shown, switched, deleted,
 * updated and published as empty; the device's location, camera, gallery and media store are
 * what the tests set.
 */
@RunWith(RobolectricTestRunner.class)
public class TruckTest {

	private ApiServer server;
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		server = new ApiServer().start();
		AppConfig.serverUrl = server.url();
		user = server.store.addUser("13800000009", "secret", 0);
		LoginStore.save(RuntimeEnvironment.getApplication(), JsonUtil.fromJson(user.toString(), UserInfo.class),
				server.store.issueToken(user.getInt("userId")));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void emptyListLeadsToAddingATruck() throws Exception {
		UserTruckListActivity activity = Robolectric.buildActivity(UserTruckListActivity.class, new Intent()).setup().get();
		// The empty view becomes visible only after the server's empty reply is handled.
		waitFor(() -> activity.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals("您还未添加车辆,点我添加", ((TextView) activity.findViewById(R.id.tv_no_content)).getText().toString());
		// Tapping the empty view's image leads to AddTruckActivity.
		activity.findViewById(R.id.iv_hope).performClick();
		assertEquals(AddTruckActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listPagesByTwentyAndPullToRefreshReloadsTheFirstPage() throws Exception {
		// Seeds 21 trucks with alternating status 3 and 4, one more than a page: the first load
		// shows 20 and the footer fetches the 21st.
		for (int i = 0; i < 21; i++) {
			truck(i % 2 == 0 ? 3 : 4);
		}
		UserTruckListActivity activity = Robolectric.buildActivity(UserTruckListActivity.class, new Intent()).setup().get();
		waitFor(() -> activity.trucks.size() == 20);
		// The first row is plate 豫A00021, the last truck seeded, so the list is newest first.
		assertEquals("豫A00021", activity.trucks.get(0).getTruckPlateNumber());
		ListView list = activity.listView;
		// The last adapter position is the footer; clicking its first child loads the next page.
		TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
		footer.performClick();
		waitFor(() -> activity.trucks.size() == 21);
		// Dragging down 400 pixels from the top refreshes, which reloads only the first page and
		// drops the list back to 20.
		drag(list, 0, 400);
		waitFor(() -> activity.trucks.size() == 20);
		// List position 2 opens trucks.get(1), so positions are one ahead of the data indexes.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyTruckDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(activity.trucks.get(1).getTruckId(), detail.getIntExtra("id", 0));
	}

	@Test
	public void detailSwitchesStatusOpensUpdateAndDeletes() throws Exception {
		JSONObject truck = truck(3);
		// The id is given under both extras.
		Intent intent = new Intent().putExtra("truckId", truck.getInt("truckId")).putExtra("id", truck.getInt("truckId"));
		MyTruckDetailActivity activity = Robolectric.buildActivity(MyTruckDetailActivity.class, intent).setup().get();
		TextView plate = (TextView) activity.findViewById(R.id.tv_plate);
		waitFor(() -> "豫A00001".equals(plate.getText().toString()));
		// Status 3 shows as 空闲中. Tapping the label switches the server's truck to 4 before the
		// label changes to 使用中.
		assertEquals("空闲中", activity.statusText.getText().toString());
		activity.statusText.performClick();
		waitFor(() -> truck.getInt("truckStatus") == 4);
		waitFor(() -> "使用中".equals(activity.statusText.getText().toString()));
		activity.findViewById(R.id.btn_edit).performClick();
		Intent update = shadowOf(activity).getNextStartedActivity();
		assertEquals(UpdateTruckActivity.class.getName(), update.getComponent().getClassName());
		assertTrue(update.getStringExtra("json").contains("豫A00001"));
		activity.findViewById(R.id.btn_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		closesAfter(activity, "删除成功");
		// Delete finishes the screen with result 888 and removes the only stored truck.
		assertEquals(888, shadowOf(activity).getResultCode());
		assertTrue(server.store.trucks.isEmpty());
	}

	@Test
	public void updateChecksLoadAndFlowsThenSendsTheGalleryPhoto() throws Exception {
		JSONObject truck = truck(3);
		Intent intent = new Intent().putExtra("json", truck.toString());
		UpdateTruckActivity activity = Robolectric.buildActivity(UpdateTruckActivity.class, intent).setup().get();
		// Idling lets start-up work finish; cities then holds the seeded truck's two flows.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, activity.cities.size());
		activity.findViewById(R.id.btn_save).performClick();
		// Saving before any location fix is refused with a toast and no progress dialog.
		assertEquals("正在获取当前位置,请稍后", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		locate();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) activity.findViewById(R.id.et_truck_load)).setText("0");
		activity.findViewById(R.id.btn_save).performClick();
		assertEquals("车辆载重不能为0", ShadowToast.getTextOfLatestToast());
		// 4101 is already one of the seeded truck's flows, so picking it again is refused.
		flow(activity, "4101");
		assertEquals("该城市已添加,请重新选择", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.et_truck_load)).setText("12.5");
		activity.findViewById(R.id.iv_driver).performClick();
		// Item 1 of the photo dialog picks from the gallery; takePhoto uses item 0 for the camera.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The gallery hands back the file photo just wrote, as a file URI.
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(4))));
		activity.findViewById(R.id.btn_save).performClick();
		closesAfter(activity, "修改成功");
		// The server record carries the new load, the photo as a file URI and the address locate
		// supplied.
		assertEquals("12.5", truck.getString("truckCapacity"));
		assertTrue(truck.getString("truckLicensePic").startsWith("file://"));
		assertEquals("郑州市", truck.getString("currentAddrTxt"));
	}

	@Test
	public void emptyTruckNoticeIsPublishedForTheChosenTruck() throws Exception {
		// Both trucks start at status 4; publishing puts the chosen one back to 3.
		JSONObject first = truck(4);
		truck(4);
		PublishEmptyTruckActivity activity = Robolectric.buildActivity(PublishEmptyTruckActivity.class, new Intent()).setup().get();
		waitFor(() -> activity.trucks.size() == 2);
		// btnCode shows a DialogFragment under the tag "", and the plate list is the first child
		// of its view.
		activity.btnCode.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView plates = (ListView) ((ViewGroup) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("")).getView()).getChildAt(0);
		assertEquals(2, plates.getCount());
		// Position 1 chooses the first truck, as the notice's truckId confirms.
		plates.performItemClick(null, 1, 0);
		activity.findViewById(R.id.btn_start).performClick();
		Intent start = shadowOf(activity).getNextStartedActivity();
		assertEquals("当前位置", start.getStringExtra("title"));
		// The current place comes back the way flow's picks do, as result code 502 carrying area
		// 4101.
		shadowOf(activity).receiveResult(start, 502, areas("4101"));
		flow(activity, "3301");
		// The notice joins the flow names with a hyphen in pick order.
		flow(activity, "1101");
		shadowOf(activity).clickMenuItem(R.id.menu_confirm);
		closesAfter(activity, "空车发布成功");
		JSONObject notice = server.store.emptyTrucks.get(0);
		assertEquals(first.getInt("truckId"), notice.getInt("truckId"));
		assertEquals("4101", notice.getString("currentAddrCode"));
		assertEquals("杭州市-北京市", notice.getString("expectAddrTxtAll"));
		assertEquals(3, first.getInt("truckStatus"));
	}

	@Test
	public void addedTruckIsStoredWithItsFlowsPlaceAndPhoto() throws Exception {
		locate();
		AddTruckActivity activity = Robolectric.buildActivity(AddTruckActivity.class, new Intent()).setup().get();
		activity.findViewById(R.id.btn_save).performClick();
		assertEquals("请填写正确的车牌号", ShadowToast.getTextOfLatestToast());
		// Grid positions 14, 0 and 9 pick the plate prefix, type and length. The stored plate
		// 浙A12345 shows the lower-case input was upper-cased.
		pick(activity, R.id.btn_province_code, 14);
		((EditText) activity.findViewById(R.id.et_truck_num)).setText("a12345");
		pick(activity, R.id.btn_truck_type, 0);
		((EditText) activity.findViewById(R.id.et_truck_load)).setText("10");
		pick(activity, R.id.btn_truck_leng, 9);
		flow(activity, "4101");
		activity.findViewById(R.id.btn_save).performClick();
		// With a single flow, saving is refused; at least two are needed.
		assertEquals("请至少选择两条期望流向", ShadowToast.getTextOfLatestToast());
		flow(activity, "3301");
		// The provider must be registered under "media" before takePhoto runs.
		Robolectric.setupContentProvider(MediaStore.class, "media");
		takePhoto(activity, R.id.iv_car_full, 4);
		takePhoto(activity, R.id.iv_driver, 8);
		activity.findViewById(R.id.btn_save).performClick();
		closesAfter(activity, "添加成功");
		assertEquals(888, shadowOf(activity).getResultCode());
		JSONObject truck = server.store.trucks.get(0);
		assertEquals("浙A12345", truck.getString("truckPlateNumber"));
		assertEquals("厢式车", truck.getString("truckType"));
		// Flows keep pick order, 4101 first and then 3301.
		assertEquals("郑州市", truck.getString("truckForwardCity1"));
		assertEquals("杭州市", truck.getString("truckForwardCity2"));
		assertEquals("郑州市", truck.getString("currentAddrTxt"));
		assertTrue(truck.getString("truckPic").startsWith("file://"));
	}

	/** A truck of the user as the server stores it: plate 豫A0000n, flows 郑州市 and 杭州市. */
	private JSONObject truck(int status) throws Exception {
		// nextId gives the next id for trucks; the plate pads it to five digits, so id 1 gives
		// 豫A00001.
		int id = server.store.nextId("truck");
		JSONObject truck = new JSONObject().put("truckId", id).put("userId", user.getInt("userId"))
				.put("truckPlateNumber", String.format("豫A%05d", id)).put("truckStatus", status).put("truckValidationStatus", 1)
				.put("truckTypeCode", 1).put("truckType", "厢式车").put("truckCapacity", "10").put("truckLength", "9.6")
				.put("truckForwardCity1", "郑州市").put("truckForwardCity1Code", "4101")
				.put("truckForwardCity2", "杭州市").put("truckForwardCity2Code", "3301");
		server.store.trucks.add(truck);
		return truck;
	}

	/** Waits for the reply's toast and the delay that keeps it shown before the screen closes. */
	private static void closesAfter(Activity activity, String toast) throws Exception {
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// The screen finishes a moment after the toast, so a further second of looper time must
		// leave it finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
	}

	private static void drag(View view, float from, float to) {
		// A down, move and up gesture at x = 10, moving from y = from to y = to, with event times
		// 0, 10 and 20 ms.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, to, 0));
	}

	private static void pick(Activity activity, int button, int position) {
		activity.findViewById(button).performClick();
		// The latest dialog must be the one this button opened; its grid is tapped at the given
		// position.
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.gv_dialog_gridview_id);
		grid.performItemClick(null, position, 0);
	}

	private static void flow(Activity activity, String code) {
		activity.findViewById(R.id.btn_truck_direction).performClick();
		// Each flow pick must open the picker titled 期望流向, whose result returns one area with code
		// 502.
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals("期望流向", picker.getStringExtra("title"));
		shadowOf(activity).receiveResult(picker, 502, areas(code));
	}

	private static Intent areas(String code) {
		// The extra is a JSON list holding the single area AreaRepository gives for the code.
		return new Intent().putExtra("json", JsonUtil.toJson(Arrays.asList(new AreaRepository().getArea(code))));
	}

	/** Takes a picture of this size with the camera for the slot, and waits until the slot shows it. */
	private static void takePhoto(Activity activity, int slot, int size) throws Exception {
		activity.findViewById(slot).performClick();
		// Item 0 of the photo dialog must start the camera intent.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The picture is written after the camera starts and before its result. The result carries
		// null data, so the screen has to read the file itself.
		photo(size);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		ImageView shown = (ImageView) activity.findViewById(slot);
		// Waiting for the width written makes sure the slot shows this picture and not an earlier
		// one; for example, 4 for iv_car_full and then 8 for iv_driver.
		waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == size);
	}

	/** A picture of this size on the device, as the camera or the gallery leaves one. */
	private static File photo(int size) throws Exception {
		// Every call writes the same path, so each picture overwrites the last.
		new File(CachePaths.imageDir).mkdirs();
		Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(CachePaths.imagePath)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return new File(CachePaths.imagePath);
	}

	/** The device's location fix in Zhengzhou, with its address. */
	private static void locate() {
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("河南省");
		address.setLocality("郑州市");
		address.setSubLocality("金水区");
		address.setAddressLine(0, "河南省郑州市金水区");
		// The geocoder answers every lookup with this address, which is why saved places read 郑州市.
		shadowOf(SDKInitializer.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Arrays.asList(address));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(34.75);
		fix.setLongitude(113.62);
		// The fix goes to the location manager's listeners; callers idle the main looper for the
		// screens to react.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	/** The device's media store, which files handed to the camera are scanned into. */
	public static class MediaStore extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Every call returns the path in arg as a file URI under EXTRA_STREAM, whatever the
			// method and extras.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/**
		 * The remaining operations do nothing and return empty results.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		// Each pass idles the main looper so posted replies run, then checks. There are at most
		// 500 passes 20 ms apart (about ten seconds), and the final call's assertion reports a
		// timeout.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue(done.call());
	}
}
