/*
 * Runs once per process start: hands the application context to four initializers in a fixed
 * order, then switches LogUtil debugging off.
 */
package com.pritatec.base;

import android.app.Application;

import com.pritatec.common.util.ConfigInitializer;
import com.pritatec.common.util.ImageOptions;
import com.pritatec.common.util.SingletonInitializer;
import com.pritatec.frame.util.AppInitializer;
import com.pritatec.frame.util.LogUtil;

public class BaseApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(getApplicationContext());
        ImageOptions.init(getApplicationContext());
        ConfigInitializer.init(getApplicationContext());
        SingletonInitializer.getInstance().init(getApplicationContext());
        // Set after the initializers, so any logging they do still sees the previous value.
        LogUtil.debug=false;

    }

}
