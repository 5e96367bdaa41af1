package com.pritatec.common;

import com.pritatec.common.view.RefreshCallback;
import com.pritatec.truck.data.TruckConstants;
import com.pritatec.truck.data.TruckListParams;
import com.pritatec.truck.net.TruckRequest;

class CreateOrderLoadMoreListener implements RefreshCallback {
  
  final CreateOrderActivity activity;
  
  CreateOrderLoadMoreListener (CreateOrderActivity createOrderActivity) {
    activity = createOrderActivity;
  }
  
  @Override
  public void onRefresh() {
    // Sends the shared TruckListParams and type with activity.page and 20 rows; page is not reset
    // to 1 here.
    new TruckRequest(activity.context, activity.handler).getTruckList(
        TruckListParams.params, TruckConstants.type, activity.page,
        20);
  }
}
