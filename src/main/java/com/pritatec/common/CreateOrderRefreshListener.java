/*
 * Pull-to-refresh action for CreateOrderActivity. It asks TruckRequest for trucks of every status
 * and validation state, 20 per page, with the answer posted to the activity's handler.
 */
package com.pritatec.common;

import com.pritatec.common.view.RefreshCallback;
import com.pritatec.truck.model.TruckConstants;
import com.pritatec.truck.model.TruckListParams;
import com.pritatec.truck.net.TruckRequest;

class CreateOrderRefreshListener implements RefreshCallback {
  
  final CreateOrderActivity activity;
  
  CreateOrderRefreshListener (CreateOrderActivity createOrderActivity) {
    activity = createOrderActivity;
  }
  
  @Override
  public void onRefresh() {
    // A refresh starts again from the first page, which the handler puts in place of the list.
    activity.pageIndex = 0;
    // pageIndex is passed as the page number itself, not multiplied by the page size as in the
    // cargo filter callbacks.
    new TruckRequest(activity.context, activity.handler).getTruckList(
        TruckListParams.STATUS_ALL, TruckConstants.VALIDATION_ALL, activity.pageIndex,
        20);
  }
}
