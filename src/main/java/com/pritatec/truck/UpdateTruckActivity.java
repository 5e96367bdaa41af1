/*
 * Edit screen for an existing truck, whose data arrives as a JSON TruckInfo in the "json" extra
 * and is copied into the form by fillTruckInfo. Dialogs and callbacks, each given this activity,
 * set the plate province, type and length; AreaGridActivity supplies expected cities (request 502)
 * and PhotoPicker supplies truck and license photos (codes 168 and 169) as base64 Attachments. The
 * shared LocationHelper reports through UpdateTruckLocationListener, and submit validates the
 * form, needs a location and sends it all with updateTruck, whose replies go to
 * UpdateTruckHandler. Photo, type, location and city state crosses recreation through the
 * saved-instance Bundle.
 */
package com.pritatec.truck;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pritatec.common.util.BitmapUtil;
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
import com.pritatec.frame.config.CachePaths;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.truck.model.TruckInfo;
import com.pritatec.truck.net.TruckRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改车辆信息
 * 
 */
public class UpdateTruckActivity extends BaseActivity implements View.OnClickListener {

	private EditText plateNumberInput;
	private EditText loadInput;
	private TextView plateNumberView;

	Button provinceButton;
	Button truckTypeButton;
	Button lengthButton;
	private Button directionButton;

	/**
	 * Code sent as the truck type, while the type button shows only the name; filled from the
	 * loaded truck and restored under key "pType".
	 */
	String truckTypeCode;

	private Button saveButton;

	private ImageView truckImageView;
	private ImageView licenseImageView;
	private TextView truckImageLabel;
	private TextView licenseImageLabel;

	/**
	 * Newly picked truck photo; while it is null, submit sends no truck picture.
	 */
	private Attachment truckPhoto;

	private Attachment licensePhoto;

	private LocationHelper locationHelper;

	/**
	 * Package-visible; kept across recreation under key "location".
	 */
	BDLocation location;

	private ListViewForScrollView cityListView;

	private Handler handler = new UpdateTruckHandler(this);

	private boolean firstLoad = true;

	/**
	 * Reused buffer for the attachment list; submit clears it before each send so repeated presses
	 * do not duplicate photos.
	 */
	private List<Attachment> photos = new ArrayList<Attachment>();
	private TruckInfo truck;
	/**
	 * 0车辆图 1行驶证图
	 */
	private int photoType = 0;
	/**
	 * Sent as the address code with the update; starts empty and is saved under "mAddressCode".
	 */
	String addressCode = "";

	/**
	 * Backing list for cityAdapter; onRestoreInstanceState replaces this reference, which is why
	 * it rebuilds the adapter.
	 */
	List<AreaInfo> cities = new ArrayList<AreaInfo>();

	ExpectedFlowAdapter cityAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_truck);
		initViews();

		// truck is not saved in the Bundle; it is parsed again from the intent on every creation,
		// and fillTruckInfo returns early when it is null.
		truck = JsonUtil.parseObject(getIntent().getStringExtra("json"),
				TruckInfo.class);

		// 加载修改车辆信息类
		fillTruckInfo();

		locationHelper = LocationHelper.getInstance();
		// The listener must be removed in onDestroy, because the helper is a shared instance that
		// would otherwise keep referring to this activity.
		locationHelper.addListener(locationListener);
		locationHelper.requestLocation();
	}

	private void initViews() {
		plateNumberView = (TextView) findViewById(R.id.tv_truck_num);
		provinceButton = (Button) findViewById(R.id.btn_province_code);
		plateNumberInput = (EditText) findViewById(R.id.et_truck_num);
		plateNumberInput.setTransformationMethod(new AllCapsTransformation());
		truckTypeButton = (Button) findViewById(R.id.btn_truck_type);
		loadInput = (EditText) findViewById(R.id.et_truck_load);
		lengthButton = (Button) findViewById(R.id.btn_truck_leng);
		directionButton = (Button) findViewById(R.id.btn_truck_direction);
		saveButton = (Button) findViewById(R.id.btn_save);
		truckImageLabel = (TextView) findViewById(R.id.tv_truck_image);
		licenseImageLabel = (TextView) findViewById(R.id.tv_travel_image);
		truckImageView = (ImageView) findViewById(R.id.iv_car_full);
		licenseImageView = (ImageView) findViewById(R.id.iv_driver);
		saveButton.setOnClickListener(this);
		provinceButton.setOnClickListener(this);
		truckTypeButton.setOnClickListener(this);
		lengthButton.setOnClickListener(this);
		directionButton.setOnClickListener(this);
		truckImageView.setOnClickListener(this);
		licenseImageView.setOnClickListener(this);

		initCityList();
	}

	private void initCityList() {
		cityListView = (ListViewForScrollView) findViewById(R.id.lv_list);
		cityAdapter = new ExpectedFlowAdapter(context, cities);
		cityListView.setAdapter(cityAdapter);
		cityAdapter.setListener(new UpdateTruckRemoveCallback(this));
	}

	private void fillTruckInfo() {
		if (truck == null) {
			return;
		}

		plateNumberView.setText(truck.getTruckPlateNumber());
		ImageLoader.getInstance().displayImage(truck.getTruckPic(), truckImageView,
				ImageOptions.DISPLAY_OPTIONS);
		ImageLoader.getInstance().displayImage(truck.getTruckLicensePic(), licenseImageView,
				ImageOptions.DISPLAY_OPTIONS);
		truckTypeButton.setText(truck.getTruckType());
		// Concatenation with "" turns the code into text whatever its type; a null code becomes
		// the text "null".
		truckTypeCode = truck.getTruckTypeCode() + "";
		loadInput.setText(truck.getTruckCapacity());
		lengthButton.setText(truck.getTruckLength());

		// Forward cities 1 to 4 are added in order, skipping blank names, so the list ends with
		// zero to four entries and the direction button state follows it.
		if (!RegexUtils.isBlank(truck.getTruckForwardCity1())) {
			cities.add(new AreaInfo(truck.getTruckForwardCity1(), truck
					.getTruckForwardCity1Code() + ""));
		}

		if (!RegexUtils.isBlank(truck.getTruckForwardCity2())) {
			cities.add(new AreaInfo(truck.getTruckForwardCity2(), truck
					.getTruckForwardCity2Code() + ""));
		}

		if (!RegexUtils.isBlank(truck.getTruckForwardCity3())) {
			cities.add(new AreaInfo(truck.getTruckForwardCity3(), truck
					.getTruckForwardCity3Code() + ""));
		}

		if (!RegexUtils.isBlank(truck.getTruckForwardCity4())) {
			cities.add(new AreaInfo(truck.getTruckForwardCity4(), truck
					.getTruckForwardCity4Code() + ""));
		}

		cityAdapter.notifyDataSetChanged();
		updateButtonState();
	}

	private UpdateTruckLocationListener locationListener = new UpdateTruckLocationListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful result is treated as a photo pick, so the direction branch below is reached
		// only for results other than RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			try {
				// With no returned Intent the camera URI from PhotoPicker is used; it matters only
				// for request 169, since 168 reads the fixed cache path.
				Uri uri = data == null ? PhotoPicker.getCameraUri() : data
						.getData();
				String path = "";
				switch (requestCode) {
				case 168:
					path = CachePaths.imagePath;
					path = PhotoPicker.normalizePath(path);
					break;
				case 169:
					path = PhotoPicker.getPathFromUri(context, uri);
					path = PhotoPicker.normalizePath(path);
					break;
				}
				// Any other request code leaves path empty, so this check fails and the
				// image-error toast is shown.
				if (!(new File(path).exists())) {
					ToastUtil.showShort(context,
							getResources().getString(R.string.image_error));
					return;
				}
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				Attachment photo = new Attachment();
				photo.setFileBase64Body(BitmapUtil.bitmapToBase64(bitmap));
				photo.setFilename(path);
				bitmap.recycle();

				// photoType, set just before PhotoPicker.pick in onClick, decides whether the
				// result fills the truck slot (0) or the license slot (1).
				if (photoType == 0) {
					// 车辆图
					photo.setType("truck");
					truckPhoto = photo;
					ImageLoader.getInstance().displayImage("file://" + path, truckImageView,
							ImageOptions.DISPLAY_OPTIONS);
				} else if (photoType == 1) {
					// 行驶证图
					photo.setType("trucklicense");
					licensePhoto = photo;
					ImageLoader.getInstance().displayImage("file://" + path, licenseImageView,
							ImageOptions.DISPLAY_OPTIONS);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 502) {
			// 期望流向
			if (data != null) {
				try {
					List<AreaInfo> areaInfos = JsonUtil.parseList(
							data.getStringExtra("json"), AreaInfo.class);
					// Only the first returned entry is checked for a blank code and for
					// duplicates, yet all entries are appended; an empty list appends nothing but
					// still refreshes the adapter and button.
					if (areaInfos.size() > 0) {
						if (RegexUtils.isBlank(areaInfos.get(0).getCode())) {
							ToastUtil.showShort(context, "请选择具体城市");
							return;
						}

						for (AreaInfo item : cities) {
							if (RegexUtils.isSameString(item.getCode(),
									areaInfos.get(0).getCode())) {
								ToastUtil.showShort(context, "该城市已添加,请重新选择");
								return;
							}
						}
					}
					cities.addAll(areaInfos);
					cityAdapter.notifyDataSetChanged();
					updateButtonState();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_province_code:
			new TruckTypeDialog(context, "选择车牌", "ProvinceShort",
					new UpdateTruckProvinceCallback(this)).show();
			break;
		case R.id.btn_truck_type:
			new TruckTypeDialog(context, "选择车辆类型", "TruckType",
					new UpdateTruckTypeCallback(this)).show();
			break;
		case R.id.btn_truck_leng:
			new TruckLengthDialog(context, "选择车辆长度",
					new UpdateTruckLengthCallback(this)).show();
			break;
		case R.id.btn_truck_direction:
			Intent intent = new Intent(context, AreaGridActivity.class);
			intent.putExtra("title", "期望流向");
			startActivityForResult(intent, 502);
			break;
		case R.id.iv_car_full:
			photoType = 0;
			PhotoPicker.pick(this);
			break;
		case R.id.iv_driver:
			photoType = 1;
			PhotoPicker.pick(this);
			break;
		case R.id.btn_save:
			submit();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_confirm, menu);
		menu.getItem(0).setTitle("保存");
		return true;
	}

	@Override
	public void onDestroy() {
		locationHelper.removeListener(locationListener);
		super.onDestroy();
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

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Keys here mirror those written in onSaveInstanceState; a restored photo is shown again
		// from its saved filename.
		truckPhoto = (Attachment) savedInstanceState
				.getSerializable("mPTruckInfo");
		if (truckPhoto != null) {
			ImageLoader.getInstance().displayImage("file://" + truckPhoto.getFilename(), truckImageView,
					ImageOptions.DISPLAY_OPTIONS);
		}

		licensePhoto = (Attachment) savedInstanceState
				.getSerializable("mPLisInfo");
		if (licensePhoto != null) {
			ImageLoader.getInstance().displayImage("file://" + licensePhoto.getFilename(), licenseImageView,
					ImageOptions.DISPLAY_OPTIONS);
		}
		// Restoring photoType lets a pick that was open when the activity was recreated still land
		// in the right slot.
		photoType = savedInstanceState.getInt("flag");
		truckTypeCode = savedInstanceState.getString("pType");

		location = savedInstanceState.getParcelable("location");
		addressCode = savedInstanceState.getString("mAddressCode");

		// cities is replaced by a new list, so initCityList builds a fresh adapter bound to it;
		// the one from onCreate would still show the old list that fillTruckInfo had filled.
		cities = JsonUtil.parseList(savedInstanceState.getString("json"),
				AreaInfo.class);
		initCityList();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("mPTruckInfo", truckPhoto);
		outState.putSerializable("mPLisInfo", licensePhoto);
		outState.putInt("flag", photoType);
		outState.putString("pType", truckTypeCode);
		outState.putParcelable("location", location);
		outState.putString("mAddressCode", addressCode);
		// Cities are stored as JSON text and read back with JsonUtil.parseList on restore.
		outState.putString("json", JsonUtil.toJson(cities).toString());
	}

	private void submit() {
		try {
			// Validation stops at the first failing field with one toast, in this order: type,
			// capacity, length, at least two cities, then location; capacity and length are
			// compared as text against "0" and "0.0".
			String truckType = truckTypeButton.getText().toString();
			if (RegexUtils.isBlank(truckType)) {
				ToastUtil.showShort(context, "请选择车辆类型");
				return;
			}
			String truckCapacity = loadInput.getText().toString();
			if (RegexUtils.isBlank(truckCapacity)) {
				ToastUtil.showShort(context, "请填写车辆载重");
				return;
			}

			if (truckCapacity.equals("0")
					|| truckCapacity.equals("0.0")) {
				ToastUtil.showShort(context, "车辆载重不能为0");
				return;
			}

			String truckLength = lengthButton.getText().toString();
			if (RegexUtils.isBlank(truckLength)) {
				ToastUtil.showShort(context, "请填写车辆长度");
				return;
			}

			if (truckLength.equals("0") || truckLength.equals("0.0")) {
				ToastUtil.showShort(context, "车辆长度不能为0");
				return;
			}

			String directionText = "";
			String directionCode = "";
			// e.g. cities X(1), Y(2), Z(3) give "X-Y-Z" and "1-2-3"; the substrings drop the final
			// dash.
			if (cities.size() < 2) {
				ToastUtil.showShort(context, "请至少选择两条期望流向");
				return;
			}

			if (cities.size() > 0) {
				for (AreaInfo info : cities) {
					directionText += info.getName() + "-";
					directionCode += info.getCode() + "-";
				}

				directionText = directionText.substring(0,
						directionText.length() - 1);
				directionCode = directionCode.substring(0,
						directionCode.length() - 1);
			}

			// Only photos picked on this screen are sent; pictures already on the truck are shown
			// but not sent again.
			photos.clear();
			if (truckPhoto != null) {
				photos.add(truckPhoto);
			}

			if (licensePhoto != null) {
				photos.add(licensePhoto);
			}

			String photoJson = JsonUtil.toJson(photos);

			// The place sent is the latest location fix; until one has come, the user is asked to
			// wait.
			if (location == null) {
				ToastUtil.showShort(context, "正在获取当前位置,请稍后");
				return;
			}

			LoadingUtil.show(context);

			TruckRequest request = new TruckRequest(context, handler);

			// The current city comes from AppSession, not from the truck being edited.
			request.updateTruck(truck.getTruckId() + "", truckTypeCode,
					loadInput.getText().toString(), lengthButton.getText()
							.toString(), directionText, directionCode,
					location.getLongitude(), location.getLatitude(),
					AppSession.currentCity, addressCode, photoJson);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disables the direction button at exactly four cities and re-enables it below that; called
	 * after cities are loaded or added.
	 */
	final void updateButtonState() {
		if (cities.size() == 4) {
			directionButton
					.setBackgroundResource(R.drawable.btn_gray_light_selector);
			directionButton.setClickable(false);
		} else {
			directionButton
					.setBackgroundResource(R.drawable.btn_green_light_selector);
			directionButton.setClickable(true);
		}
	}
}
