/*
 * Answers a two-button confirm dialog on the cargo details screen. Confirming starts
 * UserInfoActivity from the activity's context, and cancelling does nothing further.
 */
package com.pritatec.cargo;

import android.content.Intent;

import com.pritatec.common.view.ConfirmCallback2;
import com.pritatec.user.UserInfoActivity;

class DepositAuthDialogCallback implements ConfirmCallback2 {
    final CargoDetailsActivity activity;

    DepositAuthDialogCallback(CargoDetailsActivity owner) {
        activity = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context, UserInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
