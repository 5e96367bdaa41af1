/*
 * Runs the points screens under Robolectric and checks the results. Each test logs in a driver
 * record through the inherited helpers, launches an activity and drives it with clicks. It then
 * checks both the widgets and the returned JSON record, which the app's requests change in place.
 * Loading happens asynchronously, so every check that depends on a response is preceded by
 * waitUntil, waitForToast or waitForDialog. The private helpers read list rows through the
 * adapter, build the intent that carries the exchange flag, and capture the intent a click starts.
 */
package com.pritatec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.CommonWebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The points (CreditsActivity and the screens it opens) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest extends UserScreenTest {

	@Test
	public void pointsShowAvailableAndFrozenAndOpenTheirScreens() throws Exception {
		// Available and frozen points are shown separately, so the two values are set to different
		// numbers to tell them apart.
		login(driver("13800000061").put("points", 1500).put("frozenPoints", 200));
		CreditsActivity activity = launch(CreditsActivity.class);

		// The values arrive after a request, so the test waits on the first one; once it shows,
		// the frozen value has been set in the same pass.
		waitUntil(() -> text(activity, R.id.tv_available).equals("可用 : 1500"));
		assertEquals("冻结 : 200", text(activity, R.id.tv_freezing));
		assertEquals(CreditsRecordActivity.class.getName(), opened(activity, R.id.layout_record).getComponent().getClassName());
		assertEquals(CreditsExchangeActivity.class.getName(), opened(activity, R.id.layout_exchange).getComponent().getClassName());
		assertEquals(CommonWebViewActivity.class.getName(), opened(activity, R.id.layout_rule).getComponent().getClassName());
		// The second exchange entry opens the same detail screen as the others; only the flag
		// extra, 2 here, tells which offer it is.
		Intent exchange = opened(activity, R.id.tv_exchange2);
		assertEquals(ExchangeDetailActivity.class.getName(), exchange.getComponent().getClassName());
		assertEquals(2, exchange.getIntExtra("flag", -1));
	}

	@Test
	public void pointsRecordsArePagedUntilTheLastPage() throws Exception {
		JSONObject user = login(driver("13800000062"));
		JSONArray records = new JSONArray();
		// Twenty-five records give one full page of 20 and a partial second page of 5, so both a
		// normal load and the last-page stop are exercised.
		for (int i = 1; i <= 25; i++) {
			records.put(new JSONObject().put("integralName", "每日签到" + i).put("integral", 10).put("insertTime", "2024-05-0" + (i % 9 + 1) + " 08:00:00"));
		}
		user.put("integralRecords", records);
		CreditsRecordActivity activity = launch(CreditsRecordActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.lv_list);

		waitUntil(() -> activity.list.size() == 20);
		// Row 0 holds the last record added, so the list shows the newest record first.
		assertEquals("每日签到25", row(list, 0, R.id.tv_title));
		// Selecting the second-to-last row moves the list near its end, which is what asks for the
		// next page.
		list.setSelection(list.getCount() - 2);
		waitUntil(() -> activity.list.size() == 25);
		assertEquals("每日签到1", activity.list.get(24).getIntegralName());
		// A second scroll after all 25 records are loaded must give the last-page toast and add
		// nothing.
		list.setSelection(list.getCount() - 2);
		waitForToast("最后一页");
		assertEquals(25, activity.list.size());
	}

	@Test
	public void noExchangesShowTheEmptyView() throws Exception {
		login(driver("13800000063"));
		CreditsExchangeActivity activity = launch(CreditsExchangeActivity.class);

		// When there are no exchange records, the list is hidden and the empty view is shown in
		// its place.
		waitUntil(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.lv_list).getVisibility());
	}

	@Test
	public void pointsAreExchangedForPhoneCreditAndTheExchangeListed() throws Exception {
		// Status 2 lets the exchange go straight to the confirm dialog; 1500 points covers the
		// 1000 that the flag-0 offer costs.
		JSONObject user = login(driver("13800000064").put("idValidationStatus", 2).put("points", 1500));
		ExchangeDetailActivity activity = launch(ExchangeDetailActivity.class, flag(0));
		click(activity, R.id.btn_exchange);
		waitForDialog("确认兑换10元话费吗?将消耗您1000积分哦");
		press(DialogInterface.BUTTON_POSITIVE);

		waitForToast("兑换申请已提交,请等待审核");
		waitUntil(activity::isFinishing);
		// 1500 - 1000 = 500 remain available, and the 1000 spent move to frozen until the review
		// ends.
		assertEquals(500, user.getInt("points"));
		assertEquals(1000, user.getInt("frozenPoints"));

		CreditsExchangeActivity records = launch(CreditsExchangeActivity.class);
		waitUntil(() -> records.list.size() == 1);
		ListView list = (ListView) records.findViewById(R.id.lv_list);
		assertEquals("10元话费", row(list, 0, R.id.tv_title));
		assertEquals("审核中", row(list, 0, R.id.tv_object_type));
	}

	@Test
	public void exchangeFollowsTheIdentityStatus() throws Exception {
		login(driver("13800000065"));
		ExchangeDetailActivity activity = launch(ExchangeDetailActivity.class, flag(1));
		click(activity, R.id.btn_exchange);
		waitForDialog("您还未提交个人认证,现在去提交吧");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(UserAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Logging in another user while the same screen stays open shows that the button reads the
		// session's status at click time.
		login(driver("13800000066").put("idValidationStatus", 1));
		click(activity, R.id.btn_exchange);
		// Status 1 gives a toast at once, without a request, so the latest toast is read without
		// waiting.
		assertEquals("您的个人认证正在审核中,审核通过后才能兑换话费哦", ShadowToast.getTextOfLatestToast());

		login(driver("13800000067").put("idValidationStatus", 3));
		click(activity, R.id.btn_exchange);
		waitForDialog("您的个人认证不符合审核标准,现在去重新提交吧");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(UserReAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// None of the refused paths may create an exchange record for any user in the store.
		assertTrue(server.store.users.values().stream().noneMatch(u -> u.has("exchangeRecords")));
	}

	/** The text of a view of the list's row as its adapter draws it (rows from 0, after the header). */
	private static String row(ListView list, int position, int id) {
		// The header count is added because adapter positions include the header views; a null
		// convertView makes the adapter build a fresh row.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * An explicit intent for the detail screen; the flag extra picks which offer the screen shows
	 * and exchanges.
	 */
	private static Intent flag(int flag) {
		return new Intent().setClassName("com.pritatec", ExchangeDetailActivity.class.getName()).putExtra("flag", flag);
	}

	/**
	 * getNextStartedActivity removes the intent it returns from the queue, so each call sees only
	 * the activity started by its own click.
	 */
	private static Intent opened(Activity activity, int id) {
		click(activity, id);
		return shadowOf(activity).getNextStartedActivity();
	}
}
