package com.pritatec.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.dao.AreaRepository;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

import java.util.List;

/**
 * 计算距离
 */
public class CalDistanceActivity extends BaseActivity implements
		View.OnClickListener {
	Button btn_from, btn_to;
	private Button btn_submit;
	private EditText et_price;
	private LocationHelper locator;
	private String fromDistrict = "", toDistrict = "";
	private String fromCity = "", toCity = "";
	private RoutePlanSearch mSearch;
	private AreaRepository areaRepository;
	long distance = 0L;
	boolean searching = false;

	/**
	 * 计算价格
	 */
	private void calculate() {
		searching = false;
		// Each end comes from the last known location or from an area pick. A blank value means
		// that end is not chosen yet.
		if (RegexUtils.isBlank(fromDistrict) || RegexUtils.isBlank(toDistrict)) {
			ToastUtil.show(context, "请先选择好始发地和目的地。");
			return;
		}
		// The price is passed on as text and is not parsed here.
		String price = et_price.getText().toString().trim();;
		if (RegexUtils.isBlank(price)) {
			ToastUtil.show(context, "请填写里程单价来进行运费估算。");
			return;
		}
		this.distance = 0;
		// 城市间
		if (mSearch == null) {
			mSearch = RoutePlanSearch.newInstance();
		}
		LoadingUtil.show(context, "正在计算中,请稍后...");
		mSearch.setOnGetRoutePlanResultListener(new CalDistanceRouteListener(this,price));
		PlanNode fromPlan =PlanNode.withCityNameAndPlaceName(fromCity, fromDistrict);
		PlanNode toPlan = PlanNode.withCityNameAndPlaceName(toCity, toDistrict);;
		mSearch.drivingSearch(new DrivingRoutePlanOption().from(
				fromPlan).to(toPlan));
	}

	/**
	 * A POI location, when given, replaces the city and place name for that end. Requires mSearch,
	 * which calculate() creates.
	 */
	final void searchByPoi(PoiInfo from, PoiInfo to) {
		PlanNode fromPlan = PlanNode.withCityNameAndPlaceName(fromCity,
				fromDistrict);
		if (from != null) {
			fromPlan = PlanNode.withLocation(from.location);
		}
		PlanNode toPlan = PlanNode.withCityNameAndPlaceName(toCity, toDistrict);
		if (to != null) {
			toPlan = PlanNode.withLocation(to.location);
		}
		mSearch.drivingSearch(new DrivingRoutePlanOption().from(fromPlan).to(
				toPlan));
	}

	/**
	 * Uses the district name as both city and place name. Requires mSearch from calculate().
	 */
	final void searchByName() {
		PlanNode fromPlan = PlanNode.withCityNameAndPlaceName(fromDistrict,
				fromDistrict);
		PlanNode toPlan = PlanNode.withCityNameAndPlaceName(toDistrict,
				toDistrict);
		mSearch.drivingSearch(new DrivingRoutePlanOption().from(fromPlan).to(
				toPlan));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 502 carries the picked areas, as JSON under "json". All other results just
		// go to super.
		if (resultCode == 502) {
			String json = data.getStringExtra("json");
			List<AreaInfo> areas = JsonUtil.parseList(json, AreaInfo.class);
			// Only the first area in the list is used.
			if (areas.size() < 1) {
				ToastUtil.show(context, "获取地址信息失败！请重新选择。");
				return;
			} else {
				if (RegexUtils.isBlank(areas.get(0).getCode())) {
					ToastUtil.show(context, "请选择具体城市");
					return;
				}  else if (areas.get(0).getCode().startsWith("71")) {
					ToastUtil.show(context, "该地址不支持里程计算！请重新选择。");
					return;
				} else {
					AreaInfo parent = null;
					String pcode = areas.get(0).getParentCode();
					// A blank or "00" parent code skips the parent lookup, and the area's own name
					// then serves as its city.
					if (!RegexUtils.isBlank(pcode) && !pcode.equals("00")) {
						// 父级地区
						parent = areaRepository.getAreaByCode(areas.get(0).getParentCode());
					}
					// Request code 500 sets the origin and 501 the destination, matching onClick.
					if (requestCode == 500) {
						fromDistrict = areas.get(0).getName();
						fromCity = parent == null ? fromDistrict : parent
								.getName();
						// The ternary wraps the whole concatenation. With parent "A" and district
						// "B", the label is "AB". Without a parent, it is just "B".
						btn_from.setText(parent == null ? fromDistrict : parent
								.getName() + fromDistrict);
					} else if (requestCode == 501) {
						toDistrict = areas.get(0).getName();
						toCity = parent == null ? toDistrict : parent.getName();
						btn_to.setText(parent == null ? toDistrict : parent
								.getName() + toDistrict);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cal_distance);
		btn_from = (Button) findViewById(R.id.btn_from);
		btn_to = (Button) findViewById(R.id.btn_to);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		et_price = (EditText) findViewById(R.id.et_price);

		btn_from.setOnClickListener(this);
		btn_to.setOnClickListener(this);
		btn_submit.setOnClickListener(this);

		// 初始化定位
		locator = LocationHelper.getInstance();
		// 获取定位
		BDLocation location = locator.getLastLocation();
		// Without a last location fix, the origin stays empty until the user picks an area.
		if (location != null) {
			fromDistrict = location.getDistrict();
			fromCity = location.getCity();
			btn_from.setText(fromCity + fromDistrict);
		}
		// 地区仓库
		areaRepository = new AreaRepository();
	}

	@Override
	public void onClick(View v) {
		// Both pickers open AreaGridActivity without "withAll", so it defaults to true there.
		Intent intent = new Intent(this, AreaGridActivity.class);
		switch (v.getId()) {
		case R.id.btn_from:
			// 始发区域
			intent.putExtra("title", "始发地址");
			startActivityForResult(intent, 500);
			break;
		case R.id.btn_to:
			// 目的区域
			intent.putExtra("title", "目的地址");
			startActivityForResult(intent, 501);
			break;
		case R.id.btn_submit:
			this.calculate();
			break;
		}
	}
}
