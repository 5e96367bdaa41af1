/*
 * Converts server JSON into order models with the shared JSON helper, returning an empty list or a
 * new empty order when parsing throws.
 */
package com.pritatec.order.api;

import com.pritatec.common.util.JsonUtil;
import com.pritatec.order.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单JSON数据解析类.
 * 
 */
public class OrderJsonParser {

  /**
   * 解析获取订单信息.
   */
  public static List<OrderInfo> parseOrderList(String jsonData) {
    List<OrderInfo> orders = null;
    try {
      JSONObject json = new JSONObject(jsonData);
      // The list is read from the "cargoOrderInfoList" array of the top-level object; a missing
      // key throws a JSON exception and yields the empty list.
      orders = JsonUtil.toList(json.getJSONArray("cargoOrderInfoList")
          .toString(), OrderInfo.class);
    } catch (JSONException e) {
      e.printStackTrace();
      orders = new ArrayList<OrderInfo>();
    }
    return orders;
  }

  /**
   * 解析订单.
   */
  public static OrderInfo parseOrder(String jsonOrderData) {
    OrderInfo order = null;
    try {
      order = JsonUtil.toObject(jsonOrderData, OrderInfo.class);
    } catch (Exception e) {
      e.printStackTrace();
      order = new OrderInfo();
    }
    return order;
  }
}
