package com.pritatec.common;

import com.pritatec.common.view.LoadMoreCallback;
import com.pritatec.truck.data.TruckConstants;
import com.pritatec.truck.data.TruckListParams;
import com.pritatec.truck.net.TruckRequest;

class CreateOrderLoadMoreCallback implements LoadMoreCallback {
  
  final CreateOrderActivity activity;
  
  CreateOrderLoadMoreCallback (CreateOrderActivity createOrderActivity) {
    activity = createOrderActivity;
  }
  
  @Override
  public void onLoadMore() {
    // activity.page is sent as is; nothing here advances it, so the same page comes back unless it
    // was moved before this call.
    new TruckRequest(activity.context, activity.handler).getTruckList(
        TruckListParams.params, TruckConstants.type, activity.page,
        20);
  }
}
