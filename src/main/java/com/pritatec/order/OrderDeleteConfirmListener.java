package com.pritatec.order;

import com.pritatec.common.view.ActionListener;
import com.pritatec.order.api.OrderRequest;

/**
 * Each deletion gets its own handler, so the list position travels with the request. Status 9
 * marks the order deleted.
 */
class OrderDeleteConfirmListener implements ActionListener {

    final OrderListItemLongClickListener parent;
    private final String orderId;
    private final int position;

    /**
     * 构造为删除动作{@link ActionListener}赋值
     *
     */
    OrderDeleteConfirmListener(OrderListItemLongClickListener orderListItemLongClickListener,
            String orderId, int position) {
        parent = orderListItemLongClickListener;
        this.orderId = orderId;
        this.position = position;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.pritatec.common.view.ActionListener#onConfirm()
     */
    @Override
    public void onConfirm() {
    	// 接口：更新订单状态
		new OrderRequest(parent.activity.context, new OrderDeleteHandler(this, position))
				.updateOrderStatus(orderId, 9);
    }

}
