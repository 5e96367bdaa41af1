/*
 * Turns results posted to the activity's message queue into screen state, switching on the message
 * code. Code 1 keeps only validated trucks and sets up the plate picker, 30 fills the cargo
 * company and contact, 802 stores the platform account and shows its balance, and -101 shows the
 * error text as a toast. An exception in any branch is printed, and the message still goes on to
 * the base handler.
 */
package com.pritatec.order;

import android.os.Handler;
import android.os.Message;

import com.pritatec.R;
import com.pritatec.pay.model.AccountInfo;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.ListSelectDialog;
import com.pritatec.truck.model.TruckInfo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单支付押金方式处理类.
 */
class SendDepositHandler extends Handler {
  final SendDepositActivity activity;

  SendDepositHandler(SendDepositActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    List<TruckInfo> items;
    try {
      switch (msg.what) {
      case 1:// 获取通过验证的车辆信息
        // The list is changed in place, so the list that was posted loses every truck whose
        // validation status is not 1.
        items = (List<TruckInfo>) msg.obj;

        if (items != null) {
          Iterator<TruckInfo> iterator = items.iterator();
          while (iterator.hasNext()) {
            TruckInfo item = iterator.next();
            if (item.getTruckValidationStatus() != 1) {
              iterator.remove();
            }
          }
          if (items.size() > 0) {
            activity.trucks = items;
            // The first remaining truck becomes the default choice; the adapter and dialog are
            // built only when at least one truck remains.
            activity.selectedTruck = activity.trucks.get(0);
            activity.truckNumberInput.setText(activity.selectedTruck.getTruckPlateNumber());
            activity.truckPlateAdapter = new TruckPlateAdapter(activity);
            activity.truckDialog = new ListSelectDialog(activity,
                activity.truckPlateAdapter, activity.itemClickListener);
            // Returning here skips the base handler call at the end, which the null and empty
            // cases still reach after showing the tip.
            return;
          } else {
            activity.showUncertifiedTruckTip();
          }
        } else {
          activity.showUncertifiedTruckTip();
        }

        break;
      case 30:// 获取客户信息
        JSONObject json = new JSONObject(msg.obj.toString());
        activity.cargo.setCargoCompanyName(json.getString("companyName"));
        activity.cargo.setCargoContactPerson(json.getString("userName"));
        break;

      case 802:// 获取平台账号信息
        activity.userAccount = (AccountInfo) msg.obj;
        activity.balanceRadio.setText(activity.getString(R.string.rbtn_platform_account_balance,
            activity.userAccount.getBalance()));
        break;

      case -101:// 错误消息

        ToastUtil.show(activity.context,
            msg.obj.toString());
        break;
      default:
        break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.handleMessage(msg);
  }
}
