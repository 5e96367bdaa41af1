/*
 * Screen for publishing an empty truck. On creation it requests the user's first 20 trucks through
 * TruckRequest, and replies go to PublishEmptyTruckHandler. The user picks a current position
 * (request 501) and expected destination cities (request 502) in AreaGridActivity, which returns a
 * JSON list of AreaInfo. The cities go into selectedCities, which ExpectedFlowAdapter shows
 * directly. Publishing, from the menu or the save case, joins the cities into dash-separated names
 * and codes and calls markTruckUnused for selectedTruckId.
 */
package com.pritatec.truck;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.view.MenuItem;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.AreaGridActivity;
import com.pritatec.common.adapter.ExpectedFlowAdapter;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.ListViewForScrollView;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.truck.dialog.TruckCodeDialog;
import com.pritatec.truck.model.TruckConstants;
import com.pritatec.truck.model.TruckInfo;
import com.pritatec.truck.model.TruckListParams;
import com.pritatec.truck.net.TruckRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布空车
 * 
 */
public class PublishEmptyTruckActivity extends BaseActivity implements
		View.OnClickListener {

	private int pageIndex = 0;
	/**
	 * Sent as the start code until a position is picked through request 501; the button text set
	 * in onCreate does not change it, so the text "null" goes out if no pick is made.
	 */
	private String startCode = "null";

	private Button btnStart;
	Button btnCode;
	private Button btnDirection;
	private ListViewForScrollView listView;
	/**
	 * Id passed to markTruckUnused; like selectedTruck, it is package-visible and not assigned in
	 * this class.
	 */
	String selectedTruckId = null;

	TruckInfo selectedTruck;
	// 期望流向
	// 最多可以有4个
	List<AreaInfo> selectedCities = new ArrayList<AreaInfo>();
	/**
	 * Shows selectedCities directly, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	ExpectedFlowAdapter adapter;

	/**
	 * Truck list handed to TruckCodeDialog when the user picks a truck.
	 */
	List<TruckInfo> trucks = new ArrayList<TruckInfo>();

	private Handler handler = new PublishEmptyTruckHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_empty_truck);
		btnCode = (Button) findViewById(R.id.btn_code);
		btnStart = (Button) findViewById(R.id.btn_start);
		btnDirection = (Button) findViewById(R.id.btn_truck_direction);

		btnCode.setOnClickListener(this);
		btnStart.setOnClickListener(this);

		if (RegexUtils.isBlank(AppSession.currentCity)) {
			btnStart.setText("不详");
		} else {
			btnStart.setText(AppSession.currentCity);
		}

		listView = (ListViewForScrollView) findViewById(R.id.lv_list);
		adapter = new ExpectedFlowAdapter(context, selectedCities);
		listView.setAdapter(adapter);
		adapter.setListener(new PublishEmptyTruckRemoveCallback(this));

		btnDirection.setOnClickListener(this);

		TruckRequest request = new TruckRequest(context, handler);
		// 获取车辆列表
		request.requestMyTruckList(TruckListParams.STATUS_ALL,
				TruckConstants.VALIDATION_ALL, pageIndex, 20);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 501) {
			// 当前位置
			if (data != null) {
				try {
					List<AreaInfo> areaInfos = JsonUtil.parseList(
							data.getStringExtra("json"), AreaInfo.class);
					// An empty list leaves the start city and code unchanged; only the first entry
					// is used.
					if (areaInfos.size() > 0) {
						btnStart.setText(areaInfos.get(0).getName());
						startCode = areaInfos.get(0).getCode();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 502) {
			// 期望流向
			if (data != null) {
				try {
					List<AreaInfo> areaInfos = JsonUtil.parseList(
							data.getStringExtra("json"), AreaInfo.class);
					// Only the first returned entry is checked for a blank code and against chosen
					// codes, yet the whole list is appended; e.g. with X(1) chosen, picking Y(1)
					// is rejected while picking Y(2) adds it.
					if (areaInfos.size() > 0) {
						if (RegexUtils.isBlank(areaInfos.get(0).getCode())) {
							ToastUtil.showShort(context, "请选择具体城市");
							return;
						}

						for (AreaInfo item : selectedCities) {
							if (RegexUtils.isSameString(item.getCode(),
									areaInfos.get(0).getCode())) {
								ToastUtil.showShort(context, "该城市已添加,请重新选择");
								return;
							}
						}
					}
					selectedCities.addAll(areaInfos);
					adapter.notifyDataSetChanged();
					updateButtonState();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (resultCode == 888) {
			TruckRequest request = new TruckRequest(context, handler);
			// 获取车辆列表
			request.requestMyTruckList(TruckListParams.STATUS_ALL,
					TruckConstants.VALIDATION_ALL, pageIndex, 20);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_code:
			// Without a selected truck the add-truck screen opens instead of the picker, with
			// request code 888.
			if (selectedTruck == null) {
				startActivityForResult(new Intent(context,
						AddTruckActivity.class), 888);
			} else {
				new TruckCodeDialog(context, trucks,
						new PublishEmptyTruckSelectCallback(this)).show(
						getSupportFragmentManager(), "");
			}
			break;
		case R.id.btn_truck_direction:
			Intent directionIntent = new Intent(context,
					AreaGridActivity.class);
			directionIntent.putExtra("title", "期望流向");
			startActivityForResult(directionIntent, 502);
			break;
		case R.id.btn_start:
			Intent startIntent = new Intent(context, AreaGridActivity.class);
			startIntent.putExtra("title", "当前位置");
			startActivityForResult(startIntent, 501);
			break;
		case R.id.btn_save:
			submit();
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_confirm, menu);
		menu.getItem(0).setTitle("发布");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_confirm:
			submit();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void submit() {
		try {
			String directionText = "";
			String directionCode = "";
			// At least two directions are required; e.g. X(1) and Y(2) become text "X-Y" and code
			// "1-2", the trailing dash being cut off by the substrings below.
			if (selectedCities.size() < 2) {
				ToastUtil.showShort(context, "请至少选择两条期望流向");
				return;
			}

			if (selectedCities.size() > 0) {
				for (AreaInfo info : selectedCities) {
					directionText += info.getName() + "-";
					directionCode += info.getCode() + "-";
				}

				directionText = directionText.substring(0,
						directionText.length() - 1);
				directionCode = directionCode.substring(0,
						directionCode.length() - 1);
			}

			LoadingUtil.showWithMessage(context, "正在发布空车,请稍后...");

			TruckRequest request = new TruckRequest(context, handler);

			// The reply arrives on handler, the same one that receives the truck list.
			request.markTruckUnused(selectedTruckId, startCode, directionText,
					directionCode);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Greys out and disables the direction button at exactly four cities and re-enables it
	 * otherwise, so this button stops adding cities at four.
	 */
	final void updateButtonState() {
		if (selectedCities.size() == 4) {
			btnDirection.setBackgroundResource(R.drawable.btn_gray_light_selector);
			btnDirection.setClickable(false);
		} else{
			btnDirection.setBackgroundResource(R.drawable.btn_green_light_selector);
			btnDirection.setClickable(true);
		}
	}

}
