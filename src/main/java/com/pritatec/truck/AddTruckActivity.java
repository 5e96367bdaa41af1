/*
 * Collects a new truck's data. The plate prefix, type and length come from dialogs whose callbacks
 * are given this activity, the load is typed in, expected flows come from AreaGridActivity, and
 * two photos come through PhotoPicker. A LocationHelper listener is registered in onCreate and
 * removed in onDestroy, and submit refuses to send while location is still null. submit checks
 * each field in order and stops at the first problem; otherwise it joins the flows, gathers the
 * photos and sends everything through TruckRequest to AddTruckHandler. The save button and the
 * menu item both call submit.
 */
package com.pritatec.truck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.actionbarsherlock.view.MenuItem;
import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.AreaGridActivity;
import com.pritatec.common.adapter.ExpectedFlowAdapter;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.model.Attachment;
import com.pritatec.common.util.AllCapsTransformation;
import com.pritatec.common.util.ImageOptions;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.PhotoPicker;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.ListViewForScrollView;
import com.pritatec.common.view.TruckLengthDialog;
import com.pritatec.common.view.TruckTypeDialog;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.truck.net.TruckRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加车辆. Shares its layout with UpdateTruckActivity: plate prefix and number, type, load, length,
 * two to four expected flows, the truck and licence photos (camera or gallery) and the device's
 * current place. A new truck is added as idle (status 3).
 */
public class AddTruckActivity extends BaseActivity implements View.OnClickListener {

	/** Plate prefix (province). */
	Button provinceButton;
	private EditText plateInput;
	/** Truck type; truckTypeCode is its code. */
	Button truckTypeButton;
	/**
	 * Null until the type dialog's callback sets it; submit requires it to be non-blank.
	 */
	String truckTypeCode;
	private EditText loadInput;
	/** Length in metres. */
	Button lengthButton;
	private Button directionButton;
	private ImageView truckImageView;
	private ImageView licenseImageView;
	/**
	 * Null until a photo is picked; a missing photo is left out of the upload, not refused.
	 */
	private Attachment truckPhoto;
	private Attachment licensePhoto;
	/** 0车辆图 1行驶证图 */
	private int photoType = 0;

	/**
	 * The chosen flows in order; the adapter shows this same list, and submit joins the names and
	 * codes in this order.
	 */
	List<AreaInfo> items = new ArrayList<AreaInfo>();
	ExpectedFlowAdapter adapter;

	/**
	 * Null until a location arrives; submit refuses to send while it is null.
	 */
	BDLocation location;
	/**
	 * Starts empty and is sent as it stands if nothing sets it.
	 */
	String locationCode = "";
	Handler handler = new AddTruckHandler(this);
	private AddTruckLocationListener locationListener = new AddTruckLocationListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_truck);
		// The truck-number label of the shared layout is hidden for a new truck.
		findViewById(R.id.tv_truck_num).setVisibility(View.GONE);
		provinceButton = (Button) findViewById(R.id.btn_province_code);
		plateInput = (EditText) findViewById(R.id.et_truck_num);
		// Changes only how the plate is displayed, not the stored text, so submit upper-cases it
		// again.
		plateInput.setTransformationMethod(new AllCapsTransformation());
		truckTypeButton = (Button) findViewById(R.id.btn_truck_type);
		loadInput = (EditText) findViewById(R.id.et_truck_load);
		lengthButton = (Button) findViewById(R.id.btn_truck_leng);
		directionButton = (Button) findViewById(R.id.btn_truck_direction);
		truckImageView = (ImageView) findViewById(R.id.iv_car_full);
		licenseImageView = (ImageView) findViewById(R.id.iv_driver);
		provinceButton.setOnClickListener(this);
		truckTypeButton.setOnClickListener(this);
		lengthButton.setOnClickListener(this);
		directionButton.setOnClickListener(this);
		truckImageView.setOnClickListener(this);
		licenseImageView.setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);

		adapter = new ExpectedFlowAdapter(context, items);
		((ListViewForScrollView) findViewById(R.id.lv_list)).setAdapter(adapter);
		adapter.setListener(new AddTruckRemoveCallback(this));

		// The listener is added before the request so the first result is not missed; onDestroy
		// removes it so the helper stops calling a finished activity.
		LocationHelper.getInstance().addListener(locationListener);
		LocationHelper.getInstance().requestLocation();
	}

	@Override
	public void onDestroy() {
		LocationHelper.getInstance().removeListener(locationListener);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 502 with data marks a flow result; any other result with RESULT_OK is taken
		// as a photo.
		if (requestCode == 502 && data != null) {
			// 期望流向: the same checks as on the update screen.
			List<AreaInfo> areaInfos = JsonUtil.parseList(data.getStringExtra("json"), AreaInfo.class);
			// Only the first returned area is checked; an empty result adds nothing but still
			// refreshes the list and the button.
			if (areaInfos.size() > 0) {
				// A blank code is refused, and the toast asks for a specific city.
				if (RegexUtils.isBlank(areaInfos.get(0).getCode())) {
					ToastUtil.showShort(context, "请选择具体城市");
					return;
				}
				for (AreaInfo item : items) {
					// Flows are compared by code, so the same city cannot be added twice.
					if (RegexUtils.isSameString(item.getCode(), areaInfos.get(0).getCode())) {
						ToastUtil.showShort(context, "该城市已添加,请重新选择");
						return;
					}
				}
			}
			items.addAll(areaInfos);
			adapter.notifyDataSetChanged();
			// Re-evaluated after each add, so the button greys out on reaching four.
			updateButtonState();
		} else if (resultCode == Activity.RESULT_OK) {
			// A photo from the camera (168) or the gallery (169), for the slot tapped last.
			Attachment photo = PhotoPicker.readAttachment(context, requestCode, data, photoType == 0 ? "truck" : "trucklicense");
			// photoType, set on the last photo tap, picks the attachment label and the slot; when
			// nothing can be read, a toast shows and both slots stay as they were.
			if (photo == null) {
				ToastUtil.showShort(context, getResources().getString(R.string.image_error));
				return;
			}
			if (photoType == 0) {
				truckPhoto = photo;
				ImageLoader.getInstance().displayImage("file://" + photo.getFilename(), truckImageView, ImageOptions.DISPLAY_OPTIONS);
			} else {
				licensePhoto = photo;
				ImageLoader.getInstance().displayImage("file://" + photo.getFilename(), licenseImageView, ImageOptions.DISPLAY_OPTIONS);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_province_code:
			// The key string chooses what TruckTypeDialog lists, so the same dialog serves plate
			// prefixes and truck types.
			new TruckTypeDialog(context, "选择车牌", "ProvinceShort", new AddTruckProvinceCallback(this)).show();
			break;
		case R.id.btn_truck_type:
			new TruckTypeDialog(context, "选择车辆类型", "TruckType", new AddTruckTypeCallback(this)).show();
			break;
		case R.id.btn_truck_leng:
			new TruckLengthDialog(context, "选择车辆长度", new AddTruckLengthCallback(this)).show();
			break;
		case R.id.btn_truck_direction:
			Intent intent = new Intent(context, AreaGridActivity.class);
			intent.putExtra("title", "期望流向");
			// 502 is the request code that onActivityResult checks for flows.
			startActivityForResult(intent, 502);
			break;
		case R.id.iv_car_full:
			// Remembered before picking, because the result arrives later in onActivityResult and
			// must know which slot to fill.
			photoType = 0;
			PhotoPicker.pick(this);
			break;
		case R.id.iv_driver:
			photoType = 1;
			PhotoPicker.pick(this);
			break;
		case R.id.btn_save:
			submit();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_confirm, menu);
		// The shared confirm menu is relabelled 保存.
		menu.getItem(0).setTitle("保存");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_confirm) {
			submit();
		}
		return super.onOptionsItemSelected(item);
	}

	private void submit() {
		// The button's prefix plus the typed number in capitals: prefix 京 and "a12345" give
		// "京A12345", which must pass isPlateNumber.
		String plate = provinceButton.getText().toString() + plateInput.getText().toString().toUpperCase();
		if (!RegexUtils.isPlateNumber(plate)) {
			ToastUtil.showShort(context, "请填写正确的车牌号");
			return;
		}
		if (RegexUtils.isBlank(truckTypeCode)) {
			ToastUtil.showShort(context, "请选择车辆类型");
			return;
		}
		String load = loadInput.getText().toString();
		if (RegexUtils.isBlank(load)) {
			ToastUtil.showShort(context, "请填写车辆载重");
			return;
		}
		// A text comparison: the literal inputs "0" and "0.0" are refused as a zero load.
		if (load.equals("0") || load.equals("0.0")) {
			ToastUtil.showShort(context, "车辆载重不能为0");
			return;
		}
		// The length is read back from the button's label, so a blank label means none was chosen.
		String length = lengthButton.getText().toString();
		if (RegexUtils.isBlank(length)) {
			ToastUtil.showShort(context, "请填写车辆长度");
			return;
		}
		// At least two flows are required here; the limit of four is kept by disabling the flow
		// button.
		if (items.size() < 2) {
			ToastUtil.showShort(context, "请至少选择两条期望流向");
			return;
		}
		// Checked last, so a user who has filled in every field may only be waiting for the
		// location here.
		if (location == null) {
			ToastUtil.showShort(context, "正在获取当前位置,请稍后");
			return;
		}
		// Names and codes joined with "-", e.g. "A-B".
		String names = "";
		String codes = "";
		// A separator is added only when the string already has text, so the first item gets none.
		for (AreaInfo info : items) {
			names += (names.length() > 0 ? "-" : "") + info.getName();
			codes += (codes.length() > 0 ? "-" : "") + info.getCode();
		}
		// Zero, one or two photos, with the truck photo first when both are present.
		List<Attachment> photos = new ArrayList<Attachment>();
		if (truckPhoto != null) {
			photos.add(truckPhoto);
		}
		if (licensePhoto != null) {
			photos.add(licensePhoto);
		}
		LoadingUtil.showWithMessage(context, "正在添加车辆...");
		// 3 is the status for a new idle truck; the place goes as longitude, latitude,
		// AppSession.currentCity and locationCode, and the photos as one JSON text.
		new TruckRequest(context, handler).addTruck(plate, truckTypeCode, load, length, names, codes, 3,
				location.getLongitude(), location.getLatitude(), AppSession.currentCity, locationCode,
				JsonUtil.toJson(photos));
	}

	/**
	 * Greys out and disables the flow button at four flows.
	 */
	final void updateButtonState() {
		// Only a count of exactly 4 disables the button; below that it is green and clickable
		// again, so this must run after every change to items.
		if (items.size() == 4) {
			directionButton.setBackgroundResource(R.drawable.btn_gray_light_selector);
			directionButton.setClickable(false);
		} else {
			directionButton.setBackgroundResource(R.drawable.btn_green_light_selector);
			directionButton.setClickable(true);
		}
	}
}
