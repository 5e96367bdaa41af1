/*
 * Caches the five text views of one transaction row for reuse.
 */
package com.pritatec.order.adapter;

import android.widget.TextView;

/**
 * 交易明细列表适配器HOLDER类.
 */
class DealInfoHolder {
  TextView typeView;

  TextView nameView;

  TextView timeView;

  TextView moneyView;

  TextView statusView;
}
