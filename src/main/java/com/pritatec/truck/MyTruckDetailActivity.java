/*
 * Loads one truck through TruckRequest and shows it. onCreate binds the views and click targets,
 * then loadTruck shows the loading indicator and requests the truck by id; the reply goes to the
 * handler built over this activity. bindTruck renders a TruckInfo into the views. truckInfo is
 * read by the click handling for editing and for the photos, and statusText is shared with
 * MyTruckStatusClickListener.
 */
package com.pritatec.truck;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.PreviewActivity;
import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.ImageOptions;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.truck.model.TruckInfo;
import com.pritatec.truck.net.TruckRequest;

import java.util.ArrayList;

/**
 * 车辆详情 of the truck given as the int extra "id": its data and pictures; the status button
 * switches it between idle and in use, the edit button opens UpdateTruckActivity (code 888, the
 * detail reloads on result 888), the delete button deletes it after a confirm. Any change is
 * reported to the opener as result 888.
 */
public class MyTruckDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Built at field initialisation, so it already exists when onCreate passes it to TruckRequest.
	 */
	Handler handler = new MyTruckDetailHandler(this);
	/**
	 * Becomes 0 when the opener gives no "id" extra, and that 0 is still requested.
	 */
	int truckId;
	/**
	 * Read by onClick; the image clicks do nothing while it is null.
	 */
	TruckInfo truckInfo;
	TextView statusText;
	private TextView plateText;
	private TextView typeText;
	private TextView validationText;
	private TextView placeText;
	private TextView flowText;
	private ImageView truckImageView;
	private ImageView licenseImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_truck_detail);
		plateText = (TextView) findViewById(R.id.tv_plate);
		typeText = (TextView) findViewById(R.id.tv_type);
		validationText = (TextView) findViewById(R.id.tv_validation);
		placeText = (TextView) findViewById(R.id.tv_place);
		flowText = (TextView) findViewById(R.id.tv_flows);
		truckImageView = (ImageView) findViewById(R.id.iv_car_full);
		licenseImageView = (ImageView) findViewById(R.id.iv_driver);
		statusText = (TextView) findViewById(R.id.btn_status);
		statusText.setOnClickListener(new MyTruckStatusClickListener(this));
		truckImageView.setOnClickListener(this);
		licenseImageView.setOnClickListener(this);
		findViewById(R.id.btn_edit).setOnClickListener(this);
		findViewById(R.id.btn_delete).setOnClickListener(this);

		truckId = getIntent().getIntExtra("id", 0);
		loadTruck();
	}

	private void loadTruck() {
		LoadingUtil.show(context);
		new TruckRequest(context, handler).requestTruckById(truckId);
	}

	final void bindTruck(TruckInfo truck) {
		plateText.setText(truck.getTruckPlateNumber());
		// A null type is dropped rather than printed. For example, type 厢式, capacity 10 and length
		// 9.6 give "厢式 10 吨 9.6米", and length "23" gives "厢式 10 吨 23米以上".
		String type = truck.getTruckType() == null ? "" : truck.getTruckType() + " ";
		typeText.setText(type + truck.getTruckCapacity() + " 吨 " + truck.getTruckLength()
				+ (RegexUtils.isSameString(truck.getTruckLength(), "23") ? "米以上" : "米"));
		// Status 3 shows the idle string; every other value, including 4 and an absent 0, shows
		// the busy one.
		statusText.setText(getResources().getString(truck.getTruckStatus() == 3 ? R.string.truck_freeing : R.string.truck_busying));
		String[] validations = { "审核中", "已认证", "认证失败" };
		int validation = truck.getTruckValidationStatus();
		// Values 0 to 2 index the labels; anything else, such as -1, reads as 未认证.
		validationText.setText(validation >= 0 && validation < 3 ? validations[validation] : "未认证");
		placeText.setText(truck.getCurrentAddrTxt());
		// Joins the non-blank forward cities with " - " and skips gaps: cities A, blank, C, blank
		// give "A - C".
		String flows = "";
		for (String city : new String[] { truck.getTruckForwardCity1(), truck.getTruckForwardCity2(),
				truck.getTruckForwardCity3(), truck.getTruckForwardCity4() }) {
			if (!RegexUtils.isBlank(city)) {
				flows += (flows.length() > 0 ? " - " : "") + city;
			}
		}
		flowText.setText(flows);
		// Both pictures load asynchronously through the shared ImageLoader with the app's display
		// options.
		ImageLoader.getInstance().displayImage(truck.getTruckPic(), truckImageView, ImageOptions.DISPLAY_OPTIONS);
		ImageLoader.getInstance().displayImage(truck.getTruckLicensePic(), licenseImageView, ImageOptions.DISPLAY_OPTIONS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_edit:
			Intent intent = new Intent(context, UpdateTruckActivity.class);
			// The edit screen receives the whole truck as JSON, not just its id.
			intent.putExtra("json", JsonUtil.toJson(truckInfo));
			startActivityForResult(intent, 888);
			break;
		case R.id.btn_delete:
			DialogUtil.showConfirm(context, "删除", "是否确定删除此车辆？", new MyTruckDeleteConfirmListener(this));
			break;
		case R.id.iv_car_full:
			// The truck's photos, paged from the truck's.
			if (truckInfo != null) {
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(truckInfo.getTruckPic());
				urls.add(truckInfo.getTruckLicensePic());
				openImagePager(context, 0, urls);
			}
			break;
		case R.id.iv_driver:
			// The licence alone, to zoom in.
			if (truckInfo != null) {
				startActivity(new Intent(context, PreviewActivity.class).putExtra("url", truckInfo.getTruckLicensePic()));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is tested, not the request code. setResult comes before the reload,
		// so the opener learns of the change however this screen is later closed.
		if (resultCode == 888) {
			setResult(888);
			loadTruck();
		}
	}
}
