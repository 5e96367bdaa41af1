/* Stand-in for the Baidu location SDK's options: only the scan span, GPS and address switches change what LocationClient does. */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode { Hight_Accuracy }

	int scanSpan;
	boolean needAddress, openGps;

	public void setLocationMode(LocationMode mode) {}
	/**
	 * Ignored: fixes keep the device's coordinates, whereas Baidu's SDK converts them to this
	 * type.
	 */
	public void setCoorType(String type) {}
	/** Milliseconds between fixes. */
	public void setScanSpan(int millis) { scanSpan = millis; }
	public void setIsNeedAddress(boolean need) { needAddress = need; }
	public void setOpenGps(boolean open) { openGps = open; }
	public void setLocationNotify(boolean notify) {}
	public void setIsNeedLocationDescribe(boolean need) {}
	public void SetIgnoreCacheException(boolean ignore) {}
	public void setEnableSimulateGps(boolean enable) {}
}
