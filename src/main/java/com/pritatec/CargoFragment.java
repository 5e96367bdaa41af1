/*
 * Shows a pull-to-refresh list of cargo offers under three filter buttons (truck length, truck
 * type, cargo weight), each toggling its own ScreeningPopupWindow while the other two are closed.
 * When the activity is created it takes start/end codes and place names from the launching Intent,
 * shows a loading message, asks CargoRequest for the first 20 results (delivered to the
 * CargoHandler) and uploads a text summary of the current filters. The fragment joins the
 * PhoneReceiver, PushMessageReceiver and LoginStore listener lists and leaves all three in
 * onDestroy. On resume, if a call has a duration and AppSession.isCallingCargo is set, it opens
 * the create-order screen.
 */
package com.pritatec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.base.BaseFragment;
import com.pritatec.cargo.adapter.CargoAdapter;
import com.pritatec.cargo.dao.CargoDao;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.cargo.parser.CargoRequest;
import com.pritatec.cargo.screening.ScreeningPopupWindow;
import com.pritatec.common.CreateOrderActivity;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.service.CargoListener;
import com.pritatec.frame.service.PhoneReceiver;
import com.pritatec.frame.service.PushMessageReceiver;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.route.RouteListActivity;
import com.pritatec.user.store.LoginStore;
import com.pritatec.user.store.UserStatusListener;

import java.util.ArrayList;
import java.util.List;

public class CargoFragment extends BaseFragment implements View.OnClickListener,
		CargoListener, UserStatusListener {

	/**
	 * Page number for searches; the request offset is pageIndex * 20, so page 0 starts at 0 and
	 * page 2 at 40.
	 */
	int pageIndex = 0;
	List<CargoInfo> cargoList = new ArrayList<CargoInfo>();
	CargoAdapter cargoAdapter;
	private CargoDao cargoDao;
	/**
	 * Built by createFilterPopups at the end of initViews, so onClick and onDestroy depend on
	 * onCreateView having run first.
	 */
	private ScreeningPopupWindow truckTypeFilter,
			truckLengthFilter, cargoWeightFilter;// 列表顶部三个按钮的弹出窗

	private LinearLayout routeOftenLayout;
	private TextView routeOftenContentText, routeOftenTimeText, routeCountText;
	Button lengthButton, typeButton, weightButton;
	CListView listView;
	Drawable arrowUpDrawable, arrowDownDrawable;

	/**
	 * The literal string "null", not a Java null, marks an unset filter; buildFilterSummary
	 * compares against it and searchCargoList receives it unchanged.
	 */
	String lengthFilter = "null";
	String typeFilter = "null";
	String weightFilter = "null";
	/**
	 * These keep "null" unless the launching Intent carries a non-blank startCode or endCode.
	 */
	String startCode = "null";
	String endCode = "null";

	protected RelativeLayout noContentLayout;
	protected TextView noContentText;

	/**
	 * Replaced only by non-blank srcPlace/destPlace extras; these names are used only in the
	 * filter summary text.
	 */
	private String srcPlace = "全国";
	private String destPlace = "全国";

	/**
	 * Receives CargoRequest results through CargoHandler, which holds this fragment; onDestroy
	 * drops its queued messages.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CargoHandler(this);

	/*
	 * 构造筛选摘要
	 */
	private String buildFilterSummary() {
		// Unset filters add 不限 and set ones add the button's current label, with no separator:
		// source A, destination B and no filters give "A 到 B : 不限不限不限".
		String summary = srcPlace + " 到 " + destPlace + " : ";
		// 车长筛选
		if (lengthFilter.equals("null")) {
			summary = summary + "不限";
		} else {
			summary = summary + lengthButton.getText().toString();
		}
		// 车型筛选
		if (typeFilter.equals("null")) {
			summary = summary + "不限";
		} else {
			summary = summary + typeButton.getText().toString();
		}
		// 货物重量筛选
		if (weightFilter.equals("null")) {
			summary = summary + "不限";
		} else {
			summary = summary + weightButton.getText().toString();
		}
		return summary;
	}

	/*
	 * 上传筛选摘要
	 * */
	final void sendFilterRequest() {
		// A new plain Handler is passed instead of the fragment's handler, so CargoHandler never
		// receives this request's reply.
		new CallRecordRequest(context, new Handler()).sendRequest(6, 0, 6,
				buildFilterSummary());
	}

	/*
	 * 关闭除当前按钮外的其他筛选弹出窗
	 */
	private void dismissPopupsExcept(int buttonIndex) {
		// Index 0 is length, 1 is type, 2 is weight, matching onClick; the caller's own popup
		// stays open so onClick can toggle it, and any other index closes nothing.
		switch (buttonIndex) {
		case 0:
			if (truckTypeFilter.isShowing()) {
				truckTypeFilter.dismiss();
			}
			if (cargoWeightFilter.isShowing()) {
				cargoWeightFilter.dismiss();
			}
			break;
		case 1:
			if (truckLengthFilter.isShowing()) {
				truckLengthFilter.dismiss();
			}
			if (cargoWeightFilter.isShowing()) {
				cargoWeightFilter.dismiss();
			}
			break;
		case 2:
			if (truckLengthFilter.isShowing()) {
				truckLengthFilter.dismiss();
			}
			if (truckTypeFilter.isShowing()) {
				truckTypeFilter.dismiss();
			}
			break;
		}
	}

	/*
	 * 货源列表中每项的点击监听
	 */
	private void bindListItemClick() {
		listView.setOnItemClickListener(new CargoItemClickListener(this));
	}

	/*
	 * 实例化三个筛选弹出按钮
	 */
	private void createFilterPopups() {
		// Each popup gets a string key and its own callback object bound to this fragment.
		truckTypeFilter = new ScreeningPopupWindow(context, "TruckType",
				new TruckTypeFilterCallback(this));
		truckLengthFilter = new ScreeningPopupWindow(context, "TruckLength",
				new TruckLengthFilterCallback(this));
		cargoWeightFilter = new ScreeningPopupWindow(context, "CargoWeight",
				new CargoWeightFilterCallback(this));
	}

	/*
	 * 打开创建订单界面
	 */
	public void openCreateOrder() {
		// Clearing the flag before leaving stops onResume from reopening the order screen when the
		// user comes back.
		AppSession.isCallingCargo = false;
		Intent intent = new Intent(context, CreateOrderActivity.class);
		startActivity(intent);
	}

	/**
	 * Registered as a cargo listener, but new-message events are ignored here.
	 */
	@Override
	public void onNewMessage(int code) {
	}

	/**
	 * Login changes are ignored, even though onResume registers with LoginStore.
	 */
	@Override
	public void onLoginChanged(int state) {
	}

	/*
	 * 设置视图
	 */
	public void initViews(View rootView) {
		routeOftenLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_route_often);
		routeCountText = (TextView) rootView.findViewById(R.id.tv_route_count);
		routeOftenContentText = (TextView) rootView
				.findViewById(R.id.tv_route_often_content);
		routeOftenTimeText = (TextView) rootView
				.findViewById(R.id.tv_route_often_time);

		// 列表顶部的车长, 类型, 重量三个按钮
		lengthButton = (Button) rootView.findViewById(R.id.btn_length);
		typeButton = (Button) rootView.findViewById(R.id.btn_type);
		weightButton = (Button) rootView.findViewById(R.id.btn_weight);

		lengthButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		weightButton.setOnClickListener(this);
		routeOftenLayout.setOnClickListener(this);

		// Only pull-to-refresh is active; load-more is switched off although a load listener is
		// still attached.
		listView = (CListView) rootView.findViewById(R.id.lv_list);
		cargoAdapter = new CargoAdapter(cargoList, getActivity(), true);
		listView.setAdapter(cargoAdapter);
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(false);
		listView.setCanRefresh(true);
		listView.setOnRefreshListener(new CargoRefreshCallback(this));
		listView.setOnLoadListener(new CargoLoadMoreCallback(this));

		noContentLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_no_content);
		noContentText = (TextView) rootView.findViewById(R.id.tv_no_content);

		bindListItemClick();

		// Bounds are set to the minimum size because a drawable with no bounds draws nothing when
		// attached with setCompoundDrawables.
		arrowUpDrawable = getResources().getDrawable(R.drawable.iv_arrow_up);
		arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(),
				arrowUpDrawable.getMinimumHeight());
		arrowDownDrawable = getResources()
				.getDrawable(R.drawable.iv_arrow_down);
		arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(),
				arrowDownDrawable.getMinimumHeight());

		createFilterPopups();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 注册电话监听
		PhoneReceiver.phoneHandlers.add(this);
		// 读取Intent传入的起止地参数
		if (!RegexUtils.isBlank(getActivity().getIntent().getStringExtra(
				"startCode"))) {
			startCode = getActivity().getIntent().getStringExtra("startCode");
		}
		if (!RegexUtils.isBlank(getActivity().getIntent().getStringExtra(
				"endCode"))) {
			endCode = getActivity().getIntent().getStringExtra("endCode");
		}
		if (!RegexUtils.isBlank(getActivity().getIntent().getStringExtra(
				"srcPlace"))) {
			srcPlace = getActivity().getIntent().getStringExtra("srcPlace");
		}
		if (!RegexUtils.isBlank(getActivity().getIntent().getStringExtra(
				"destPlace"))) {
			destPlace = getActivity().getIntent().getStringExtra("destPlace");
		}

		// 搜索货源
		LoadingUtil.showWithMessage(context, "正在加载中...");
		// With pageIndex 0 the first search asks for offset 0 and 20 rows, with the keyword
		// argument also "null".
		new CargoRequest(getActivity(), handler).searchCargoList("null",
				typeFilter, lengthFilter, weightFilter, startCode, endCode,
				pageIndex * 20, 20);
		sendFilterRequest();// 发送统计信息
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/*
	 * 点击事件监听
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_route_often: // “常跑路线”点击
			// The route list opens only for logged-in users; otherwise the tap does nothing.
			if (AppSession.isLoggedIn()) {
				startActivity(new Intent(context, RouteListActivity.class));
			}
			break;
		// 车长
		case R.id.btn_length:
			// The other two popups close first, then this one toggles, so a second tap on the same
			// button closes it.
			dismissPopupsExcept(0);
			if (truckLengthFilter.isShowing()) {
				truckLengthFilter.dismiss();
			} else {
				truckLengthFilter.show(v);
			}
			break;
		// 车型
		case R.id.btn_type:
			dismissPopupsExcept(1);
			if (truckTypeFilter.isShowing()) {
				truckTypeFilter.dismiss();
			} else {
				truckTypeFilter.show(v);
			}
			break;
		// 重量
		case R.id.btn_weight:
			dismissPopupsExcept(2);
			if (cargoWeightFilter.isShowing()) {
				cargoWeightFilter.dismiss();
			} else {
				cargoWeightFilter.show(v);
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with no parent ignores the layout root's LayoutParams, hence the lint
		// suppression.
		View rootView = inflater.inflate(R.layout.fragment_cargo, null);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Pending messages go first, so CargoHandler is not handed work for a fragment that is
		// being destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		// Leaves each listener list joined in onActivityCreated and onResume.
		LoginStore.listeners.remove(this);
		PushMessageReceiver.cargoListeners.remove(this);
		PhoneReceiver.phoneHandlers.remove(this);
		// Open popup windows are closed so they are not left attached after the fragment is gone.
		truckTypeFilter.dismiss();
		truckLengthFilter.dismiss();
		cargoWeightFilter.dismiss();
		arrowDownDrawable = null;
		arrowUpDrawable = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new CargoDao is built on every resume.
		cargoDao = new CargoDao();
		// Listeners are added on every resume and removed in onDestroy.
		PushMessageReceiver.cargoListeners.add(this);
		LoginStore.listeners.add(this);

		// A finished call to a cargo owner that lasted opens the order screen.
		if (AppSession.getCallDuration(getActivity()) > 0 && AppSession.isCallingCargo) {
			// openCreateOrder clears isCallingCargo, so coming back from the order screen does not
			// open it a second time.
			openCreateOrder();
		}
	}

}
