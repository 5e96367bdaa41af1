package com.pritatec.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.pritatec.R;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.cargo.screening.ScreeningPopupWindow;
import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.view.CListView;

import com.pritatec.common.CreateOrderActivity;
import com.pritatec.common.FavoriteListActivity;
import com.pritatec.common.HistoryListActivity;
import com.pritatec.common.RecomCargoActivity;
import com.pritatec.common.model.History;
import com.pritatec.common.model.Favorite;
import com.pritatec.common.view.CallPhoneNoteDialog;
import com.pritatec.frame.app.AppSession;
import com.pritatec.order.OrderDetailsActivity;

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
import java.util.List;

/**
 * The cargo offers: search, detail, calls, favourites, history, recommendations.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CargoTest extends ServerTest {

	/** The offers a list shows (its adapter without the header and footer rows). */
	static List<Object> rows(View list) {
		ListAdapter adapter = ((HeaderViewListAdapter) ((CListView) list).getAdapter()).getWrappedAdapter();
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i));
		}
		return rows;
	}

	/** Scrolls a list to its last row, where it loads the next page by itself. */
	static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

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
		ScreeningPopupWindow popup = (ScreeningPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		for (int i = 0; i < popup.gridView.getAdapter().getCount(); i++) {
			if (((CodeNameItem) popup.gridView.getAdapter().getItem(i)).getName().contains(name)) {
				popup.gridView.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void searchShowsTheOffersBetweenThePlacesAndTheFiltersNarrowThem() throws Exception {
		login(2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoListActivity.class)
				.putExtra("startCode", "null").putExtra("endCode", "null").putExtra("srcPlace", "全国").putExtra("destPlace", "全国");
		final CargoListActivity activity = Robolectric.buildActivity(CargoListActivity.class, intent).setup().get();
		final View list = activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 7);
		Shots.shot(activity, "search");
		activity.findViewById(R.id.btn_type).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		Shots.shot(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView(), "popup");
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		screen(activity, R.id.btn_type, "厢式车");
		waitFor(() -> cargoIds(list).equals(java.util.Arrays.asList(1002, 1001, 1007)));
		screen(activity, R.id.btn_length, "9.6");
		waitFor(() -> cargoIds(list).equals(java.util.Arrays.asList(1001)));
		screen(activity, R.id.btn_weight, "20-30");
		waitFor(() -> activity.findViewById(R.id.layout_no_content).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
	}

	/** The server's history records of this operateType. */
	List<JSONObject> records(int operateType) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject record : server.store.records) {
			if (record.getInt("operateType") == operateType) {
				found.add(record);
			}
		}
		return found;
	}

	static Intent details(String cargoId) {
		return new Intent(RuntimeEnvironment.getApplication(), CargoDetailsActivity.class).putExtra("CargoId", cargoId);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheOfferWithThePhoneMaskedUntilVerified() throws Exception {
		login(0);
		final CargoDetailsActivity activity = Robolectric.buildActivity(CargoDetailsActivity.class, details("1001")).setup().get();
		waitFor(() -> activity.cargo != null);
		assertEquals("杭州市西湖区", text(activity, R.id.cargo_details_src));
		assertEquals("服装  12吨", text(activity, R.id.cargo_details_cargoinfo));
		assertEquals("厢式车  9.6米  1辆", text(activity, R.id.cargo_details_truck_require));
		assertEquals("面谈", text(activity, R.id.cargo_details_price));
		assertEquals("0571-8667****", text(activity, R.id.cargo_details_contact));
		assertEquals("待成交", text(activity, R.id.tv_status));
		Shots.shot(activity, "detail");
	}

	@Test
	public void callFromARowAsksTheCallsLeftAndDialsFromTheDialog() throws Exception {
		login(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoListActivity.class).putExtra("startCode", "44");
		final CargoListActivity activity = Robolectric.buildActivity(CargoListActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 1);
		list.getChildAt(1).findViewById(R.id.layout_call).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallPhoneNoteDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Shots.shot(dialog.getWindow().getDecorView(), "calldialog");
		assertTrue(((TextView) dialog.findViewById(R.id.tv_callphone_number)).getText().toString().startsWith("今天还能拨打"));
		dialog.findViewById(R.id.btn_callphone_secondbutton).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13826001122", call.getDataString());
		assertEquals("广州市天河区 → 成都市 家电", records(1).get(0).getString("title"));
	}

	@Test
	public void aCallThatLastedOpensCreateOrderAndATruckTakesTheOrder() throws Exception {
		login(2);
		addTruck("浙A12345", 1);
		ActivityController<CargoDetailsActivity> controller = Robolectric.buildActivity(CargoDetailsActivity.class, details("1002")).setup();
		final CargoDetailsActivity activity = controller.get();
		waitFor(() -> activity.cargo != null);
		assertEquals("13826001122", text(activity, R.id.cargo_details_contact));
		activity.findViewById(R.id.cargo_details_call_phone).performClick();
		assertEquals("tel:13826001122", shadowOf(activity).getNextStartedActivity().getDataString());
		controller.pause();
		activity.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		controller.resume();
		Intent create = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateOrderActivity.class.getName(), create.getComponent().getClassName());
		assertFalse(AppSession.isCallingCargo);

		final CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, create).setup().get();
		final ListView trucks = (ListView) order.findViewById(R.id.lv_list);
		waitFor(() -> trucks.getChildCount() > 1 && trucks.getChildAt(1).findViewById(R.id.tv_create) != null);
		Shots.shot(order, "createorder");
		trucks.getChildAt(1).findViewById(R.id.tv_create).performClick();
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		Intent detail = shadowOf(order).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
		JSONObject saved = server.store.orders.get(Integer.parseInt(detail.getStringExtra("orderId")));
		assertEquals(1002, saved.getInt("cargoId"));
		final OrderDetailsActivity shown = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
		waitFor(() -> shown.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
		assertEquals("待确认", text(shown, R.id.tv_status));
		assertEquals("广州市天河区 → 成都市", text(shown, R.id.tv_route));
		assertEquals("浙A12345", text(shown, R.id.tv_plate));
		Shots.shot(shown, "orderdetail");
	}

	@Test
	public void favouriteFromARowThenPageOpenAndDeleteMyFavourites() throws Exception {
		login(2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoListActivity.class).putExtra("startCode", "61");
		CargoListActivity search = Robolectric.buildActivity(CargoListActivity.class, intent).setup().get();
		final ListView found = (ListView) search.findViewById(R.id.lv_list);
		waitFor(() -> rows(found).size() == 1);
		found.getChildAt(1).findViewById(R.id.layout_collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		for (int i = 0; i < 20; i++) {
			server.store.favorites.add(0, new JSONObject().put("userId", user.getInt("userId")).put("objectType", 0)
					.put("objectId", 2000 + i).put("favoriteTitle", "旧收藏" + i).put("insertTime", "2024-05-01 08:00:00"));
		}

		final FavoriteListActivity activity = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 20);
		Shots.shot(activity, "favorites");
		assertEquals("西安市莲湖区 → 南京市 水果", ((Favorite) rows(list).get(0)).getFavoriteTitle());
		list.performItemClick(null, 1, 1);
		assertEquals("1005", shadowOf(activity).getNextStartedActivity().getStringExtra("CargoId"));
		scrollToEnd(list);
		waitFor(() -> rows(list).size() == 21);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 21, 21);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
		waitFor(() -> rows(list).size() == 20);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(20, server.store.favorites.size());
	}

	@Test
	public void historyShowsWhatIDidFilteredByKind() throws Exception {
		login(2);
		int[][] done = { { 1001, 0 }, { 1002, 1 }, { 0, 8 }, { 0, 6 } };
		for (int[] record : done) {
			server.store.records.add(new JSONObject().put("userId", user.getInt("userId")).put("objectType", record[0] == 0 ? 4 : 0)
					.put("objectId", record[0]).put("operateType", record[1]).put("title", "记录" + record[1])
					.put("operateTime", "2024-05-20 10:00:00"));
		}
		final HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 3);
		Shots.shot(activity, "history");
		activity.getSupportActionBar().setSelectedNavigationItem(2);
		waitFor(() -> rows(list).size() == 1);
		assertEquals("记录1", ((History) rows(list).get(0)).getTitle());
		list.performItemClick(null, 1, 1);
		assertEquals("1002", shadowOf(activity).getNextStartedActivity().getStringExtra("CargoId"));
	}

	@Test
	public void recommendedOffersOpenTheirDetail() throws Exception {
		login(2);
		final RecomCargoActivity activity = Robolectric.buildActivity(RecomCargoActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 7);
		Shots.shot(activity, "recommended");
		list.performItemClick(null, 1, 1);
		assertEquals("1005", shadowOf(activity).getNextStartedActivity().getStringExtra("CargoId"));
	}
}
