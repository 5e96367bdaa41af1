/*
 * Confirm-dialog callback for SettingActivity that calls logout when the user confirms and does
 * nothing on cancel.
 */
package com.pritatec.common;

class SettingConfirmCallback implements com.pritatec.common.view.ConfirmCallback2 {

    final SettingActivity activity;

    SettingConfirmCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.logout();
    }

    @Override
    public void onCancel() {
    }
}
