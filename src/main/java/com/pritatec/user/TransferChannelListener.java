/*
 * Maps the checked transfer-method radio button to activity.transferWay: the balance button gives
 * 1 and the Alipay button gives 2.
 */
package com.pritatec.user;

import android.widget.RadioGroup;

import com.pritatec.R;

/**
 * 选择转账方式监听器
 */
class TransferChannelListener implements RadioGroup.OnCheckedChangeListener {
    
	final TransferAccountActivity activity;

    TransferChannelListener( TransferAccountActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int selectId) {
    	
        // Any other checked id leaves the previous transferWay unchanged.
        switch (selectId) {
        	case R.id.rbtn_balance:
        		activity.transferWay = 1;
        		break;
            case R.id.rbtn_alipay:
            	activity.transferWay = 2;
                break;
        }
    }
}
