/*
 * Drives the cargo screens against ServerTest's ApiServer: a logged-in driver searches, filters
 * and pages offers, opens their detail, calls the shipper, keeps favourites, and opens history and
 * recommendations. Each test logs in first and seeds or reads server.store directly. It builds the
 * activities with Robolectric and then uses waitFor, because requests answer on other threads and
 * reach the views only when the main looper idles. The static helpers here (cargoIds, screen,
 * search, phone, callDialog) are shared by the tests. The call tests read AppSession's static call
 * state, which TestBaseApplication clears before every test.
 */
package com.pritatec.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.cargo.screening.ScreeningCallback;
import com.pritatec.cargo.screening.ScreeningPopupWindow;
import com.pritatec.common.CreateOrderActivity;
import com.pritatec.common.FavoriteListActivity;
import com.pritatec.common.HistoryListActivity;
import com.pritatec.common.RecomCargoActivity;
import com.pritatec.common.model.CargoRecommend;
import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.model.Favorite;
import com.pritatec.common.model.History;
import com.pritatec.common.view.CallPhoneNoteDialog;
import com.pritatec.frame.app.AppSession;
import com.pritatec.order.OrderDetailsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cargo offers: search, detail, calls, favourites, history, recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class CargoTest extends ServerTest {

	/**
	 * Gives the shown offers' ids in adapter order, so a test can assert both which offers are
	 * shown and their order.
	 */
	static List<Integer> cargoIds(View list) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object row : rows(list)) {
			ids.add(((CargoInfo) row).getCargoId());
		}
		return ids;
	}

	/** Opens a screening popup by its button and picks the item of that name. */
	static void screen(CargoListActivity activity, int button, String name) {
		activity.findViewById(button).performClick();
		// The popup is taken as the application's latest popup window, so the button click must
		// have shown it synchronously.
		ScreeningPopupWindow popup = (ScreeningPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		for (int i = 0; i < popup.gridView.getAdapter().getCount(); i++) {
			// A partial name is enough (for example 9.6 for a length item); the first match in
			// grid order is picked.
			if (((CodeNameItem) popup.gridView.getAdapter().getItem(i)).getName().contains(name)) {
				popup.gridView.performItemClick(null, i, i);
				return;
			}
		}
		// When no item matches, the test fails with the name it looked for.
		throw new AssertionError(name);
	}

	@Test
	public void searchShowsTheOffersBetweenThePlacesAndTheFiltersNarrowThem() throws Exception {
		login(2);
		// "null" for both codes means anywhere, so every one of the seven seeded offers is listed.
		final CargoListActivity activity = search("null", "null").get();
		final View list = activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 7);
		// Each filter narrows the previous result: 厢式车 leaves 1002, 1001 and 1007 in that order,
		// 9.6 leaves only 1001, and the 20-30 weight band leaves none.
		screen(activity, R.id.btn_type, "厢式车");
		waitFor(() -> cargoIds(list).equals(Arrays.asList(1002, 1001, 1007)));
		screen(activity, R.id.btn_length, "9.6");
		waitFor(() -> cargoIds(list).equals(Arrays.asList(1001)));
		screen(activity, R.id.btn_weight, "20-30");
		// With no rows left, the empty layout is shown and the list is hidden, so the test waits
		// for the one and then checks the other.
		waitFor(() -> activity.findViewById(R.id.layout_no_content).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void aPickedScreeningItemReportsTheCloseOnce() {
		// A one-element array lets the anonymous callback increment a count, since a lambda or
		// inner class can only capture effectively final locals.
		final int[] dismissed = { 0 };
		// A bare activity is enough to give the popup a window to anchor to.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ScreeningPopupWindow popup = new ScreeningPopupWindow(host, "TruckType", new ScreeningCallback() {
			public void onShow() {
			}

			public void onSelected(CodeNameItem item) {
			}

			public void onDismiss() {
				dismissed[0]++;
			}
		});
		popup.show(host.getWindow().getDecorView());
		// One pick both selects and closes the popup, and onDismiss must have fired exactly once
		// for it.
		popup.gridView.performItemClick(null, 0, 0);
		assertEquals(1, dismissed[0]);
	}

	/** The search as SearchFragment starts it ("null": anywhere). */
	static ActivityController<CargoListActivity> search(String startCode, String endCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoListActivity.class)
				.putExtra("startCode", startCode).putExtra("endCode", endCode);
		// setup() runs create, start and resume and makes the activity visible, so the search
		// request is already under way when the controller is returned.
		return Robolectric.buildActivity(CargoListActivity.class, intent).setup();
	}

	/** The phone's call state as the app's PhoneReceiver follows it once a phone-state broadcast came. */
	static ShadowTelephonyManager phone(Activity activity) {
		// Callers change the returned shadow's call state only after this broadcast has been
		// delivered by idling the looper.
		activity.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}


	@Test
	public void detailShowsTheOfferWithThePhoneMaskedUntilVerified() throws Exception {
		// Status 0 is an unverified driver, so the contact number is shown with its last four
		// digits masked.
		login(0);
		CargoDetailsActivity activity = details("1001").get();
		assertEquals("杭州市西湖区", text(activity, R.id.cargo_details_src));
		assertEquals("服装  12吨", text(activity, R.id.cargo_details_cargoinfo));
		assertEquals("厢式车  9.6米  1辆", text(activity, R.id.cargo_details_truck_require));
		assertEquals("面谈", text(activity, R.id.cargo_details_price));
		assertEquals("0571-8667****", text(activity, R.id.cargo_details_contact));
		assertEquals("待成交", text(activity, R.id.tv_status));
	}

	/** Taps the call button and waits for the new calls-left dialog. */
	static Dialog callDialog(View button) throws Exception {
		// The dialog shown before the click is remembered, so an earlier CallPhoneNoteDialog is
		// not mistaken for the new one.
		final Dialog before = ShadowDialog.getLatestDialog();
		button.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallPhoneNoteDialog && ShadowDialog.getLatestDialog() != before);
		return ShadowDialog.getLatestDialog();
	}

	/** The calls (operateType 1) recorded for the driver. */
	private int calls() throws Exception {
		int calls = 0;
		for (JSONObject record : server.store.records) {
			// Every stored record with operateType 1 is counted, without checking its userId.
			calls += record.getInt("operateType") == 1 ? 1 : 0;
		}
		return calls;
	}

	@Test
	public void callsFromARowCountTheCallsLeftDownAndEachDialledCallIsRecorded() throws Exception {
		login(0);
		// Origin code 44 matches a single offer, so its row is child 1, after the list's header
		// row.
		CargoListActivity activity = search("44", "null").get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 1);
		// The unverified driver starts with three calls. For left = 3, 2, 1 the dialog shows that
		// number, the second button dials, and the server must then hold made = 4 - left calls: 1,
		// 2, 3.
		for (int left = 3; left > 0; left--) {
			Dialog dialog = callDialog(list.getChildAt(1).findViewById(R.id.layout_call));
			assertEquals("今天还能拨打" + left + "次电话", ((TextView) dialog.findViewById(R.id.tv_callphone_number)).getText().toString());
			dialog.findViewById(R.id.btn_callphone_secondbutton).performClick();
			Intent call = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:13826001122", call.getDataString());
			final int made = 4 - left;
			waitFor(() -> calls() == made);
		}
		// The newest record's title is the offer's route followed by its goods.
		assertEquals("广州市天河区 → 成都市 家电", server.store.records.get(server.store.records.size() - 1).getString("title"));
	}

	@Test
	public void aCallThatLastedOpensCreateOrderAndATruckTakesTheOrder() throws Exception {
		// Status 2 is a verified driver, who sees the full number; the truck is added verified
		// (validation 1).
		login(2);
		addTruck("浙A12345", 1);
		ActivityController<CargoDetailsActivity> controller = details("1002");
		CargoDetailsActivity activity = controller.get();
		assertEquals("13826001122", text(activity, R.id.cargo_details_contact));
		activity.findViewById(R.id.cargo_details_call_phone).performClick();
		assertEquals("tel:13826001122", shadowOf(activity).getNextStartedActivity().getDataString());
		// Pausing stands for leaving the screen for the dialler. The call goes off hook, lasts 40
		// s of looper time and ends, and resuming then opens CreateOrderActivity.
		controller.pause();
		ShadowTelephonyManager phone = phone(activity);
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		controller.resume();
		Intent create = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateOrderActivity.class.getName(), create.getComponent().getClassName());
		assertFalse(AppSession.isCallingCargo);

		final CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, create).setup().get();
		final ListView trucks = (ListView) order.findViewById(R.id.lv_list);
		// The truck's row and its create button are both waited for, because the button may appear
		// after the row.
		waitFor(() -> trucks.getChildCount() > 1 && trucks.getChildAt(1).findViewById(R.id.tv_create) != null);
		trucks.getChildAt(1).findViewById(R.id.tv_create).performClick();
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		Intent detail = shadowOf(order).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// After another second of looper time the create button must not be clickable, so the same
		// order cannot be placed twice.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(trucks.getChildAt(1).findViewById(R.id.tv_create).isClickable());
		// The detail intent carries the new order's id as a string; the saved order is looked up
		// by it to check that it points at offer 1002.
		JSONObject saved = server.store.orders.get(Integer.parseInt(detail.getStringExtra("orderId")));
		assertEquals(1002, saved.getInt("cargoId"));
		final OrderDetailsActivity shown = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
		waitFor(() -> shown.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
		assertEquals("待确认", text(shown, R.id.tv_status));
		assertEquals("广州市天河区 → 成都市", text(shown, R.id.tv_route));
		assertEquals("浙A12345", text(shown, R.id.tv_plate));
	}

	@Test
	public void favouriteFromARowThenPageOpenAndDeleteMyFavourites() throws Exception {
		login(2);
		final ListView found = (ListView) search("61", "null").get().findViewById(R.id.lv_list);
		waitFor(() -> rows(found).size() == 1);
		// The only row's collect control saves the favourite, and the 收藏成功 toast confirms it.
		found.getChildAt(1).findViewById(R.id.layout_collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// Twenty older favourites are added ahead of it, making 21. The first page shows 20, with
		// the new favourite first, and scrolling to the end loads the one left.
		for (int i = 0; i < 20; i++) {
			server.store.favorites.add(0, new JSONObject().put("userId", user.getInt("userId")).put("objectType", 0)
					.put("objectId", 2000 + i).put("favoriteTitle", "旧收藏" + i).put("insertTime", "2024-05-01 08:00:00"));
		}

		final FavoriteListActivity activity = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 20);
		assertEquals("西安市莲湖区 → 南京市 水果", ((Favorite) rows(list).get(0)).getFavoriteTitle());
		// Position 1 is the first row after the header, the favourite just made; tapping it opens
		// offer 1005.
		list.performItemClick(null, 1, 1);
		assertEquals("1005", shadowOf(activity).getNextStartedActivity().getStringExtra("CargoId"));
		scrollToEnd(list);
		waitFor(() -> rows(list).size() == 21);
		// Position 21 is the last of 21 rows after the header. Deleting it from the long-press
		// dialog must bring both the store and the list back to 20.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 21, 21);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
		waitFor(() -> server.store.favorites.size() == 20 && rows(list).size() == 20);
	}

	@Test
	public void historyShowsWhatIDidFilteredByKind() throws Exception {
		login(2);
		// Each pair is an objectId and an operateType; records with objectId 0 are stored with
		// objectType 4, the others with 0.
		int[][] done = { { 1001, 0 }, { 1002, 1 }, { 0, 8 }, { 0, 6 } };
		for (int[] record : done) {
			server.store.records.add(new JSONObject().put("userId", user.getInt("userId")).put("objectType", record[0] == 0 ? 4 : 0)
					.put("objectId", record[0]).put("operateType", record[1]).put("title", "记录" + record[1])
					.put("operateTime", "2024-05-20 10:00:00"));
		}
		final HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		// Only three of the four records are expected at first. Picking navigation item 2 leaves
		// just the operateType 1 record, whose row opens offer 1002.
		waitFor(() -> rows(list).size() == 3);
		select(activity.getWindow().getDecorView(), 2);
		waitFor(() -> rows(list).size() == 1);
		assertEquals("记录1", ((History) rows(list).get(0)).getTitle());
		list.performItemClick(null, 1, 1);
		assertEquals("1002", shadowOf(activity).getNextStartedActivity().getStringExtra("CargoId"));
	}

	@Test
	public void recommendedOffersAreTheOpenOnesOnMyRoutesAndOpenTheirDetail() throws Exception {
		login(2);
		// Each pair is an origin code and a destination code for the driver's saved routes. Two
		// open offers are expected, 1001 first, and row position 2 opens 1003.
		int[][] routes = { { 330100, 110100 }, { 410000, 420000 } };
		for (int[] route : routes) {
			server.store.routes.add(new JSONObject().put("userId", user.getInt("userId")).put("cargoSrcCode", route[0])
					.put("cargoDstCode", route[1]));
		}
		final RecomCargoActivity activity = Robolectric.buildActivity(RecomCargoActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 2);
		assertEquals(1001, ((CargoRecommend) rows(list).get(0)).getCargoId());
		list.performItemClick(null, 2, 2);
		assertEquals("1003", shadowOf(activity).getNextStartedActivity().getStringExtra("CargoId"));
	}

	@Test
	public void searchMatchesThePlacesInsideTheCodesAskedAndSavesTheSearch() throws Exception {
		login(2);
		// Origin 41 with destinations 42 or 44 must give offers 1003 and 1006 in that order. The
		// search is saved with the codes as sent and the truck type as the string null.
		final ListView list = (ListView) search("41", "42,44").get().findViewById(R.id.lv_list);
		waitFor(() -> cargoIds(list).equals(Arrays.asList(1003, 1006)));
		waitFor(() -> server.store.searches.size() == 1);
		JSONObject saved = server.store.searches.get(0);
		assertEquals("41", saved.getString("srcPlaceCode"));
		assertEquals("42,44", saved.getString("dstPlaceCode"));
		assertEquals("null", saved.getString("cargoTruckTypeCode"));
	}

	@Test
	public void searchPagesByTwentyUntilTheLastPageAndPullingRefreshesTheFirst() throws Exception {
		login(2);
		// Fourteen copies of the first seeded offer, each with a new id and its own resend time,
		// raise the seven offers to 21. That makes a page of 20, then a page of 1, then a third
		// request that finds nothing and shows the last-page toast.
		JSONArray cargos = server.store.seed.getJSONArray("cargos");
		for (int i = 0; i < 14; i++) {
			cargos.put(new JSONObject(cargos.getJSONObject(0).toString()).put("cargoId", 3000 + i)
					.put("cargoResendTime", "2024-05-01 08:" + (10 + i) + ":00"));
		}
		final ListView list = (ListView) search("null", "null").get().findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 20);
		scrollToEnd(list);
		waitFor(() -> rows(list).size() == 21);
		scrollToEnd(list);
		waitFor(() -> "最后一页".equals(ShadowToast.getTextOfLatestToast()));
		// Back at the top, a touch from y 10 down to y 600 is a pull; the refresh loads only the
		// first page, so the list is back at 20 rows.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// The arguments are downTime, eventTime, action, x, y and metaState; only y differs
			// between the down event and the move and up events.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 600, 0));
		}
		waitFor(() -> rows(list).size() == 20);
	}

	@Test
	public void withNoCallsLeftTodayTheDialogOffersVerificationOnlyAndNothingIsDialled() throws Exception {
		login(0);
		// Three calls stamped with the server's current time use up the unverified driver's three
		// calls for today. The dialog then offers verification, its second button dials nothing,
		// and the count stays at three.
		for (int i = 0; i < 3; i++) {
			server.store.records.add(new JSONObject().put("userId", user.getInt("userId")).put("operateType", 1)
					.put("operateTime", server.store.now()));
		}
		CargoDetailsActivity activity = details("1001").get();
		Dialog dialog = callDialog(activity.findViewById(R.id.cargo_details_call_phone));
		assertEquals("认证后可以无限制拨打，或请明天重试", ((TextView) dialog.findViewById(R.id.tv_callphone_number)).getText().toString());
		dialog.findViewById(R.id.btn_callphone_secondbutton).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(AppSession.isCallingCargo);
		assertEquals(3, calls());
	}

	@Test
	public void onlyACallThatWentOffHookAndEndedOpensCreateOrderAndOnlyOnce() throws Exception {
		login(2);
		ActivityController<CargoListActivity> controller = search("61", "null");
		CargoListActivity activity = controller.get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 1);
		// For a verified driver the row's call button dials at once, with no dialog, and keeps the
		// offer as AppSession.calledCargo.
		list.getChildAt(1).findViewById(R.id.layout_call).performClick();
		assertEquals("tel:13991208765", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(1005, (int) AppSession.calledCargo.getCargoId());
		controller.pause();
		ShadowTelephonyManager phone = phone(activity);
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Resuming while the phone is still off hook must open nothing.
		controller.resume().pause();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Twenty seconds off hook and then idle give a callDuration of 20, so the duration is
		// counted in seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(20, AppSession.callDuration);
		// The first resume after the call ends opens CreateOrderActivity, and the next resume
		// opens nothing, so one call yields one order screen.
		controller.resume().pause();
		assertEquals(CreateOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		controller.resume();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
