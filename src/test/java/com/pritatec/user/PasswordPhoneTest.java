/*
 * Runs the three credential flows under Robolectric: resetting a forgotten password with an SMS
 * code, changing the password, and changing the phone number. Codes are read back from the
 * server's captcha map once the send request has stored them. Each flow moves from a verification
 * layout to a second layout. The test then checks that the new value reached the server record,
 * and for the phone also the session and the local DAO.
 */
package com.pritatec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pritatec.R;
import com.pritatec.common.util.EncryptUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.user.dao.UserDao;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Resetting a forgotten password by SMS code, changing the password and changing the phone,
 * against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordPhoneTest extends UserScreenTest {

	@Test
	public void forgottenPasswordIsResetByCode() throws Exception {
		JSONObject user = driver("13800000031");
		RetrievePasswordActivity activity = launch(RetrievePasswordActivity.class);
		type(activity, R.id.et_username, "13800000031");
		click(activity, R.id.btn_get_auth_code);
		// The code is stored only when the send request completes, so the test waits before
		// reading it to type it in.
		waitUntil(() -> server.store.captchas.containsKey("13800000031"));
		type(activity, R.id.et_code, server.store.captchas.get("13800000031"));
		click(activity, R.id.btn_next_step);
		// A correct code swaps the layouts: the one for setting a new password appears and the
		// code-entry layout is hidden.
		waitUntil(() -> activity.findViewById(R.id.layout_set_new_password).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.layout_get_captcha).getVisibility());

		type(activity, R.id.et_account1, "newpass1");
		type(activity, R.id.et_account2, "newpass2");
		click(activity, R.id.set_new_psd_request);
		// The two new-password fields are compared before anything is sent; only the second field
		// is then retyped to match.
		waitForToast("密码不一致,请重新输入");
		type(activity, R.id.et_account2, "newpass1");
		click(activity, R.id.set_new_psd_request);

		waitForToast("密码重置成功,请重新登录");
		assertTrue(activity.isFinishing());
		// The server keeps the password encrypted, so the comparison uses EncryptUtil on the plain
		// text.
		assertEquals(EncryptUtil.encrypt("newpass1"), user.getString("password"));
	}

	@Test
	public void passwordIsChangedAfterTheCurrentOneIsChecked() throws Exception {
		JSONObject user = login(driver("13800000032"));
		ChangePasswordActivity activity = launch(ChangePasswordActivity.class);
		// 000000 is not the driver's password, 123456, so the check fails and the result layout
		// stays hidden.
		type(activity, R.id.et_password, "000000");
		click(activity, R.id.btn_next_step);
		waitForToast("密码不正确");
		assertEquals(View.GONE, activity.findViewById(R.id.layout_result).getVisibility());

		type(activity, R.id.et_password, "123456");
		click(activity, R.id.btn_next_step);
		waitUntil(() -> activity.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
		type(activity, R.id.et_account1, "secret99");
		type(activity, R.id.et_account2, "secret99");
		click(activity, R.id.btn_confirm);

		waitForToast("密码修改成功");
		assertTrue(activity.isFinishing());
		assertEquals(EncryptUtil.encrypt("secret99"), user.getString("password"));
	}

	@Test
	public void phoneIsChangedWithTheCodeSentToTheNewOne() throws Exception {
		JSONObject user = login(driver("13800000033"));
		ChangePhoneActivity activity = launch(ChangePhoneActivity.class);
		type(activity, R.id.et_password, "123456");
		click(activity, R.id.btn_next_step);
		waitUntil(() -> activity.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
		type(activity, R.id.et_username, "13900000033");
		// Typing a new phone number is enough to enable the confirm button, before any code is
		// sent.
		assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
		click(activity, R.id.btn_get_auth_code);
		// The code goes to the new number, so it is looked up under that phone, not the old one.
		waitUntil(() -> server.store.captchas.containsKey("13900000033"));
		type(activity, R.id.et_code, server.store.captchas.get("13900000033"));
		click(activity, R.id.btn_confirm);

		waitForToast("手机号码修改成功");
		assertTrue(activity.isFinishing());
		// The change must reach all three holders of the phone: the server record, the session
		// user and the local DAO.
		assertEquals("13900000033", user.getString("userPhone"));
		assertEquals("13900000033", AppSession.currentUser.getUserPhone());
		assertEquals("13900000033", new UserDao().findByUserId(user.getInt("userId")).getUserPhone());
	}
}
