/*
 * Confirm/cancel callback for the account verification prompt in MineFragment. Confirming opens
 * UserInfoActivity from the fragment's context, and cancelling does nothing.
 */
package com.pritatec;

import android.content.Intent;

import com.pritatec.common.view.ConfirmCallback2;
import com.pritatec.user.UserInfoActivity;

class AccountAuthCallback implements ConfirmCallback2 {

    final MineFragment fragment;

    AccountAuthCallback(MineFragment fragment) {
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
