/*
 * Sends order requests and posts their results to a handler. Each public call builds fresh
 * parameters, sets the API path and starts the request; initParams copies both into the base class
 * fields. On a response, the stored path picks the message code: 1 for the list, 2 for the detail,
 * 3 for the status update, 4 for the save, and -101 with the server message on failure. Path and
 * parameters live in shared fields, so one instance carries one request at a time, and a later
 * call replaces the path that labels an earlier response.
 */
package com.pritatec.order.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritatec.frame.net.BaseRequest;
import com.pritatec.frame.net.HttpResponse;
import com.pritatec.frame.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单请求类.
 */
public class OrderRequest extends BaseRequest implements RequestListener {
  private Context context;

  private Handler handler;

  private String apiPath;

  private Map<String, Object> params;

  public OrderRequest(Context context, Handler handler) {
    this.context = context;
    this.handler = handler;
    // The request listens to itself, so success and failure callbacks arrive in onSuccess and
    // onFailure below.
    this.setRequestListener(this);
  }

  @Override
  protected void initParams() {
    super.initParams();
    // Assigned after super.initParams so these values replace any the base class sets there.
    super.requestParams = params;
    super.requestPath = apiPath;
    super.requestContext = context;
  }

  /**
   * 获取交易订单.
   * 
   * @param pageSize
   *          每页数量
   * @param orderStatus
   *          订单状态
   * @param offset
   *          偏移量
   */
  public void fetchMyOrders(int pageSize, String orderStatus, int offset) {
    params = new HashMap<String, Object>();
    params.put("pageSize", pageSize);
    params.put("orderStatus", orderStatus);
    params.put("offset", offset);
    apiPath = "order/getMyOrderList";
    this.doGet(params);
  }

  @Override
  public void onSuccess(HttpResponse httpResponse) {
    // Without a handler the response is dropped.
    if (handler != null) {
      Message message = handler.obtainMessage();
      // 交易列表
      if (apiPath.equals("order/getMyOrderList")) {
        message.what = 1;
        // Only list and detail responses are parsed into models; status update and save pass the
        // raw data string.
        message.obj = OrderJsonParser.parseOrderList(httpResponse.getData());
      }
      // 订单详情
      else if (apiPath.equals("order/getOrderDetailByOrderID")) {
        message.what = 2;
        message.obj = OrderJsonParser.parseOrder(httpResponse.getData());
      }
      // 更新订单状态
      else if (apiPath.equals("order/updateOrderStatus")) {
        message.what = 3;
        message.obj = httpResponse.getData();
      }
      // 创建订单
      else if (apiPath.equals("order/saveOrder")) {
        message.what = 4;
        message.obj = httpResponse.getData();
      }
      // A path matching none of the four still sends a message, with what left at zero.
      handler.sendMessage(message);
    }
  }

  /**
   * 获取订单详情.
   * 
   * @param orderId
   *          订单ID
   */
  public void fetchOrderDetail(String orderId) {
    params = new HashMap<String, Object>();
    params.put("orderId", orderId);
    apiPath = "order/getOrderDetailByOrderID";
    this.doGet(params);
  }

  /**
   * 修改订单状态.
   * 
   * @param orderId
   *          订单ID
   * @param status
   *          订单状态
   */
  public void updateOrderStatus(String orderId, int status) {
    params = new HashMap<String, Object>();
    params.put("orderId", orderId);
    params.put("status", status);
    apiPath = "order/updateOrderStatus";
    this.doPost(params);
  }

  /**
   * 保存订单.
   * 
   * @param truckResourceType
   *          货源车源类型
   * @param cargoUserId
   *          货主用户Id
   * @param truckUserId
   *          车主用户Id
   * @param truckId
   *          车辆Id
   * @param cargoId
   *          货源Id
   */
  public void saveOrder(String truckResourceType, String cargoUserId,
      String truckUserId, String truckId, String cargoId) {
    params = new HashMap<String, Object>();
    params.put("truckResourceType", truckResourceType);
    params.put("cargoUserId", cargoUserId);
    params.put("truckUserId", truckUserId);
    params.put("truckId", truckId);
    params.put("cargoId", cargoId);
    apiPath = "order/saveOrder";
    this.doPost(params);
  }

  @Override
  public void onFailure(HttpResponse httpResponse) {
    if (handler != null) {
      Message message = handler.obtainMessage();
      // Failure uses code -101 for every path, so the receiver cannot tell which request failed.
      message.what = -101;
      message.obj = httpResponse.getMessage();
      handler.sendMessage(message);
    }
  }
}
