package com.pritatec.common.model;

import java.io.Serializable;

public class Attachment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String filename;
	private String type;   //从上至下，依次是 IDCARD_FRONTAGE 身份证正面
							// IDCARD_REVERSE 身份证反面  TRAVEL_LICENSE 行驶证  DRIVER_LICENSE 驾驶证
							// CAR_LICENSE 甲类车证  PROFILE_PHOTO 头像  VEHICLE_LICENSE_PHOTO 车照
	private String fileBase64Body;
	
	public String getFileBase64Body() {
		return fileBase64Body;
	}
	
	public String getFilename() {
		return filename;
	}
	
	public String getType() {
		return type;
	}
	
	public void setFileBase64Body(String fileBase64Body) {
		this.fileBase64Body = fileBase64Body;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public void setType(String type) {
		this.type = type;
	}
}
