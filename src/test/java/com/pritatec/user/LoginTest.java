/*
 * Runs the login screen under Robolectric for four cases: success, an unverified driver, a refused
 * shipper, and bad input. Users come from the inherited driver helper and always log in with the
 * password 123456. A successful login must leave the same user id in four places: the session, the
 * token map, preferences and the local DAO. Failed logins must leave the session empty and clear
 * the password field.
 */
package com.pritatec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.pritatec.R;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.user.dao.UserDao;
import com.pritatec.user.store.LoginStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logging in (LoginActivity) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UserScreenTest {

	@Test
	public void driverLogsInAndTheSessionIsSaved() throws Exception {
		JSONObject user = driver("13800000011");
		user.put("idValidationStatus", 2);
		final List<Integer> states = new ArrayList<Integer>();
		// LoginStore.listeners is static, so this recorder receives every state the login emits;
		// the later assertion requires exactly one STATE_LOGIN.
		LoginStore.listeners.add(states::add);
		LoginActivity activity = launch(LoginActivity.class);
		type(activity, R.id.et_username, "13800000011");
		type(activity, R.id.et_password, "123456");
		click(activity, R.id.btn_login);

		waitForToast("登录成功");
		int id = user.getInt("userId");
		assertEquals(id, AppSession.currentUser.getUserId());
		// The access token the app keeps must map to this user's id in the token store.
		assertEquals(server.store.tokens.get(AppSession.accessToken).intValue(), id);
		assertEquals(id, PrefUtil.getInt(activity, "user_id", 0));
		assertEquals("13800000011", new UserDao().findByUserId(id).getUserPhone());
		assertEquals(Arrays.asList(LoginStore.STATE_LOGIN), states);
		waitUntil(activity::isFinishing);
		// 501 is the result code the login screen hands back to its caller on success; the
		// registration and identity screens return the same code.
		assertEquals(501, shadowOf(activity).getResultCode());
	}

	@Test
	public void unverifiedDriverIsOfferedTheIdentityCheck() throws Exception {
		// The driver is created without idValidationStatus, which sends a successful login to the
		// identity-check dialog instead of a plain success.
		driver("13800000012");
		LoginActivity activity = launch(LoginActivity.class);
		type(activity, R.id.et_username, "13800000012");
		type(activity, R.id.et_password, "123456");
		click(activity, R.id.btn_login);

		waitForDialog("您还未认证,认证后可无限制使用所有功能哦，现在去认证吧");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(UserAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Accepting the dialog opens the identity check and also closes the login screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shipperIsRefused() throws Exception {
		LoginActivity activity = launch(LoginActivity.class);
		// The test does not create this phone, so its shipper role comes from the data the server
		// already holds.
		type(activity, R.id.et_username, "13826001122");
		type(activity, R.id.et_password, "123456");
		click(activity, R.id.btn_login);

		waitForToast("抱歉，货主不能登录司机版客户端");
		assertNull(AppSession.currentUser);
		// A refused login empties the password field but keeps the screen open for another try.
		assertEquals("", text(activity, R.id.et_password));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		driver("13800000013");
		LoginActivity activity = launch(LoginActivity.class);
		type(activity, R.id.et_username, "13800000013");
		// The password differs from the 123456 that driver records are given.
		type(activity, R.id.et_password, "654321");
		click(activity, R.id.btn_login);

		waitForToast("手机号或密码错误");
		assertNull(AppSession.currentUser);
		assertEquals("", text(activity, R.id.et_password));
	}

	@Test
	public void emptyPhoneOrPasswordIsCaughtBeforeSending() throws Exception {
		LoginActivity activity = launch(LoginActivity.class);
		click(activity, R.id.btn_login);
		// The empty-field checks run before any request, so the toast is present right after the
		// click.
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_username, "13800000014");
		click(activity, R.id.btn_login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}
}
