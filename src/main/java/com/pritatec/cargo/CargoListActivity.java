/*
 * Screen that only hides the action bar's home icon and inflates the cargo list layout; it holds
 * no logic of its own.
 */
package com.pritatec.cargo;

import android.os.Bundle;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;

/**
 * 货盘列表
 */
public class CargoListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setDisplayShowHomeEnabled(false);
        setContentView(R.layout.activity_cargo_list_1);
    }
}
