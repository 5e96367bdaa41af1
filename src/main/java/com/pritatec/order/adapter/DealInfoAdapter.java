/*
 * Shows transaction records as list rows with type, counterpart name, time, amount and status.
 * Each row's views are found once and cached in a holder kept as the view's tag, which recycled
 * views reuse. The sign of the cost picks the incoming or outgoing colors, background and a plus
 * or minus prefix. Any exception while filling a row is printed, and the row is returned as far as
 * it was filled.
 */
package com.pritatec.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.model.OrderRecord;

import java.util.List;

/**
 * 交易明细列表适配器.
 */
public class DealInfoAdapter extends BaseAdapter {

  /**
   * Public so callers can replace or extend the records; the count and the rows are read from it
   * on each call.
   */
  public List<OrderRecord> items;

  private Context context;

  public DealInfoAdapter(Context context, List<OrderRecord> items) {
    this.items = items;
    this.context = context;
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DealInfoHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(
          R.layout.item_deal_info, null);
      holder = new DealInfoHolder();
      holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
      holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
      holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
      holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
      holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
      convertView.setTag(holder);
    } else {
      holder = (DealInfoHolder) convertView.getTag();
    }
    try {
      OrderRecord item = this.items.get(position);
      // Order types 1 to 4 map to single-character labels; any other type sets no text, so a
      // recycled row keeps its previous label.
      if (item.getOrderType() == 1) {
        holder.typeView.setText("充");
      } else if (item.getOrderType() == 2) {
        holder.typeView.setText("定");
      } else if (item.getOrderType() == 3) {
        holder.typeView.setText("转");
      } else if (item.getOrderType() == 4) {
        holder.typeView.setText("提");
      }

      // A cost of zero counts as incoming. A negative cost is shown as a minus sign followed by
      // its absolute value, so -12.5 becomes the minus sign plus the stripped text of "12.5".
      if (item.getOrderCost() >= 0) {
        holder.typeView.setTextColor(context.getResources().getColor(
            R.color.pay_item_in_text));
        holder.typeView.setBackgroundResource(R.drawable.circle_pay_in);
        holder.moneyView.setTextColor(context.getResources().getColor(
            R.color.pay_item_in_text));
        holder.moneyView.setText("+"
            + RegexUtils.stripTrailingZeros(item.getOrderCost() + ""));

      } else {
        holder.typeView.setTextColor(context.getResources().getColor(
            R.color.pay_item_out_text));
        holder.typeView.setBackgroundResource(R.drawable.circle_pay_out);
        holder.moneyView.setTextColor(context.getResources().getColor(
            R.color.pay_item_out_text));
        holder.moneyView.setText("-"
            + RegexUtils.stripTrailingZeros(Math.abs(item.getOrderCost()) + ""));
      }

      // Each text field has its own catch, so a failure in one of them leaves the others filled.
      try {
        holder.nameView.setText(item.getCounterpartiesName());
      } catch (Exception e) {
        e.printStackTrace();
      }

      try {
        holder.timeView.setText(item.getInsetTime());
      } catch (Exception e) {
        e.printStackTrace();
      }

      try {
        holder.statusView.setText(item.getOrderStatusDec());
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return convertView;
  }
}
