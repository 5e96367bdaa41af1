/*
 * Receives a save-order result on the thread whose looper the handler was created on, which is the
 * thread that handled the click. For what 4 it greys and disables the clicked button, adds the
 * truck to the adapter's ordered set, queues a list refresh, shows a success toast and opens
 * OrderDetailsActivity with the returned order id. For what -101 it shows msg.obj's text as a
 * toast, and it ignores any other code.
 */
package com.pritatec.truck.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.R;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.order.OrderDetailsActivity;

class OrderSubmitHandler extends Handler {
	final OrderClickListener clickListener;
	private final View view;

	OrderSubmitHandler(OrderClickListener clickListener, View view) {
		this.clickListener = clickListener;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 4:
			try {
				view.setBackgroundResource(R.drawable.btn_gray_light_selector);
				view.setClickable(false);
				// The id is added before the refresh because rebinding reads orderedTruckIds to
				// decide each button's state, so this truck keeps a grey, disabled button in any
				// row that shows it.
				clickListener.adapter.orderedTruckIds.add(clickListener.truck.getTruckId());
				Handler handler = new Handler();
				// The delay of 0 posts the refresh to this thread's looper, so it runs after this
				// message has been handled.
				handler.postDelayed(new NotifyRunnable(this), 0);
				String orderId = (String) msg.obj;
				ToastUtil.show(clickListener.adapter.context, "订单提交成功");
				// The intent has no new-task flag, so the adapter's context must be an Activity
				// for startActivity to work.
				Intent intent = new Intent(clickListener.adapter.context, OrderDetailsActivity.class);
				intent.putExtra("orderId", orderId);
				clickListener.adapter.context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case -101:
			try {
				ToastUtil.show(clickListener.adapter.context, msg.obj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		super.handleMessage(msg);
	}

}
