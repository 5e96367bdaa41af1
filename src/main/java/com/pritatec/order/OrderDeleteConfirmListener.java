package com.pritatec.order;

import com.pritatec.common.view.ActionListener;
import com.pritatec.order.api.OrderRequest;
import com.pritatec.order.model.OrderInfo;

/**
 * Each deletion gets its own handler, so the order travels with the request. Status 9
 * marks the order deleted.
 */
class OrderDeleteConfirmListener implements ActionListener {

    final OrderListItemLongClickListener parent;
    private final String orderId;
    private final OrderInfo order;

    /**
     * 构造为删除动作{@link ActionListener}赋值
     *
     */
    OrderDeleteConfirmListener(OrderListItemLongClickListener orderListItemLongClickListener,
            String orderId, OrderInfo order) {
        parent = orderListItemLongClickListener;
        this.orderId = orderId;
        this.order = order;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.pritatec.common.view.ActionListener#onConfirm()
     */
    @Override
    public void onConfirm() {
    	// 接口：更新订单状态
		new OrderRequest(parent.activity.context, new OrderDeleteHandler(this, order))
				.updateOrderStatus(orderId, 9);
    }

}
