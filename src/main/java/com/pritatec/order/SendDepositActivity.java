/*
 * Collects a deposit's truck, amount and payment method, then hands them to the confirmation
 * screen. On creation it reads the cargo from the intent and starts three requests: the user's
 * trucks, an account lookup and the cargo owner's info. All three report to one
 * SendDepositHandler. Pressing next runs validateInput, which reads userAccount and the fields,
 * then starts ConfirmDepositActivity with request code 201.
 */
package com.pritatec.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pritatec.R;
import com.pritatec.pay.parser.DepositTask;
import com.pritatec.pay.model.AccountInfo;
import com.pritatec.base.BaseActivity;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.util.EditTextUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.ConfirmDialog2;
import com.pritatec.common.view.ItemPickerDialog;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.truck.model.TruckConstants;
import com.pritatec.truck.model.TruckInfo;
import com.pritatec.truck.model.TruckListParams;
import com.pritatec.truck.net.TruckRequest;
import com.pritatec.user.api.UserRequest;

import java.util.List;

/**
 * 支付定金页面
 */
public class SendDepositActivity extends BaseActivity implements
		View.OnClickListener {

	private Button changeTruckButton; // 更换车辆按钮
	EditText truckNumberInput; // 车牌输入框
	private EditText depositInput; // 定金输入框
	private RadioGroup depositWayGroup; // 定金支付方式选择
	RadioButton balanceRadio; // 余额支付
	private RadioButton alipayRadio; // 支付宝支付
	private Button nextButton; // 下一步

	/**
	 * 1 means balance and 2 means Alipay, as validateInput checks them.
	 */
	int payWay = 1; // 定金支付方式，默认余额支付
	List<TruckInfo> trucks; // 车辆列表
	TruckInfo selectedTruck; // 选中的车辆
	/**
	 * While this is null, the change-truck button only reports that no certified truck exists.
	 */
	ItemPickerDialog truckDialog; // 车辆选取对话框
	TruckPlateAdapter truckPlateAdapter;
	AccountInfo userAccount; // 用户账户
	CargoInfo cargo;
	AdapterView.OnItemClickListener itemClickListener = new SendDepositItemClickListener(
			this);

	/**
	 * 请求结果回调处理类
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new SendDepositHandler(this);

	/**
	 * 
	 * <p>
	 * 显示无认证车车辆的提示界面
	 * </p>
	 */
	final void showUncertifiedTruckTip() {
		// 显示提示界面
		new ConfirmDialog2(this, "无认证车辆，请先提交车辆认证信息，等待审核成功再进行支付！", null).show();
	}

	/**
	 * 验证页面输入
	 * 
	 * @return
	 */
	private boolean validateInput() {
		// Checks run in order and stop at the first failure, each showing its own dialog or toast,
		// so a tap reports at most one problem.
		boolean valid = false;
		// Only identity status 2 may pay. Any other value shows a dialog before the fields are
		// looked at.
		if (AppSession.currentUser.getIdValidationStatus().shortValue() != 2) {
			// 用户的身份验证没有通过，不能支付定金
			new ConfirmDialog2(this, "用户未完成认证不能进行支付！", null).show();
		} else if (RegexUtils.isBlank(truckNumberInput.getText().toString()
				.trim())) {
			ToastUtil.show(context, "请先选择承运车辆！");
		} else if (RegexUtils.isBlank(depositInput.getText().toString().trim())
				|| ".".equals(depositInput.getText().toString().trim())) {
			ToastUtil.show(context, "请先填写定金金额！");
		} else {
			float deposit = Float.parseFloat(depositInput.getText().toString()
					.trim());
			// Example: with payWay 1, a balance of 50 and an input of 80, the balance check fails.
			// An input of 0 fails this positive check first.
			if (deposit <= 0) {
				// 定金金额要求为大于0的数字
				ToastUtil.show(context, "定金金额必须为大于0的数字！");
			} else if (payWay == 1 && deposit > userAccount.getBalance()) {
				// 使用余额支付，并且输入的定金金额大于余额
				ToastUtil.show(context, "平台余额不足支付金额！");
			} else if (payWay == 2
					&& RegexUtils.isBlank(userAccount.getAlipayAccount())) {
				// 使用支付宝支付时，需要先绑定支付宝账户
				ToastUtil.show(context, "未绑定支付宝账户无法完成支付！");
			} else {
				// 符合要求
				valid = true;
			}
		}

		return valid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result, whatever the request code, closes this screen as well.
		if (resultCode == RESULT_OK) {
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// The amount goes on as the trimmed text, not the parsed float, together with the selected
		// truck and the cargo.
		case R.id.btn_next: // 下一步
			if (validateInput()) {
				intent = new Intent(this, ConfirmDepositActivity.class);
				intent.putExtra("sendWay", payWay);
				intent.putExtra("money", depositInput.getText().toString()
						.trim());
				intent.putExtra("truck", selectedTruck);
				intent.putExtra("cargo", cargo);
				startActivityForResult(intent, 201);
			}
			break;
		case R.id.btn_change_truck: // 更换车辆
			// A null dialog means no truck list was applied, so the user is told to certify a
			// truck first.
			if (truckDialog == null) {
				ToastUtil.show(context, "无认证车辆，请先提交车辆认证信息！");
			} else {
				truckDialog.show();
			}
			break;
		}

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.pritatec.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_deposit);
		cargo = (CargoInfo) getIntent().getSerializableExtra("cargo");
		truckNumberInput = (EditText) findViewById(R.id.et_truck_num);
		changeTruckButton = (Button) findViewById(R.id.btn_change_truck);
		depositInput = (EditText) findViewById(R.id.et_deposit);
		depositWayGroup = (RadioGroup) findViewById(R.id.rg_deposit_way);
		balanceRadio = (RadioButton) findViewById(R.id.rbtn_balance);
		alipayRadio = (RadioButton) findViewById(R.id.rbtn_alipay);
		nextButton = (Button) findViewById(R.id.btn_next);

		changeTruckButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		EditTextUtil.limitDecimalInput(depositInput);
		depositWayGroup
				.setOnCheckedChangeListener(new PayTypeChangeListener(this));

		// 查询我的车辆列表
		new TruckRequest(context, handler).requestMyTruckList(
				TruckListParams.STATUS_ALL, TruckConstants.VALIDATION_ALL, 0, 100);
		new DepositTask(context, handler).requestAlipayById();
		// cargo must arrive under the "cargo" extra, because its user id is read here.
		new UserRequest(context, handler).findCargoUserInfo(cargo.getUserId());
	}
}
