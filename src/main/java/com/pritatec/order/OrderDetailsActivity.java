/*
 * Loads one order by the id from the intent through OrderRequest, behind a loading indicator. When
 * OrderDetailsHandler receives the order, the screen is filled through the static
 * showOrderDetails. The delete button asks for confirmation through DialogUtil, and the
 * OrderDetailsDeleteListener built with this activity acts on the answer. The handler and listener
 * reach orderId, orderInfo and contentView through package visibility.
 */
package com.pritatec.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.TimeUtil;
import com.pritatec.order.api.OrderRequest;
import com.pritatec.order.model.OrderInfo;

/**
 * 订单详情: the order of the "orderId" extra, shown once it has loaded; it can be deleted, which
 * answers 501 to the list that opened it.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	View contentView;
	private TextView statusView;
	private TextView routeView;
	private TextView cargoView;
	private TextView contactView;
	private TextView phoneView;
	private TextView plateView;
	private TextView timeView;

	String orderId;
	OrderInfo orderInfo;

	Handler handler = new OrderDetailsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);

		contentView = findViewById(R.id.layout_content);
		statusView = (TextView) findViewById(R.id.tv_status);
		routeView = (TextView) findViewById(R.id.tv_route);
		cargoView = (TextView) findViewById(R.id.tv_cargo);
		contactView = (TextView) findViewById(R.id.tv_contact);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		plateView = (TextView) findViewById(R.id.tv_plate);
		timeView = (TextView) findViewById(R.id.tv_time);
		findViewById(R.id.btn_delete).setOnClickListener(this);

		// Kept as a String, as fetchOrderDetail takes it; it is null if the extra is missing.
		orderId = getIntent().getStringExtra("orderId");
		LoadingUtil.show(context, "正在加载中...");
		new OrderRequest(context, handler).fetchOrderDetail(orderId);
	}

	@Override
	public void onClick(View v) {
		// Only the delete button is registered with this listener, so the clicked view is not
		// checked.
		DialogUtil.showConfirm(context, "删除订单", "确定删除该订单吗？", new OrderDetailsDeleteListener(this));
	}

	/**
	 * Fills the screen; the state follows the two statuses as in the order list.
	 */
	static void showOrderDetails(OrderDetailsActivity activity, OrderInfo info) {
		// Unboxing a null Short would throw, so a missing status becomes -1 first; -1 matches none
		// of the pairs below and ends in 无效.
		short cargoStatus = info.getOrderCargoStatus() == null ? -1 : info.getOrderCargoStatus();
		short truckStatus = info.getOrderTruckStatus() == null ? -1 : info.getOrderTruckStatus();
		// For example, cargo 1 with truck 0 reads 待处理, while 0 with 0, or 2 with 1, reads 无效.
		if (cargoStatus == 1 && truckStatus == 1) {
			activity.statusView.setText("已完成");
		} else if (cargoStatus == 1 && truckStatus == 0) {
			activity.statusView.setText("待处理");
		} else if (cargoStatus == 0 && truckStatus == 1) {
			activity.statusView.setText("待确认");
		} else {
			activity.statusView.setText("无效");
		}
		activity.routeView.setText(info.getSrcPlace() + " → " + info.getDstPlace());
		activity.cargoView.setText(info.getCargoName());
		activity.contactView.setText(info.getCargoContactPerson());
		activity.phoneView.setText(info.getCargoContactPhone());
		activity.plateView.setText(info.getTruckerPlateNumber());
		activity.timeView.setText(TimeUtil.format(info.getOrderTime()));
	}
}
