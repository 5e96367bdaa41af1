/*
 * Runs the profile screen and its identity-check screens under Robolectric. Tests log in a driver,
 * wait for the profile to load, and then either check the shown fields or follow a tap into the
 * identity flow. Photos are supplied through the inherited pickPhoto helper. The checks then read
 * the server record changed by the upload or submission, and wait for the session user to catch
 * up. submitIdentity serves both identity screens because UserReAuthActivity is passed where a
 * UserAuthActivity is expected.
 */
package com.pritatec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pritatec.R;
import com.pritatec.frame.app.AppSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The profile with its points, the avatar and the identity check (UserInfoActivity,
 * UserAuthActivity, UserReAuthActivity) against the replacement server; pictures come from a
 * gallery the test answers for.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends UserScreenTest {

	@Test
	public void profileShowsPhoneIdentityAndTotalPoints() throws Exception {
		// Status 2 shows as verified, and the points are set so that available and frozen differ.
		JSONObject user = driver("13800000041").put("idValidationStatus", 2).put("points", 120).put("frozenPoints", 30);
		login(user);
		UserInfoActivity activity = launch(UserInfoActivity.class);

		// The content layout and the points value can appear at different times, so the test waits
		// for both before reading.
		waitUntil(() -> activity.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE
				&& text(activity, R.id.tv_points).length() > 0);
		assertEquals("13800000041", text(activity, R.id.tv_phone));
		assertEquals("已认证", text(activity, R.id.tv_auth_status));
		// The profile shows the total, 120 available + 30 frozen = 150.
		assertEquals("150", text(activity, R.id.tv_points));
	}

	@Test
	public void pickedAvatarIsUploadedAndShown() throws Exception {
		JSONObject user = login(driver("13800000042"));
		UserInfoActivity activity = launch(UserInfoActivity.class);
		waitUntil(() -> activity.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);

		pickPhoto(activity, R.id.iv_head);

		waitForToast("头像上传成功");
		String pic = user.getString("userHeadPic");
		assertTrue(new File(pic.substring("file://".length())).length() > 0);
		// The session user is refreshed after the toast, so the test waits until it holds the same
		// picture.
		waitUntil(() -> pic.equals(AppSession.currentUser.getUserHeadPic()));
	}

	@Test
	public void identityIsSentForCheckingFromTheProfile() throws Exception {
		JSONObject user = login(driver("13800000043"));
		UserInfoActivity info = launch(UserInfoActivity.class);
		// The status text is filled after loading, and tapping it opens the screen that fits the
		// status; for a driver with no status that is UserAuthActivity.
		waitUntil(() -> text(info, R.id.tv_auth_status).length() > 0);
		click(info, R.id.tv_auth_status);
		Intent opened = shadowOf(info).getNextStartedActivity();
		assertEquals(UserAuthActivity.class.getName(), opened.getComponent().getClassName());

		UserAuthActivity activity = launch(UserAuthActivity.class, opened);
		submitIdentity(activity);

		waitForToast("认证提交成功,会在一个工作日内审核,请耐心等待");
		// Submitting sets the status to 1 (under review) and stores the name and two photos: front
		// and back.
		assertEquals(1, user.getInt("idValidationStatus"));
		assertEquals("张三", user.getString("realName"));
		assertEquals(2, user.getJSONArray("idCardPhotos").length());
		waitUntil(activity::isFinishing);
		assertEquals(501, shadowOf(activity).getResultCode());
		// The session's copy of the status is updated after the response, so the test waits
		// instead of asserting at once.
		waitUntil(() -> AppSession.currentUser.getIdValidationStatus() == 1);
	}

	@Test
	public void refusedIdentityIsSentAgain() throws Exception {
		// Status 3 (refused) makes the same tap open UserReAuthActivity instead.
		JSONObject user = login(driver("13800000044").put("idValidationStatus", 3));
		UserInfoActivity info = launch(UserInfoActivity.class);
		waitUntil(() -> text(info, R.id.tv_auth_status).length() > 0);
		click(info, R.id.tv_auth_status);
		Intent opened = shadowOf(info).getNextStartedActivity();
		assertEquals(UserReAuthActivity.class.getName(), opened.getComponent().getClassName());

		UserReAuthActivity activity = launch(UserReAuthActivity.class, opened);
		submitIdentity(activity);

		waitUntil(activity::isFinishing);
		// A new submission moves a refused status back to 1, the same as a first submission.
		assertEquals(1, user.getInt("idValidationStatus"));
		assertEquals(501, shadowOf(activity).getResultCode());
	}

	private static void submitIdentity(UserAuthActivity activity) throws Exception {
		type(activity, R.id.et_name, "张三");
		type(activity, R.id.et_citizen_num, "11010519491231002X");
		click(activity, R.id.btn_submit);
		// Submitting before any photo is picked must be refused with a toast; the two picks that
		// follow then let the second submit go through.
		waitForToast("请上传身份证正反面照片");
		pickPhoto(activity, R.id.iv_idcard_front);
		pickPhoto(activity, R.id.iv_idcard_reverse);
		click(activity, R.id.btn_submit);
	}
}
