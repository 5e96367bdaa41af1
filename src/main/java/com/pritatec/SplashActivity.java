/*
 * Shows a full-screen splash image, records the screen size in AppConfig, then after three seconds
 * hands control to SplashNavigator, which opens the guide or the main screen. Before scheduling,
 * it marks the guide as due whenever the installed version code is higher than the one stored in
 * preferences. A relaunch that only brings an existing task to the front finishes at once and
 * schedules nothing.
 */
package com.pritatec;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.frame.util.AppVersion;

@SuppressLint("HandlerLeak")
public class SplashActivity extends BaseActivity{
     
	
    private ImageView splashView;

    @SuppressLint("InlinedApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	
 		// requestWindowFeature must run before setContentView below.
 		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Intent intent = getIntent();
        // Relaunched while the task is already running: close the splash right away
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            splashView = (ImageView)findViewById(R.id.iv_splash);
            
            DisplayMetrics dm = new DisplayMetrics();   
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            AppConfig.SCREEN_WIDTH = dm.widthPixels;
            AppConfig.SCREEN_HEIGHT = dm.heightPixels;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) splashView.getLayoutParams();
            // Margins scale with the screen, e.g. 1920 px high and 1080 px wide give a 576 px top
            // margin and 216 px side margins.
            params.topMargin = (int)(AppConfig.SCREEN_HEIGHT * 0.3);
            params.leftMargin = (int)(AppConfig.SCREEN_WIDTH * 0.2);
            params.rightMargin = (int)(AppConfig.SCREEN_WIDTH * 0.2);
            splashView.setLayoutParams(params);
            startDelayedNavigation();
        }
    }
    
    public void startDelayedNavigation() {
    	// A missing stored version reads as 0, so any positive version code marks the guide as
    	// due.
    	int lastVersionCode = PrefUtil.getInt(context, "version_code", 0);
    	int currentVersionCode = AppVersion.getVersionCode(context);
		if (currentVersionCode > lastVersionCode) {
			PrefUtil.putBoolean(context, "is_first", true);
		}
        // The delay is 3000 ms; the Runnable keeps a reference to this activity until it runs.
        new Handler().postDelayed(new SplashNavigator(this), 3000);
    }

    @Override
    protected void onDestroy() {
        releaseImage(splashView);
        super.onDestroy();
    }
}
