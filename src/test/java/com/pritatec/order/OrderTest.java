/*
 * Drives the deposit, order and deal screens through the server and helpers inherited from
 * ServerTest, then checks both the screens and server.store. A deposit goes from an offer's detail
 * screen to SendDepositActivity, then ConfirmDepositActivity, then DepositSuccessActivity. Each of
 * these screens is built by Robolectric from the intent the previous one started. When a test does
 * not need the screens, heldDeposit and takeOrder call the app's DepositTask and OrderRequest
 * directly and wait for the new server record. Both helpers read truck's truckId, so addTruck must
 * fill that field first.
 */
package com.pritatec.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.pritatec.R;
import com.pritatec.cargo.CargoDetailsActivity;
import com.pritatec.cargo.ServerTest;
import com.pritatec.order.api.OrderRequest;
import com.pritatec.pay.parser.DepositTask;
import com.pritatec.payment.PaymentClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Deposits, orders and deals.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ServerTest {

	/**
	 * Set only by the tests that call heldDeposit or takeOrder; it stays null otherwise.
	 */
	private JSONObject truck;

	/** The deposit screen as the offer's detail opens it, with the accounts and trucks loaded. */
	private SendDepositActivity sendDeposit(String cargoId) throws Exception {
		// Opens the offer's detail, taps its deposit button and builds the deposit screen from the
		// intent that tap started.
		CargoDetailsActivity details = details(cargoId).get();
		details.findViewById(R.id.btn_deposit).performClick();
		final SendDepositActivity activity = Robolectric.buildActivity(SendDepositActivity.class,
				shadowOf(details).getNextStartedActivity()).setup().get();
		// setup returns before the screen's background loads finish. This waits for the account,
		// the offer's contact and a default plate before any button is pressed.
		waitFor(() -> activity.userAccount != null && activity.cargo.getCargoContactPerson() != null
				&& !text(activity, R.id.et_truck_num).isEmpty());
		return activity;
	}

	/** Enters the amount and presses next: the toast it shows, or the confirm screen's intent. */
	private static Object next(SendDepositActivity activity, String money) {
		// Resetting first keeps a toast from an earlier press from being read as this press's
		// result.
		ShadowToast.reset();
		((EditText) activity.findViewById(R.id.et_deposit)).setText(money);
		activity.findViewById(R.id.btn_next).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// A started intent means every check passed; otherwise the latest toast text is returned
		// (null if none). Callers therefore either compare it with a message or cast it to Intent.
		return started != null ? started : ShadowToast.getTextOfLatestToast();
	}

	private static void confirm(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// The confirm tapped is the one inside the latest dialog, which must be the dialog this
		// button opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
	}

	@Test
	public void depositPaidFromTheBalanceIsHeldAndItsDetailOpens() throws Exception {
		// A balance of 500 before paying 100 gives the expected 400 at the end.
		login(2).put("balance", 500);
		addTruck("浙A12345", 1);
		addTruck("浙B12345", 0);
		addTruck("浙C12345", 1);
		SendDepositActivity send = sendDeposit("1003");
		assertEquals("浙C12345", text(send, R.id.et_truck_num));
		send.findViewById(R.id.btn_change_truck).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Idling lets the truck dialog finish showing; its list is the first child of the dialog's
		// content view.
		ListView trucks = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		trucks.performItemClick(null, 1, 1);
		assertEquals("浙A12345", text(send, R.id.et_truck_num));
		final ConfirmDepositActivity activity = Robolectric.buildActivity(ConfirmDepositActivity.class,
				(Intent) next(send, "100")).setup().get();
		activity.findViewById(R.id.btn_confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The first press only opens a confirmation dialog; the dialog's own confirm button sends
		// the payment.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		String serial = shadowOf(activity).getNextStartedActivity().getStringExtra("serialNumber");
		// Both sides are checked: the balance is 500 − 100 = 400, and a held deposit with
		// orderCost 100 sits under the serial handed to the detail screen.
		assertEquals(400, user.getDouble("balance"), 0);
		assertEquals(100, server.store.deposits.get(serial).getDouble("orderCost"), 0);
	}

	@Test
	public void depositChecksStopAtTheFirstFailure() throws Exception {
		login(2).put("balance", 50);
		addTruck("浙A12345", 1);
		SendDepositActivity activity = sendDeposit("1003");
		// Each press stops at the first failing check: empty, then zero, then 60 against a balance
		// of 50. Once Alipay is chosen, the balance check gives way to the missing-account check.
		assertEquals("请先填写定金金额！", next(activity, ""));
		assertEquals("定金金额必须为大于0的数字！", next(activity, "0"));
		assertEquals("平台余额不足支付金额！", next(activity, "60"));
		activity.findViewById(R.id.rbtn_alipay).performClick();
		assertEquals("未绑定支付宝账户无法完成支付！", next(activity, "60"));
	}

	@Test
	public void depositByAlipayIsHeldOnlyOnceThePaymentServicePaysAndThenItsDetailOpens() throws Exception {
		login(2).put("alipayAccount", "13900000000");
		addTruck("浙A12345", 1);
		SendDepositActivity send = sendDeposit("1003");
		send.findViewById(R.id.rbtn_alipay).performClick();
		ConfirmDepositActivity activity = Robolectric.buildActivity(ConfirmDepositActivity.class,
				(Intent) next(send, "100")).setup().get();
		confirm(activity, R.id.btn_confirm);
		// The first payment is not approved, so the failure toast shows and the server keeps only
		// a pending deposit, none held.
		waitFor(() -> "支付定金失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.store.pendingDeposits.size());
		assertEquals(0, server.store.deposits.size());

		// With the flag set, the same confirm sequence on the same screen now completes and holds
		// the deposit.
		PaymentClient.approveNext = true;
		confirm(activity, R.id.btn_confirm);
		waitFor(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DepositSuccessActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(100, server.store.deposits.get(detail.getStringExtra("serialNumber")).getDouble("orderCost"), 0);
	}

	/** A deposit paid from the balance through the app's DepositTask for offer 1003 (owner 9003), held. */
	private String heldDeposit(float cost) throws Exception {
		// The count before the request is the index of the new key; this relies on deposits
		// keeping insertion order.
		final int held = server.store.deposits.size();
		// The balance is topped up by the cost first, so paying from the balance cannot fail for
		// lack of funds. For example, a balance of 0 and a cost of 80 make 80, which the payment
		// takes back to 0.
		user.put("balance", user.optDouble("balance", 0) + cost);
		new DepositTask(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()))
				.requestPayByPlatformAccount(2, 1003, truck.getInt("truckId"), "浙A12345", cost);
		waitFor(() -> server.store.deposits.size() > held);
		return new ArrayList<String>(server.store.deposits.keySet()).get(held);
	}

	private DepositSuccessActivity deposit(String serial) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositSuccessActivity.class).putExtra("serialNumber", serial);
		final DepositSuccessActivity activity = Robolectric.buildActivity(DepositSuccessActivity.class, intent).setup().get();
		// orderInfo is filled only after the detail loads from the server; waiting for it keeps
		// buttons from being tapped on an empty screen.
		waitFor(() -> activity.orderInfo != null);
		return activity;
	}

	@Test
	public void receiptReleasesTheDepositToTheShipperWhoIsThenRatedAndARefundReturnsIt() throws Exception {
		login(2);
		truck = addTruck("浙A12345", 1);
		final DepositSuccessActivity activity = deposit(heldDeposit(80));
		assertEquals("定金已支付", text(activity, R.id.tv_status));
		confirm(activity, R.id.btn_receipt);
		waitFor(() -> "交易完成".equals(text(activity, R.id.tv_status)));
		// Owner 9003 starts with nothing, so 80 is the whole released deposit.
		assertEquals(80, server.store.users.get(9003).getDouble("balance"), 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_rating).getVisibility());
		((RatingBar) activity.findViewById(R.id.rb_rate)).setRating(4);
		activity.findViewById(R.id.btn_rate).performClick();
		waitFor(() -> activity.findViewById(R.id.layout_rating).getVisibility() == View.GONE);
		// The rating lands on the first deposit, the only one held at this point.
		assertEquals(4, server.store.deposits.values().iterator().next().getDouble("ownerAppraiseScore"), 0);

		// The second deposit adds 30 and spends it, leaving 0; the refund brings the balance back
		// to 30.
		final DepositSuccessActivity refund = deposit(heldDeposit(30));
		confirm(refund, R.id.btn_refund);
		waitFor(() -> "退款成功".equals(text(refund, R.id.tv_status)));
		assertEquals(30, user.getDouble("balance"), 0);
	}

	/** An order taken through the app's OrderRequest for this offer with the truck; its id. */
	private String takeOrder(int cargoId, int cargoUserId) throws Exception {
		// Uses the same index-of-new-key approach as heldDeposit, on orders keyed by Integer id.
		final int taken = server.store.orders.size();
		// Every field goes as a string, in the order saveOrder takes them.
		new OrderRequest(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper())).saveOrder("0",
				"" + cargoUserId, "" + user.getInt("userId"), "" + truck.getInt("truckId"), "" + cargoId);
		waitFor(() -> server.store.orders.size() > taken);
		return "" + new ArrayList<Integer>(server.store.orders.keySet()).get(taken);
	}

	@Test
	public void myOrdersFilterByStatusOpenAndDelete() throws Exception {
		login(2);
		truck = addTruck("浙A12345", 1);
		takeOrder(1001, 9001);
		String accepted = takeOrder(1002, 9002);
		takeOrder(1003, 9003);
		// Gives the second order statuses no other order has, so the status tabs below isolate it.
		server.store.orders.get(Integer.parseInt(accepted)).put("orderStatus", 3).put("orderCargoStatus", 1).put("orderTruckStatus", 0);
		final OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 3);
		// The first and last rows are deleted before either reply is handled; the first reply waits
		// on the main looper while the second delete is made.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
		// Loops while the main looper is idle, that is, until the first delete's reply has been
		// posted but not yet run. The second delete is therefore made with that reply still
		// queued. The loop fails after ten seconds.
		for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
		list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
		// Two deletes leave only the accepted order.
		waitFor(() -> rows(list).size() == 1);
		// Tab 1 shows the no-content layout, while tab 2 shows the single row that opens the
		// accepted order.
		select(activity.getWindow().getDecorView(), 1);
		waitFor(() -> activity.findViewById(R.id.layout_no_content).getVisibility() == View.VISIBLE);
		select(activity.getWindow().getDecorView(), 2);
		waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list).size() == 1);
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(accepted, intent.getStringExtra("orderId"));

		final OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
		waitFor(() -> details.orderInfo != null);
		details.findViewById(R.id.btn_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> details.isFinishing());
		// Deleting from the detail finishes the screen with result 501 and sets the server order's
		// status to 9.
		assertEquals(501, shadowOf(details).getResultCode());
		assertEquals(9, server.store.orders.get(Integer.parseInt(accepted)).getInt("orderStatus"));
	}

	@Test
	public void myDealsFilterByKindAndADepositOpensItsDetail() throws Exception {
		login(2);
		truck = addTruck("浙A12345", 1);
		String serial = heldDeposit(50);
		// Adds a second, non-deposit deal, so the list shows two rows before filtering and one
		// after tab 2 is selected.
		server.store.addPayWater(user.getInt("userId"), new JSONObject().put("orderType", 1).put("orderSerialNumber", "R1")
				.put("orderChanel", 2).put("orderCost", 50).put("counterpartiesName", "支付宝").put("orderStatusDec", "充值成功"));
		final DealListActivity activity = Robolectric.buildActivity(DealListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> rows(list).size() == 2);
		select(activity.getWindow().getDecorView(), 2);
		waitFor(() -> rows(list).size() == 1);
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DepositSuccessActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(serial, intent.getStringExtra("serialNumber"));
	}
}
