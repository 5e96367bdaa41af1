/*
 * Caches the seven text views of one order row so recycled rows skip lookups.
 */
package com.pritatec.order.adapter;

import android.widget.TextView;

/**
 * 订单信息列表适配器HOLDER类.
 */
class OrderInfoHolder {
  TextView fromView;

  TextView toView;

  TextView nameView;

  TextView carCodeView;
  
  TextView cargoTypeView;

  TextView timeView;

  TextView statusView;

}
