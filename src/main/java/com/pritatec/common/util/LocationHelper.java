/*
 * Keeps one process-wide Baidu LocationClient, configured for high-accuracy fixes with address
 * details every minute. LocationReceiver gets each fix, keeps the latest valid one in the static
 * lastLocation, and sometimes uploads it; LocationHandler handles the upload's reply. init must
 * run before getInstance returns anything but null, and the static fields are shared with
 * LocationReceiver.
 */
package com.pritatec.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.pritatec.frame.util.RegexUtils;

public class LocationHelper
{
	/**
	 * Epoch milliseconds of the last upload started by LocationReceiver. It is 0 until the first
	 * upload, so the first qualifying fix uploads at once.
	 */
	static long lastLocateTime = 0;
	private static LocationHelper instance = null;
	/**
	 * The Context passed to init; LocationReceiver also uses it for preferences and requests.
	 */
	static Context appContext;
	/**
	 * The latest fix that passed isValidLocation in a non-remote process. Only LocationReceiver
	 * writes it, and it is null until then.
	 */
	static BDLocation lastLocation = null;
	private LocationClient locationClient;

	private LocationClientOption clientOption;

	Handler handler;

	private BDLocationListener locationListener;

	/**
	 * Registers LocationReceiver before starting the client, so fixes are delivered from the first
	 * one and positioning begins as soon as init runs.
	 */
	private LocationHelper(Context context)
	{
		clientOption = new LocationClientOption();
		handler = new LocationHandler(this);
		locationListener = new LocationReceiver(this);
		appContext = context;

		locationClient = new LocationClient(appContext);
		locationClient.registerLocationListener(locationListener);

		clientOption.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式

		clientOption.setCoorType("");

		clientOption.setScanSpan(60 * 1000);// 设置发起定位请求的间隔时间为1分钟(60 * 1000)

		clientOption.setIsNeedAddress(true);// 返回的定位结果包含地址信息

		clientOption.setOpenGps(true);// 当然需要定位,GPS必须开启了

		clientOption.setLocationNotify(true);// 开启位置通知

		clientOption.setIsNeedLocationDescribe(true);// 需要位置描述

		clientOption.SetIgnoreCacheException(false);// 不忽略缓存异常

		clientOption.setEnableSimulateGps(false);

		locationClient.setLocOption(clientOption);
		locationClient.start();
	}

	/**
	 * Joins province, city, district, street and street number in that order, skipping blank parts
	 * and adding no separators. For example, province "A", city "B", a blank district, street "C"
	 * and number "7" give "ABC7".
	 */
	public static String formatAddress(BDLocation location)
	{
		String address = "";
		if (!RegexUtils.isBlank(location.getProvince()))
			address += location.getProvince();
		if (!RegexUtils.isBlank(location.getCity()))
			address += location.getCity();
		if (!RegexUtils.isBlank(location.getDistrict()))
			address += location.getDistrict();
		if (!RegexUtils.isBlank(location.getStreet()))
			address += location.getStreet();
		if (!RegexUtils.isBlank(location.getStreetNumber()))
			address += location.getStreetNumber();
		return address;
	}

	/**
	 * Returns null until init has been called.
	 */
	public static LocationHelper getInstance()
	{
		synchronized (LocationHelper.class)
		{
			return instance;
		}
	}

	/**
	 * Only the first call creates the helper; later calls, even with another Context, are ignored.
	 */
	public static void init(Context context)
	{
		if (instance == null)
			instance = new LocationHelper(context);
	}

	/**
	 * A fix counts only if both its address string and its province are non-blank; coordinates
	 * alone are not enough.
	 */
	public static boolean isValidLocation(BDLocation location)
	{
		if (RegexUtils.isBlank(location.getAddrStr()))
			return false;
		if (RegexUtils.isBlank(location.getProvince()))
			return false;
		return true;
	}

	/**
	 * Finds this process's name by matching its pid in the running-process list, and returns "" if
	 * no entry matches.
	 */
	private String getCurrentProcessName(Context context)
	{
		int pid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager
				.getRunningAppProcesses())
		{
			if (process.pid == pid)
			{
				processName = process.processName;
				return processName;
			}
		}
		return processName;
	}

	/**
	 * True when the process name contains "remote" in any letter case; LocationReceiver ignores
	 * fixes in such a process.
	 */
	final boolean isRemoteProcess()
	{
		return getCurrentProcessName(appContext).toLowerCase().contains(
				"remote");
	}

	public void addListener(BDLocationListener newListener)
	{
		locationClient.registerLocationListener(newListener);
	}

	public void ensureStarted()
	{
		if (!locationClient.isStarted())
		{
			locationClient.start();
		}
	}

	public void removeListener(BDLocationListener newListener)
	{
		locationClient.unRegisterLocationListener(newListener);
	}

	public BDLocation getLastLocation()
	{
		return lastLocation;
	}

	/**
	 * Starts the client if needed, then returns the SDK's request result code unchanged.
	 */
	public int requestLocation()
	{
		if (!locationClient.isStarted())
			locationClient.start();
		return locationClient.requestLocation();
	}

	public void stop()
	{
		if (locationClient != null) locationClient.stop();
	}

	/**
	 * addCallback, registerListener and setListener all register through addListener;
	 * removeCallback and unregisterListener go through removeListener.
	 */
	public void addCallback(BDLocationListener l)
	{
		addListener(l);
	}

	public void registerListener(BDLocationListener l)
	{
		addListener(l);
	}

	public void setListener(BDLocationListener l)
	{
		addListener(l);
	}

	public void removeCallback(BDLocationListener l)
	{
		removeListener(l);
	}

	public void unregisterListener(BDLocationListener l)
	{
		removeListener(l);
	}

	/**
	 * start, getLocation and isValid forward to ensureStarted, getLastLocation and
	 * isValidLocation.
	 */
	public void start()
	{
		ensureStarted();
	}

	public BDLocation getLocation()
	{
		return getLastLocation();
	}

	public static boolean isValid(BDLocation location)
	{
		return isValidLocation(location);
	}

	/** extract, toInfo and getGps give the fix itself. */
	public static BDLocation extract(BDLocation location)
	{
		return location;
	}

	public static BDLocation toInfo(BDLocation location)
	{
		return location;
	}

	public static BDLocation getGps(BDLocation location)
	{
		return location;
	}
}
