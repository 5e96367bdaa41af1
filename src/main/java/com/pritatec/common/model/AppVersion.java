/*
 * Carries one app release record: version id, name, update time, notes, download link, a
 * force-update flag and the device platform it targets. Every field is read and written only
 * through its own getter and setter, with no checks, so null strings and any int value pass
 * through unchanged.
 */
package com.pritatec.common.model;

import java.io.Serializable;

public class AppVersion implements Serializable {
	/**
	 * Keeping this number fixed lets serialized copies still load after fields are added.
	 */
	private static final long serialVersionUID = 1L;
	private int id; //ID，
	private String appVersionId;  //手机平台软件版本
	private String appName;       // 应用名称
	private String updateTime;    //更新时间
	private String description;  //更新说明
	private String appDownloadUrl;    //新版下载地址
	private int isForceUpdate; //0可选升级,1强制更新
	private String mobileDeviceVersionId; //指定手机平台版本
	private String updateShowUrl;
	
	public String getAppDownloadUrl() {
		return appDownloadUrl;
	}
	public String getAppName() {
		return appName;
	}
	public String getAppVersionId() {
		return appVersionId;
	}
	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
	/**
	 * Returns the raw int; nothing here checks that it is 0 or 1, so callers must handle any other
	 * value themselves.
	 */
	public int getIsForceUpdate() {
		return isForceUpdate;
	}
	public String getMobileDeviceVersionId() {
		return mobileDeviceVersionId;
	}
	public String getUpdateShowUrl() {
		return updateShowUrl;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setAppDownloadUrl(String appDownloadUrl) {
		this.appDownloadUrl = appDownloadUrl;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setAppVersionId(String appVersionId) {
		this.appVersionId = appVersionId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsForceUpdate(int isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}
	public void setMobileDeviceVersionId(String mobileDeviceVersionId) {
		this.mobileDeviceVersionId = mobileDeviceVersionId;
	}
	public void setUpdateShowUrl(String updateShowUrl) {
		this.updateShowUrl = updateShowUrl;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
