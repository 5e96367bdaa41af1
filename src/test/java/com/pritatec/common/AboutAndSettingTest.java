/*
 * Tests the About and Settings screens end to end through ScreenTest's helpers. It covers the
 * version shown, the update check that starts UpgradeService and then the install of the
 * downloaded APK, the QR and customer-service actions, cache clearing, the links to other screens,
 * and logout. The logout test installs a SecurityManager, so the process exit surfaces as a
 * SecurityException the test can catch and check.
 */
package com.pritatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.config.CachePaths;
import com.pritatec.frame.service.UpgradeService;
import com.pritatec.user.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

/** About and settings: the version, the update check and download, customer service, logout. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndSettingTest extends ScreenTest {

	@Test
	public void aboutShowsTheVersionDownloadsTheNewerOneAndCallsCustomerService() throws Exception {
		AboutActivity about = launch(AboutActivity.class, new Intent());
		assertEquals("V 1.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());

		click(about, R.id.btn_check_version);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		// Clearing the services started so far makes getNextStartedService return the one this
		// click starts.
		shadowOf(app).clearStartedServices();
		click(update.findViewById(R.id.btn_update_app));
		Intent start = started(UpgradeService.class, shadowOf(app).getNextStartedService());

		// The service is created and given a start command by hand (flags 0, start id 1), because
		// Robolectric does not run started services by itself.
		Robolectric.buildService(UpgradeService.class, start).create().startCommand(0, 1);
		File apk = new File(CachePaths.downloadDir, "pritatec-2.apk");
		// The download runs off the main thread, so the wait needs both the file and the install
		// activity; that activity's intent carries the APK MIME type.
		waitUntil(() -> apk.exists() && shadowOf(app).peekNextStartedActivity() != null);
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

		click(about, R.id.btn_qr_code);
		started(QrActivity.class, shadowOf(about).getNextStartedActivity());

		click(about, R.id.btn_about_call);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_call_phone_sure));
		Intent dial = shadowOf(about).getNextStartedActivity();
		// The number dialled is the configured customer service number without its dashes, and the
		// confirm dialog must be closed afterwards.
		assertEquals("tel:" + about.getString(R.string.customer_service_phone).replace("-", ""), dial.getDataString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void settingsClearTheCacheAndSendALoggedOutUserToLogin() throws Exception {
		// A file is placed in the cache directory before the screen opens, and clearing the cache
		// must delete it.
		File cached = new File(CachePaths.cacheDir, "a.jpg");
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		SettingActivity setting = launch(SettingActivity.class, new Intent());

		click(setting, R.id.btn_clear_cache);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// The file and the toast are checked only after two seconds of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(cached.exists());
		assertEquals("清空成功", ShadowToast.getTextOfLatestToast());

		click(setting, R.id.btn_change_password);
		started(LoginActivity.class, shadowOf(setting).getNextStartedActivity());
		click(setting, R.id.btn_feedback);
		started(FeedbackActivity.class, shadowOf(setting).getNextStartedActivity());
		// With an empty appVersions list at the server, the update check finds nothing newer.
		server.store.seed.put("appVersions", new JSONArray());
		click(setting, R.id.btn_about_update);
		waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logoutEndsTheSessionAtTheServerAndHereThenExits() throws Exception {
		JSONObject user = logIn("13800000031");
		String token = AppSession.accessToken;
		SettingActivity setting = launch(SettingActivity.class, new Intent());
		click(setting, R.id.btn_exit);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出应用吗?", shadowOf(confirm).getMessage().toString());

		// checkPermission allows everything, so only checkExit throws, with the exit status in its
		// message.
		SecurityManager exitBlocker = new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(exitBlocker);
		try {
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The exit is expected to throw out of this wait; fail is reached only if the wait
			// returns.
			waitUntil(() -> false);
			fail("the app did not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Removed in finally, so later tests run without the exit blocker.
			System.setSecurityManager(null);
		}
		// After the exit the server has stamped the logout and dropped the token, the session is
		// logged out, and the stored user id is -1.
		assertTrue(user.has("lastLogoutTime"));
		assertFalse(server.store.tokens.containsKey(token));
		assertFalse(AppSession.isLoggedIn());
		assertEquals(-1, PrefUtil.getInt(app, "user_id", 0));
	}
}
