/*
 * Main screen that hosts four fragments (search, often-run routes, mine, tools) in a ViewPager,
 * with four bottom icon tabs whose icon alpha shows the selection and small badge texts for unread
 * counts. In onCreate it joins the push, message, login and phone listener lists, which onDestroy
 * leaves again, builds the views and fragments, reports device info and, for logged-in users,
 * fetches routes. Push events raise the tab 2 and tab 3 badges (capped at "99+"); visiting a tab
 * clears its badge, and the tab 3 and tab 4 dots are also kept in preferences
 * "iv_dot_3"/"iv_dot_4". Back returns to the first tab, then needs a second press within 2 seconds
 * to leave. On resume it schedules MainRefreshTask, may open the order screen after a cargo call,
 * and requests a location.
 */
package com.pritatec;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.CreateOrderActivity;
import com.pritatec.common.FeedbackActivity;
import com.pritatec.common.helper.LocalRouteStore;
import com.pritatec.common.helper.VoiceHelper;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.ChangeColorIconWithText;
import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.service.MessageCodes;
import com.pritatec.frame.service.MessageListener;
import com.pritatec.frame.service.CargoListener;
import com.pritatec.frame.service.PhoneReceiver;
import com.pritatec.frame.service.PushMessageReceiver;
import com.pritatec.frame.util.AppInitializer;
import com.pritatec.frame.util.AppVersion;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.order.DealListActivity;
import com.pritatec.route.RouteSettingActivity;
import com.pritatec.route.request.RouteApi;
import com.pritatec.user.LoginActivity;
import com.pritatec.user.store.LoginStore;
import com.pritatec.user.store.UserStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面，管理四个Fragment页面
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, CargoListener, MessageListener, UserStatusListener{
	ViewPager viewPager;
	private SearchFragment homeFragment;
	private OftenRouteFragment routeFragment;
	private MineFragment mineFragment;
	private ToolFragment toolFragment;
	/**
	 * Badge texts for tabs 1 to 4; tabs 2 and 3 hold a number that the message callbacks
	 * increment.
	 */
	private TextView dotOneText,dotTwoText, dotThreeText, dotFourText;// 页脚的小圆点
	FragmentPagerAdapter pagerAdapter;

	LocalRouteStore routeStore;
	VoiceHelper voiceHelper;
	Button soundButton;

	/**
	 * List position is the tab index: search 0, routes 1, mine 2, tools 3, matching indicators.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();// 待切换的Fragment
	private List<ChangeColorIconWithText> indicators = new ArrayList<ChangeColorIconWithText>();// 页脚的图标下标
	
	private LinearLayout netStatusBar;//网络状态条

	private Handler handler = new MainHandler(this);
	/**
	 * Milliseconds of the last back press that showed the exit toast; starting at 0 makes the
	 * first press always show it.
	 */
	private long lastBackPressTime = 0;

	/*
	 * 切换相应的标签
	 */
	private void selectIndicator(View v) {
		// Every icon is dimmed, then only the tapped one is raised; setCurrentItem(i, false)
		// switches page without animating.
		resetIndicatorAlpha();
		switch (v.getId()) {
			case R.id.id_indicator_one:
				indicators.get(0).setIconAlpha(1.0f);
				viewPager.setCurrentItem(0, false);
				dotOneText.setVisibility(View.GONE);
				break;
			case R.id.id_indicator_two:
				indicators.get(1).setIconAlpha(1.0f);
				viewPager.setCurrentItem(1, false);
				dotTwoText.setVisibility(View.GONE);
				// Resetting the text to "0" makes the next message count restart at 1.
				dotTwoText.setText("0");
				break;
			case R.id.id_indicator_three:
				indicators.get(2).setIconAlpha(1.0f);
				viewPager.setCurrentItem(2, false);
				dotThreeText.setVisibility(View.GONE);
				dotThreeText.setText("0");
				// Clearing the stored flag stops initViews from showing this dot again on the next
				// launch.
				PrefUtil.putBoolean(context, "iv_dot_3", false);
				break;
			case R.id.id_indicator_four:
				indicators.get(3).setIconAlpha(1.0f);
				viewPager.setCurrentItem(3, false);
				dotFourText.setVisibility(View.GONE);
				PrefUtil.putBoolean(context, "iv_dot_4", false);
				break;
		}
	}

	private void reportDeviceInfo() {
		int versionCode = AppVersion.getVersionCode(getApplicationContext());
		int sdkVersion = Build.VERSION.SDK_INT;
		CallRecordRequest request = new CallRecordRequest(context, handler);
		// Version code and SDK level are sent as strings.
		request.sendRequest(versionCode + "", sdkVersion + "");
	}

	/*
	 * 设置页面切换监听
	 */
	final void bindPageListener() {
		viewPager.setOnPageChangeListener(this);
	}

	final void initFragments() {
		homeFragment = new SearchFragment();
		mineFragment = new MineFragment();
		routeFragment = new OftenRouteFragment();
		toolFragment = new ToolFragment();

		fragments.add(homeFragment);
		fragments.add(routeFragment);
		fragments.add(mineFragment);
		fragments.add(toolFragment);

		// Built only after the fragments list is filled in tab order.
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
	}

	/*
	 * 初始化视图
	 */
	final void initViews() {
		//网络状态条
		netStatusBar = (LinearLayout)findViewById(R.id.net_status_bar_top);
		netStatusBar.setOnClickListener(new MainClickListener(this));
		//声音状态
		soundButton = (Button)findViewById(R.id.btn_sound);
		soundButton.setOnClickListener(new TtsToggleListener(this));

		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		// A limit of 4 is at least three pages on each side, so none of the four fragments is torn
		// down while paging.
		viewPager.setOffscreenPageLimit(4);

		ChangeColorIconWithText one = (ChangeColorIconWithText) findViewById(R.id.id_indicator_one);
		indicators.add(one);

		ChangeColorIconWithText two = (ChangeColorIconWithText) findViewById(R.id.id_indicator_two);
		indicators.add(two);

		ChangeColorIconWithText three = (ChangeColorIconWithText) findViewById(R.id.id_indicator_three);
		indicators.add(three);

		ChangeColorIconWithText four = (ChangeColorIconWithText) findViewById(R.id.id_indicator_four);
		indicators.add(four);

		dotOneText = (TextView) findViewById(R.id.tv_dot_1);
		dotTwoText = (TextView) findViewById(R.id.tv_dot_2);
		dotThreeText = (TextView) findViewById(R.id.tv_dot_3);
		dotFourText = (TextView) findViewById(R.id.tv_dot_4);

		// Persisted dots come back showing "1".
		if (PrefUtil.getBoolean(context, "iv_dot_3", false)) {
			dotThreeText.setVisibility(View.VISIBLE);
			dotThreeText.setText("1");
		}

		if (PrefUtil.getBoolean(context, "iv_dot_4", false)) {
			dotFourText.setVisibility(View.VISIBLE);
			dotFourText.setText("1");
		}

		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		// The first tab starts highlighted, matching the pager's initial page 0.
		one.setIconAlpha(1.0f);
	}

	private void updateDotsForPage() {
		// Skipped when actionBar is null; otherwise clears the current page's badge the same way
		// selectIndicator does.
		if (actionBar != null) {
			switch (viewPager.getCurrentItem()) {
				case 0:
					dotOneText.setVisibility(View.GONE);
					break;
				case 1:
					dotTwoText.setVisibility(View.GONE);
					dotTwoText.setText("0");
					break;
				case 2:
					dotThreeText.setVisibility(View.GONE);
					dotThreeText.setText("0");
					PrefUtil.putBoolean(context, "iv_dot_3", false);
					break;
				case 3:
					dotFourText.setVisibility(View.GONE);
					PrefUtil.putBoolean(context, "iv_dot_4", false);
					break;
			}
		}

	}

	/*
	 * 重置标签状态
	 */
	private void resetIndicatorAlpha() {
		for (int i = 0; i < indicators.size(); i++)
			indicators.get(i).setIconAlpha(0f);
	}

	/**
	 * The network status bar was tapped: the wireless settings open.
	 */
	void onButtonClick() {
		openWirelessSettings();
	}

	/**
	 * The network bar shows while no network is connected.
	 */
	@Override
	public void onNetworkChanged() {
		netStatusBar.setVisibility(AppSession.networkConnected ? View.GONE : View.VISIBLE);
	}

	public void openCreateOrder() {
		// Cleared before leaving so onResume does not open the order screen again when the user
		// returns.
		AppSession.isCallingCargo = false;
		startActivity(new Intent(context, CreateOrderActivity.class));
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Offset is above zero only mid-swipe, when position is the left page, so position + 1
		// exists; position 1 with offset 0.25 gives tab 1 alpha 0.75 and tab 2 alpha 0.25.
		if (offset > 0) {
			ChangeColorIconWithText left = indicators.get(position);
			ChangeColorIconWithText right = indicators.get(position + 1);
			left.setIconAlpha(1 - offset);
			right.setIconAlpha(offset);
		}
		// Runs on every scroll callback, so a badge clears as soon as its page becomes current.
		updateDotsForPage();
	}

	@Override
	public void onNewMessage(int code) {
		// Only MESSAGE_NEW counts, and not while tab 1 is showing; "5" becomes "6" and "99"
		// becomes "99+", after which parsing throws, the exception is caught and "99+" stays.
		if (code == MessageCodes.MESSAGE_NEW) {
			if (viewPager.getCurrentItem() != 1) {
				dotTwoText.setVisibility(View.VISIBLE);
				try {
					int count = Integer
						.parseInt(dotTwoText.getText().toString()) + 1;
					if (count > 99) {
						dotTwoText.setText("99+");
					} else {
						dotTwoText.setText(count + "");
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		} else if (code == MessageCodes.MESSAGE_OTHER) {

		}
	}

	@Override
	public void refreshState() {
		super.refreshState();
		if (AppSession.pendingRefresh) {
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onLoginChanged(int state) {
		LogUtil.d("jordan", "登录 ：" + state);
		// State 0 makes the activity fetch the route list again.
		if (state == 0) {
			new RouteApi(context, handler).fetchRoutes();
		}
	}

	@Override
	public void onNewMessage() {
		// Badge of tab index 2, raised whatever page is showing; counting and the "99+" cap work
		// as in the coded onNewMessage.
		dotThreeText.setVisibility(View.VISIBLE);
		try {
			int count = Integer.parseInt(dotThreeText.getText().toString()) + 1;
			if (count > 99) {
				dotThreeText.setText("99+");
			} else {
				dotThreeText.setText(count + "");
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 拦截返回按钮
	 */
	@Override
	public void onBackPressed() {
		// From any other tab, back returns to tab 0 instead of leaving.
		if (viewPager.getCurrentItem() != 0) {
			resetIndicatorAlpha();
			indicators.get(0).setIconAlpha(1.0f);
			viewPager.setCurrentItem(0, false);
		} else {
			// A press at 10000 ms shows the toast and stores that time; a press at 11500 ms (1500
			// ≤ 2000) leaves, but one at 12500 ms shows the toast again.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				ToastUtil.showShort(context, "再按一次退出货运通");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				if (AppSession.isLoggedIn()) {
					CallRecordRequest request = new CallRecordRequest(context,
						new Handler());
					// The record request is sent before goHome and only for logged-in users.
					request.sendRequest(2);
				}
				goHome();
			}
		}
	}

	@Override
	public void onClick(View v) {
		selectIndicator(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// actionBar is used only after super.onCreate, which runs before it here.
		actionBar.setDisplayHomeAsUpEnabled(false);
		setTitle("货运通");
		setContentView(R.layout.activity_main_new);

		// Each registration here is removed in onDestroy.
		PushMessageReceiver.cargoListeners.add(this);
		PushMessageReceiver.messageListeners.add(this);
		LoginStore.listeners.add(this);
		PhoneReceiver.phoneHandlers.add(this);
		AppInitializer.restoreUserSession(context);
		LogUtil.d("index","index : "+getIntent().getIntExtra("index", 0));
		com.umeng.soexample.ShareSetup.setUp(this);

		// initViews must run first because it creates viewPager; initFragments then builds the
		// adapter that is attached next.
		initViews();
		initFragments();
		viewPager.setAdapter(pagerAdapter);
		bindPageListener();
		routeStore = new LocalRouteStore();

		voiceHelper = new VoiceHelper();
		LoadingUtil.dismiss();

		reportDeviceInfo();
		//已登录则请求常跑路线
		if(AppSession.isLoggedIn()) {
			// Logged-in users get their routes fetched and a record request of type 1 sent.
			new RouteApi(context, handler).fetchRoutes();
			CallRecordRequest request = new CallRecordRequest(context,
					new Handler());
			request.sendRequest(1);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.menu_overflow_main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		PushMessageReceiver.cargoListeners.remove(this);
		PushMessageReceiver.messageListeners.remove(this);
		LoginStore.listeners.remove(this);
		PhoneReceiver.phoneHandlers.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_help_feedback: // 帮助与反馈
				startActivity(new Intent(context, FeedbackActivity.class));
				break;
			case R.id.menu_my_order: // 我的交易
				if (AppSession.isLoggedIn()) {
					// Only verified users (status 2) may open the deal list; everyone else gets the
					// confirm dialog.
					if (AppSession.getAuthStatus() == 2) {
						startActivity(new Intent(context, DealListActivity.class));
					} else {
						DialogUtil.showConfirmDialog(context, "认证", "认证成功后才可以查看交易记录哦",
								"去认证", "以后再说", new MainUserInfoListener(this));
					}
				} else {
					// Request code 500 tags the login result coming back to this activity.
					startActivityForResult(new Intent(context, LoginActivity.class), 500);
				}
				break;
			case R.id.menu_add_route_often: // 添加常跑路线
				if (AppSession.isLoggedIn()) {
					startActivity(new Intent(context, RouteSettingActivity.class));	
				} else {
					startActivity(new Intent(context, LoginActivity.class));
				}
				
				break;
			case android.R.id.home:
				ToastUtil.showShort(context, "欢迎使用货运通");
				break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// MainRefreshTask runs 300 ms later on the activity's handler.
		handler.postDelayed(new MainRefreshTask(this), 300);
		// Same rule as in CargoFragment: a timed call plus the calling flag opens the order
		// screen, and openCreateOrder clears the flag.
		if (AppSession.getCallDuration(this) > 0 && AppSession.isCallingCargo) {
			openCreateOrder();
		}
		// Any exception from the route fragment is printed and ignored so the rest of onResume
		// still runs.
		try {
			if (AppSession.isLoggedIn()) {
				routeFragment.updateSoundButton();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//定位获取
		int ret = LocationHelper.getInstance().requestLocation();
		LogUtil.i("requestLocation:"+ret);

	}
}
