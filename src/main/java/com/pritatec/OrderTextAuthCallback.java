/*
 * Callback for the verification prompt shown from MineFragment's order text. Confirming opens
 * UserInfoActivity through the fragment, and cancelling does nothing.
 */
package com.pritatec;

import android.content.Intent;

import com.pritatec.common.view.ConfirmCallback2;
import com.pritatec.user.UserInfoActivity;

class OrderTextAuthCallback implements ConfirmCallback2 {

    final MineFragment fragment;

    OrderTextAuthCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.startActivity(new Intent(fragment.context, UserInfoActivity.class));
    }

    @Override
    public void onCancel() {
    }
}
