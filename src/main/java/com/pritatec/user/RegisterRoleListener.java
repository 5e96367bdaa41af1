package com.pritatec.user;

import android.widget.RadioGroup;

import com.pritatec.R;

/**
 * 选择角色监听器
 */
class RegisterRoleListener implements RadioGroup.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterRoleListener( RegisterActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int selectId) {
        // rb_car stores "0" and rb_cargo stores "1", both as strings; any other id keeps the
        // previous userType.
        switch (selectId) {
            case R.id.rb_car:
            	activity.userType = "0";
                break;
            case R.id.rb_cargo:
            	activity.userType = "1";
                break;
            default:
                break;
        }

    }
}
