/*
 * Runs ServiceTimerTask in the background: once at creation, then every 30 minutes. onDestroy
 * cancels the timer and then asks the system to start the service again. startLocating swaps in a
 * fresh LocationHelper listener, stopping any earlier helper first.
 */
package com.pritatec.frame.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.pritatec.common.util.LocationHelper;
import com.pritatec.frame.util.LogUtil;

import java.util.Timer;

public class PritatecService extends Service{

	static final String TAG = PritatecService.class.getSimpleName();
	Handler handler = new ServiceHandler(this);
	private LocationHelper locationHelper;
	boolean running = true;
	Context context;
	private Timer timer;
	double lastLatitude;
	double lastLongitude;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 开启监听器
	 * 
	 */
	final void startLocating() {
		// Stopping first means a repeated call stops the earlier helper before a new listener is
		// set and start is called again.
		if (locationHelper != null) {
			locationHelper.stop();
			locationHelper = null;
		}

		locationHelper = LocationHelper.getInstance();
		locationHelper.setListener(new ServiceLocationListener(this));
		locationHelper.start();
	}
 
	@Override
	public void onCreate() {
		LogUtil.info("TAG","onCreate");
		startTimer();
		super.onCreate();
	}
 
	@Override
	public void onDestroy() {
		LogUtil.info("TAG","onDestroy");
		// The timer is cancelled before the restart request, since the new instance's onCreate
		// builds its own timer.
		timer.cancel();
		Intent intent = new Intent(this,PritatecService.class);
		startService(intent);
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		context = this;
		LogUtil.info("TAG","onStartCommand");
		return super.onStartCommand(intent, 1, startId);
	}

	/**
	 * 开启后台上传计时器
	 * 
	 */
	private void startTimer() {
		context = this;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		// A delay of 0 runs the first task immediately; 1800000 ms is 30 × 60 × 1000.
		timer.schedule(new ServiceTimerTask(this), 0, 1800000);// 30分钟执行1次
	}
}
