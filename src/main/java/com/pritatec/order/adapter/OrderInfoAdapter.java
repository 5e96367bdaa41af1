/*
 * Fills order rows with route, cargo contact, cargo name, time and a status label. Views are found
 * once per inflated row and cached in a holder kept on the view's tag. Blank route ends and cargo
 * name get placeholder text, while a blank contact or plate gets an empty string. Any exception is
 * printed, and the partly filled row is still returned.
 */
package com.pritatec.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.util.TimeUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.order.model.OrderInfo;

import java.util.List;

/**
 * 订单信息列表适配器.
 */
public class OrderInfoAdapter extends BaseAdapter {

  /**
   * Public list read on every count and row call, so changing its contents changes what the list
   * shows.
   */
  public List<OrderInfo> orders;

  private Context context;

  public OrderInfoAdapter(List<OrderInfo> orders, Context context) {
    this.orders = orders;
    this.context = context;
  }

  @Override
  public int getCount() {
    return this.orders.size();
  }

  @Override
  public Object getItem(int position) {
    return this.orders.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    OrderInfoHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(
          R.layout.item_order_info_1, null);
      holder = new OrderInfoHolder();
      holder.fromView = (TextView) convertView.findViewById(R.id.tv_from);
      holder.toView = (TextView) convertView.findViewById(R.id.tv_to);
      holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
      holder.carCodeView = (TextView) convertView.findViewById(R.id.tv_car_code);
      holder.cargoTypeView = (TextView) convertView.findViewById(R.id.tv_cargo_type);
      holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
      holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
      convertView.setTag(holder);
    } else {
      holder = (OrderInfoHolder) convertView.getTag();
    }

    try {
      OrderInfo order = this.orders.get(position);
      // Blank values are replaced by placeholders, and an empty contact or plate is set explicitly
      // so that text left in a recycled row is cleared.
      if (RegexUtils.isBlank(order.getSrcPlace()))
        holder.fromView.setText("起点未知");
      else
        holder.fromView.setText(order.getSrcPlace());
      if (RegexUtils.isBlank(order.getDstPlace()))
        holder.toView.setText("终点未知");
      else
        holder.toView.setText(order.getDstPlace());
      if (RegexUtils.isBlank(order.getCargoContactPerson()))
        holder.nameView.setText("");
      else
        holder.nameView.setText(order.getCargoContactPerson());
      if (RegexUtils.isBlank(order.getTruckerPlateNumber()))
        holder.carCodeView.setText("");
      else
        holder.carCodeView.setText(order.getTruckerPlateNumber());
      // The plate text is still written, but this view is hidden on every row, so the plate never
      // shows.
      holder.carCodeView.setVisibility(View.GONE);
      String cargoName = order.getCargoName();
      if(RegexUtils.isBlank(cargoName))
        holder.cargoTypeView.setText("货种未知");
      else
        holder.cargoTypeView.setText(cargoName);
      holder.timeView.setText(TimeUtil.format(order.getOrderTime()));

      // Cargo 1 and truck 1 is completed, cargo 1 and truck 0 is pending, and cargo 0 and truck 1
      // is awaiting confirmation. Every other pair is invalid. A null status throws here and is
      // caught below, so the row keeps the invalid text set first.
      holder.statusView.setText("无效");
      // For cargo 1 and truck 0 the second test matches and the label becomes pending; a pair such
      // as 0 and 0 falls through to the last branch.
      if ((order.getOrderCargoStatus()).shortValue() == 1 && (order.getOrderTruckStatus()).shortValue() == 1)
        holder.statusView.setText("已完成");
      else if ((order.getOrderCargoStatus()).shortValue() == 1 && (order.getOrderTruckStatus()).shortValue() == 0)
        holder.statusView.setText("待处理");
      else if ((order.getOrderCargoStatus()).shortValue() == 0 && (order.getOrderTruckStatus()).shortValue() == 1)
        holder.statusView.setText("待确认");
      else
        holder.statusView.setText("无效");
    } catch (Exception e) {
      // Because an exception ends filling early, fields after the failing one keep whatever a
      // recycled row held.
      e.printStackTrace();
    }
    return convertView;
  }
}
