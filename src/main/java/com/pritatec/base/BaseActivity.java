/*
 * Base activity built on ActionBarSherlock. onCreate sets up the action bar, clears the
 * permanent-menu-key flag, registers with AppManager and broadcasts a network check. onResume
 * refreshes the shared screen size and joins PushMessageReceiver.networkListeners until onDestroy
 * leaves it. JPush and Umeng hear of each pause and resume. checkWallet runs the daily check-in:
 * it compares a stored date with today and passes the reply to WalletTimeHandler or
 * WalletFetchHandler.
 */
package com.pritatec.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.pritatec.common.model.PointsReward;
import com.pritatec.common.util.AppManager;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.TimeUtil;
import com.pritatec.common.view.PointsDialog;
import com.pritatec.common.view.PointsDialogLegacy;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.net.ExitHelper;
import com.pritatec.frame.service.NetworkChangeListener;
import com.pritatec.frame.service.PushMessageReceiver;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.photoview.ImagePagerActivity;
import com.pritatec.user.api.UserRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BaseActivity extends SherlockFragmentActivity implements
		NetworkChangeListener {

	/**
	 * Set to this in onCreate, so helpers that use it need onCreate to have run first.
	 */
	public Context context;
	protected ActionBar actionBar;
	/**
	 * Copied from AppSession once, when the object is built; onResume's later writes don't reach
	 * them. They bound DragTouchListener, with the height 100 pixels below AppSession's.
	 */
	int screenWidth = AppSession.screenWidth;
	int screenHeight = AppSession.screenHeight - 100;
	/**
	 * One per activity, so views that share it share its drag start point.
	 */
	public View.OnTouchListener touchListener = new DragTouchListener(this);

	/**
	 * Private, so a subclass method with this name does not replace the call in onCreate.
	 */
	private void initActionBar() {
		if (getSupportActionBar() != null) {
			actionBar = getSupportActionBar();
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		}
	}

	public static void releaseImage(ImageView imageView) {
	}

	void showPointsDialog(PointsReward pr) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			new PointsDialogLegacy(context, pr.getPoints(), false).show();
		} else {
			new PointsDialog(context, pr.getPoints(), false).show();
		}
	}

	private void disableMenuKey() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// Sets ViewConfiguration's private static flag to false by reflection, so the device
			// is treated as having no hardware menu key; any failure is printed and ignored.
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			menuKeyField.setAccessible(true);
			menuKeyField.setBoolean(config, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void openImagePager(Context context, int position,
			ArrayList<String> imgUrls) {

		// Built from the context argument but started through this activity's context field.
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", imgUrls);
		intent.putExtra("image_index", position);
		this.context.startActivity(intent);
	}

	@Override
	public void onNetworkChanged() {
		if (AppSession.networkConnected) {
		}
	}

	/**
	 * 退出应用
	 */
	public void exitApp() {

		// Finishes all activities AppManager tracks and lets Umeng save its data before
		// System.exit ends the process.
		LogUtil.log("mHolder : " + AppManager.getInstance().getActivityStack());
		AppManager.getInstance().finishAllActivities();
		MobclickAgent.onKillProcess(this);
		System.exit(0);

	}

	/**
	 * 返回桌面主页
	 */
	protected void goHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		context.startActivity(intent);
	}

	public void checkWallet() {
		// A blank stored date sends a check-in with WalletTimeHandler. A date equal to today is
		// rewritten and nothing is sent. Any other date, such as yesterday's, sends a check-in
		// with WalletFetchHandler. When logged out nothing is sent and the date stays, so the
		// check repeats later.
		String time = PrefUtil.getString(context, "get_wallet_time", "");
		if (RegexUtils.isBlank(time)) {
			if (AppSession.isLoggedIn()) {
				UserRequest request = new UserRequest(context,
						new WalletTimeHandler(this));
				request.checkIn();
			}
		} else if (RegexUtils.isSameString(time, TimeUtil.getCurrentDate())) {
			PrefUtil.putString(context, "get_wallet_time",
					TimeUtil.getCurrentDate());
		} else {
			if (AppSession.isLoggedIn()) {
				UserRequest request = new UserRequest(context,
						new WalletFetchHandler(this));
				request.checkIn();
			}
		}
	}

	/**
	 * Run a moment after a screen resumes (MainActivity's MainRefreshTask): the daily check-in.
	 */
	public void refreshState() {
		checkWallet();
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void openWirelessSettings() {
		Intent intent = null;
		// Above API 10 the public settings action is used; older systems get the component by
		// name.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		} else {
			intent = new Intent();
			ComponentName component = new ComponentName("com.android.settings",
					"com.android.settings.WirelessSettings");
			intent.setComponent(component);
			intent.setAction("android.intent.action.VIEW");
		}
		startActivity(intent);

	}

	@Override
	public void onBackPressed() {
		ExitHelper.onBackPressed(context);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;

		// Lifts every StrictMode thread-policy check on this thread, so blocking work on it isn't
		// reported.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

		this.initActionBar();
		this.disableMenuKey();
		AppManager.getInstance().addActivity(this);

		this.sendBroadcast(new Intent("com.pritatec.action.CHECK_NETWORK"));

	}

	@Override
	protected void onDestroy() {
		// Removed first so a destroyed activity gets no more network-change calls.
		PushMessageReceiver.networkListeners.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow finishes the activity; super is still called and its result returned for
		// every item.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(context);
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppSession.screenWidth = dm.widthPixels;
		AppSession.screenHeight = dm.heightPixels;
		JPushInterface.onResume(context);
		// Added once, on the first resume, and kept while paused; onDestroy removes it.
		if (!PushMessageReceiver.networkListeners.contains(this)) {
			PushMessageReceiver.networkListeners.add(this);
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

}
