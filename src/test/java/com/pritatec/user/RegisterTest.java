/*
 * Runs registration under Robolectric, plus one refused registration and one with bad input. A
 * successful registration starts from the login screen, which opens the register screen for a
 * result. The test completes registration with the code read from the server's captcha map, and
 * then feeds the result back to the login screen. The checks cover the stored user, the session
 * and both screens' result codes. Refusals must leave no captcha, no user and no session behind.
 */
package com.pritatec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.pritatec.R;
import com.pritatec.common.util.EncryptUtil;
import com.pritatec.frame.app.AppSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering from the login screen (RegisterActivity) and resetting a forgotten password
 * (RetrievePasswordActivity) against the replacement server, whose SMS stand-in keeps the codes.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends UserScreenTest {

	@Test
	public void registeringFromLoginComesBackLoggedIn() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.btn_register);
		// The login screen starts registration for a result, so the intent is taken from the
		// for-result queue and used later to deliver the reply.
		ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(RegisterActivity.class.getName(), opened.intent.getComponent().getClassName());

		RegisterActivity activity = launch(RegisterActivity.class, opened.intent);
		type(activity, R.id.et_username, "13800000021");
		type(activity, R.id.et_account, "abc123");
		type(activity, R.id.et_account_confirm, "abc123");
		click(activity, R.id.btn_get_auth_code);
		// After a send, the button text changes to a countdown, which shows the request went out.
		waitUntil(() -> text(activity, R.id.btn_get_auth_code).endsWith("秒后重新获取"));
		waitUntil(() -> server.store.captchas.containsKey("13800000021"));
		type(activity, R.id.et_code, server.store.captchas.get("13800000021"));
		click(activity, R.id.btn_register);

		waitForToast("注册成功");
		waitForDialog("感谢注册示例快运,认证后可无限制使用所有功能哦，现在去认证吧");
		// Declining the identity check still closes the register screen with 501, and the user
		// stays logged in.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertEquals(501, shadowOf(activity).getResultCode());
		JSONObject user = userOf("13800000021");
		assertEquals(EncryptUtil.encrypt("abc123"), user.getString("password"));
		// New accounts are stored with userType 0.
		assertEquals(0, user.getInt("userType"));
		assertEquals(user.getInt("userId"), AppSession.currentUser.getUserId());

		// Handing 501 back to the login screen makes it finish with 501 as well, so the caller
		// sees a logged-in user.
		shadowOf(login).receiveResult(opened.intent, 501, null);
		assertTrue(login.isFinishing());
		assertEquals(501, shadowOf(login).getResultCode());
	}

	@Test
	public void registeredPhoneIsRefusedWithTheServersMessage() throws Exception {
		driver("13800000022");
		RegisterActivity activity = launch(RegisterActivity.class);
		type(activity, R.id.et_username, "13800000022");
		click(activity, R.id.btn_get_auth_code);

		waitForToast("该手机号已注册");
		// A phone that is already registered gets no code at all.
		assertFalse(server.store.captchas.containsKey("13800000022"));
	}

	@Test
	public void unconfirmedPasswordOrWrongCodeIsRefused() throws Exception {
		RegisterActivity activity = launch(RegisterActivity.class);
		type(activity, R.id.et_username, "13800000023");
		type(activity, R.id.et_account, "abc123");
		click(activity, R.id.btn_get_auth_code);
		waitUntil(() -> server.store.captchas.containsKey("13800000023"));
		// The typed code always differs from the stored one: if the stored code is 000000, 111111
		// is typed, and otherwise 000000.
		type(activity, R.id.et_code, "000000".equals(server.store.captchas.get("13800000023")) ? "111111" : "000000");
		type(activity, R.id.et_account_confirm, "abc124");
		click(activity, R.id.btn_register);
		// The password mismatch is caught before any request, so the toast is read right away; the
		// wrong code is only found by the server.
		assertEquals("密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_account_confirm, "abc123");
		click(activity, R.id.btn_register);

		waitForToast("验证码不正确");
		// After the wrong code no user record exists for the phone and no one is logged in.
		assertNull(userOf("13800000023"));
		assertNull(AppSession.currentUser);
	}
}
