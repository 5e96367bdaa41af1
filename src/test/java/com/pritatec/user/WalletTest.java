/*
 * Drives the wallet screens end to end against the test server: balance display and navigation,
 * recharge, withdrawal, binding a payment account and transfers. Each test logs in a driver with
 * its own phone number and seeded fields, then acts through the UI. It checks both the screen and
 * the server's records, meaning the user's balance field and the payWater list kept per userId.
 * Payments through PaymentClient stay pending unless a test sets PaymentClient.approveNext, so
 * both pending and paid outcomes are covered.
 */
package com.pritatec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.pritatec.R;
import com.pritatec.payment.PaymentClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The wallet (MyAccountActivity and the screens it opens) against the replacement server; the
 * Alipay way goes through the billing stand-in PaymentClient, which pays only when the test says.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends UserScreenTest {

	@Test
	public void accountShowsBalanceBoundAccountAndItsLinks() throws Exception {
		// Fields put before login also land in the saved session, since login converts the whole
		// record.
		login(driver("13800000051").put("balance", 88.5).put("alipayAccount", "pay@example.com"));
		MyAccountActivity activity = launch(MyAccountActivity.class);

		waitUntil(() -> text(activity, R.id.tv_balance).equals("88.5元"));
		assertEquals("pay@example.com", text(activity, R.id.tv_account));
		// Each opens() call clicks a button and reads which class the started intent names.
		assertEquals(RechargeActivity.class, opens(activity, R.id.btn_recharge));
		assertEquals(WithdrawActivity.class, opens(activity, R.id.btn_withdraw));
		assertEquals(TransferAccountActivity.class, opens(activity, R.id.btn_transfer));
		assertEquals(BindAccountActivity.class, opens(activity, R.id.btn_bind));
	}

	@Test
	public void rechargeIsCreditedOnlyOnceThePaymentServiceSaysPaid() throws Exception {
		JSONObject user = login(driver("13800000052"));
		RechargeActivity activity = launch(RechargeActivity.class);
		// A lone dot is not an amount, so a toast comes back at once and no payment record is
		// made.
		type(activity, R.id.et_money, ".");
		click(activity, R.id.btn_confirm);
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_money, "50");
		click(activity, R.id.btn_confirm);
		// The first confirm creates one pending record. PaymentClient has not been told to pay, so
		// the screen is still open after the pause.
		waitUntil(() -> payWater(user).size() == 1);
		pause();
		assertFalse(activity.isFinishing());
		assertEquals("待支付", payWater(user).get(0).getString("orderStatusDec"));

		// The second confirm is paid, so 50 is credited and the screen finishes after starting the
		// detail screen, whose intent is replayed next.
		PaymentClient.approveNext = true;
		click(activity, R.id.btn_confirm);
		waitUntil(activity::isFinishing);
		assertEquals(50, user.getDouble("balance"), 0);

		RechargeDetailActivity detail = launch(RechargeDetailActivity.class, shadowOf(activity).getNextStartedActivity());
		waitUntil(() -> text(detail, R.id.tv_status).equals("充值成功"));
		assertEquals("50", text(detail, R.id.tv_money));
		assertEquals("支付宝支付", text(detail, R.id.tv_channel));
	}

	@Test
	public void withdrawalGoesToTheBoundAccount() throws Exception {
		// With 300 in the balance, 50 is under the 100 minimum and is refused on the spot; 150
		// goes through and leaves 300 - 150 = 150.
		JSONObject user = login(driver("13800000053").put("balance", 300).put("alipayAccount", "13800000053")
				.put("alipayName", "李四"));
		WithdrawActivity activity = launch(WithdrawActivity.class);
		// Once the server's reply arrives, the account line shows the bound name and account as
		// name(account).
		waitUntil(() -> text(activity, R.id.tv_account).equals("李四(13800000053)"));
		assertEquals("300.0元", text(activity, R.id.tv_balance));
		type(activity, R.id.et_money, "50");
		click(activity, R.id.btn_confirm);
		assertEquals("提现金额至少需100元", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_money, "150");
		click(activity, R.id.btn_confirm);

		waitForToast("提现申请成功");
		assertEquals(150, user.getDouble("balance"), 0);
		assertTrue(activity.isFinishing());
		WithdrawDetailActivity detail = launch(WithdrawDetailActivity.class, shadowOf(activity).getNextStartedActivity());
		waitUntil(() -> text(detail, R.id.tv_status).equals("提现处理中"));
		assertEquals("13800000053", text(detail, R.id.tv_account));
		assertEquals("150", text(detail, R.id.tv_money));
	}

	@Test
	public void withdrawalWithoutBoundAccountLeadsToBinding() throws Exception {
		// No alipayAccount is set, so the screen offers binding in a dialog with a visible cancel
		// button; its confirm starts BindAccountActivity.
		login(driver("13800000054").put("balance", 300));
		WithdrawActivity activity = launch(WithdrawActivity.class);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
		dialog.findViewById(R.id.btn_confirm).performClick();

		assertEquals(BindAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accountIsBoundOnlyIfThePaymentServiceKnowsIt() throws Exception {
		JSONObject user = login(driver("13800000055"));
		BindAccountActivity activity = launch(BindAccountActivity.class);
		type(activity, R.id.et_name, "王五");
		type(activity, R.id.et_account, "wangwu");
		click(activity, R.id.btn_confirm);
		// The refusal toast is checked right after the click's idle, with no wait. optString gives
		// an empty string for the alipayAccount that is still missing.
		assertEquals("该支付宝账号不存在", ShadowToast.getTextOfLatestToast());
		assertEquals("", user.optString("alipayAccount"));

		type(activity, R.id.et_account, "wangwu@example.com");
		click(activity, R.id.btn_confirm);
		waitForToast("绑定成功");
		assertTrue(activity.isFinishing());
		assertEquals("wangwu@example.com", user.getString("alipayAccount"));
		assertEquals("王五", user.getString("alipayName"));
	}

	@Test
	public void transferFromTheBalanceReachesTheUserOfThePhone() throws Exception {
		// The payer starts at 100 and the payee with no balance; 30 moves across, giving 70 and
		// 30.
		JSONObject payer = login(driver("13800000056").put("balance", 100));
		JSONObject payee = driver("13800000057");
		TransferAccountActivity activity = launch(TransferAccountActivity.class);
		type(activity, R.id.et_account, "13800000057");
		type(activity, R.id.et_money, "30");
		confirmPayment(activity);

		waitForToast("转账成功");
		assertEquals(70, payer.getDouble("balance"), 0);
		assertEquals(30, payee.getDouble("balance"), 0);
		TransferAccountDetailActivity detail = launch(TransferAccountDetailActivity.class,
				shadowOf(activity).getNextStartedActivity());
		waitUntil(() -> text(detail, R.id.tv_status).equals("转账成功"));
		assertEquals("13800000057", text(detail, R.id.tv_account));
		assertEquals("30", text(detail, R.id.tv_money));
		assertEquals("余额支付", text(detail, R.id.tv_channel));
	}

	@Test
	public void transferAboveTheBalanceIsRefused() throws Exception {
		JSONObject payer = login(driver("13800000058").put("balance", 10));
		TransferAccountActivity activity = launch(TransferAccountActivity.class);
		((Spinner) activity.findViewById(R.id.spinner_user_type)).setSelection(1);
		// Selection 1 of the user-type spinner takes the place of a typed phone. 30 against a
		// balance of 10 is refused, and the balance stays 10.
		type(activity, R.id.et_money, "30");
		confirmPayment(activity);

		waitForToast("账户余额不足");
		assertEquals(10, payer.getDouble("balance"), 0);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void transferByAlipayWaitsForThePaymentService() throws Exception {
		JSONObject payer = login(driver("13800000059").put("balance", 10));
		TransferAccountActivity activity = launch(TransferAccountActivity.class);
		((Spinner) activity.findViewById(R.id.spinner_user_type)).setSelection(1);
		// Paying by Alipay instead of from the balance leaves a pending record naming the
		// counterparty. The balance of 10 is untouched because PaymentClient is not approved.
		click(activity, R.id.rbtn_alipay);
		type(activity, R.id.et_money, "30");
		confirmPayment(activity);

		waitUntil(() -> payWater(payer).size() == 1);
		pause();
		assertEquals("待支付", payWater(payer).get(0).getString("orderStatusDec"));
		assertEquals("示例公司", payWater(payer).get(0).getString("counterpartiesName"));
		assertEquals(10, payer.getDouble("balance"), 0);
		assertFalse(activity.isFinishing());
	}

	/** Taps confirm and then confirm in the ConfirmPaymentDialog. */
	private static void confirmPayment(Activity activity) {
		// The second click is on the ConfirmPaymentDialog's own confirm button, found in the
		// latest dialog. Nothing idles after it, so callers wait for the result.
		click(activity, R.id.btn_confirm);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
	}

	private static Class<?> opens(Activity activity, int id) throws ClassNotFoundException {
		click(activity, id);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Class.forName(intent.getComponent().getClassName());
	}

	private List<JSONObject> payWater(JSONObject user) throws Exception {
		// An empty list stands for a user with no records, so size() can be polled before the
		// first record exists.
		List<JSONObject> list = server.store.payWater.get(user.getInt("userId"));
		return list == null ? java.util.Collections.<JSONObject>emptyList() : list;
	}

	/** Lets a reply that nothing shows arrive. */
	private static void pause() throws Exception {
		// Runs 300 ms of the same sleep-and-idle rounds; there is no condition to wait on, only
		// time.
		long end = System.currentTimeMillis() + 300;
		waitUntil(() -> System.currentTimeMillis() > end);
	}
}
