/*
 * Loads one deposit order by its serial number through DepositTask, whose replies go to
 * DepositSuccessHandler, and fills the screen through the static showOrderInfo. The receipt and
 * refund buttons each open a ConfirmDialog2 whose listener is given this activity. The rate button
 * passes the input bar's value straight to DepositRatingListener. The handler and listeners share
 * this activity's package-visible views and fields.
 */
package com.pritatec.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.view.ConfirmDialog2;
import com.pritatec.common.view.DepositRatingCallback;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.pay.model.DepositOrderInfo;
import com.pritatec.pay.parser.DepositTask;

/**
 * 定金详情
 * 
 * Shows the deposit order of the "serialNumber" extra (pay/getPayInAdvance, code 806). While the
 * deposit is held (orderStatus 1) the driver may confirm receipt, which pays it to the cargo
 * owner, or ask for a refund; after receipt the cargo owner can be rated once.
 */
public class DepositSuccessActivity extends BaseActivity implements View.OnClickListener {

	TextView statusView;
	private TextView moneyView;
	private TextView serialView;
	private TextView routeView;
	private TextView cargoView;
	private TextView ownerView;
	private TextView plateView;
	private TextView timeView;
	/** The rating given to the cargo owner, shown read-only. */
	RatingBar ratingBar;
	private RatingBar rateInput;
	/** The input row of the rating: shown once the receipt is confirmed and no rating was given. */
	View ratingLayout;
	/** The bar holding both actions (confirm receipt, refund); either one hides it. */
	View actionButton;

	/**
	 * Read once from the intent in onCreate; it is null when the extra is missing and is passed to
	 * the request as it is.
	 */
	String serialNumber;
	DepositOrderInfo orderInfo;
	int orderId;
	float rating;

	Handler handler = new DepositSuccessHandler(this);
	/**
	 * Built at field initialisation with this activity; onClick calls it directly, without a
	 * confirm dialog.
	 */
	private DepositRatingCallback ratingCallback = new DepositRatingListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_success);

		statusView = (TextView) findViewById(R.id.tv_status);
		moneyView = (TextView) findViewById(R.id.tv_money);
		serialView = (TextView) findViewById(R.id.tv_serial);
		routeView = (TextView) findViewById(R.id.tv_route);
		cargoView = (TextView) findViewById(R.id.tv_cargo);
		ownerView = (TextView) findViewById(R.id.tv_owner);
		plateView = (TextView) findViewById(R.id.tv_plate);
		timeView = (TextView) findViewById(R.id.tv_time);
		ratingBar = (RatingBar) findViewById(R.id.rb_score);
		rateInput = (RatingBar) findViewById(R.id.rb_rate);
		ratingLayout = findViewById(R.id.layout_rating);
		actionButton = findViewById(R.id.layout_action);
		findViewById(R.id.btn_receipt).setOnClickListener(this);
		findViewById(R.id.btn_refund).setOnClickListener(this);
		findViewById(R.id.btn_rate).setOnClickListener(this);

		// The request is sent at once, so the views stay empty until the handler calls
		// showOrderInfo.
		serialNumber = getIntent().getStringExtra("serialNumber");
		// 查询定金订单
		new DepositTask(context, handler).requestPayInAdvance(serialNumber);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_receipt:
			// Nothing is sent from here; whatever follows a confirm happens in the dialog's
			// listener.
			new ConfirmDialog2(this, "确认收货后，定金将支付给货主，确定吗？",
					new DepositSuccessPayListener(this)).show();
			break;
		case R.id.btn_refund:
			new ConfirmDialog2(this, "确定申请退款吗？定金将退回您的平台账户。",
					new DepositSuccessRefundListener(this)).show();
			break;
		case R.id.btn_rate:
			// The input value is taken as it is, which is 0 when no star was set.
			ratingCallback.onRate(rateInput.getRating());
			break;
		}
	}

	/**
	 * Fills the screen from the order; the actions show only while the deposit is held (status
	 * 1), the rating input only after receipt (status 2) before a rating was given.
	 */
	static void showOrderInfo(DepositSuccessActivity activity, DepositOrderInfo info) {
		activity.statusView.setText(info.getOrderStatusDec());
		activity.moneyView.setText(RegexUtils.stripTrailingZeros(String.valueOf(info.getOrderCost())) + "元");
		activity.serialView.setText(info.getOrderSerialNumber());
		activity.routeView.setText(info.getCargoSrcPlace() + " → " + info.getCargoDstPlace());
		// Name and amount are joined by a space, amount and unit with none: for example 钢材, 30 and
		// 吨 give "钢材 30吨".
		activity.cargoView.setText(info.getCargoName() + " " + info.getCargoAmount() + info.getCargoUnitName());
		activity.ownerView.setText(info.getCargoContactPerson() + " " + info.getCargoContactPhone());
		activity.plateView.setText(info.getTruckerPlateNumber());
		activity.timeView.setText(info.getOrderStartTime());
		// The same score decides the input row below, so a score of 0 stands for not yet rated.
		activity.ratingBar.setRating(info.getOwnerAppraiseScore());
		// Recomputed on every call, so a second call after a reload updates the actions; any
		// status other than 1 hides them.
		activity.actionButton.setVisibility(info.getOrderStatus() == 1 ? View.VISIBLE : View.GONE);
		// For example, status 2 with score 0 shows the row, status 2 with score 4 hides it, and
		// status 1 hides it whatever the score.
		activity.ratingLayout.setVisibility(info.getOrderStatus() == 2
				&& info.getOwnerAppraiseScore() == 0 ? View.VISIBLE : View.GONE);
	}
}
