package com.pritatec.common;

import com.pritatec.common.view.LoadMoreCallback;
import com.pritatec.truck.model.TruckConstants;
import com.pritatec.truck.model.TruckListParams;
import com.pritatec.truck.net.TruckRequest;

class CreateOrderLoadMoreCallback implements LoadMoreCallback {
  
  final CreateOrderActivity activity;
  
  CreateOrderLoadMoreCallback (CreateOrderActivity createOrderActivity) {
    activity = createOrderActivity;
  }
  
  @Override
  public void onLoadMore() {
    // The handler advances pageIndex after each page that arrives, so this asks for the next one.
    new TruckRequest(activity.context, activity.handler).getTruckList(
        TruckListParams.STATUS_ALL, TruckConstants.VALIDATION_ALL, activity.pageIndex,
        20);
  }
}
