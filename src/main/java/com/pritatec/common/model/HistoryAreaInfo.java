/*
 * Stores one recently used area in the HistoryAreaInfo table, keyed by its code rather than by a
 * generated id, together with a time string. Because code is the primary key, two rows with the
 * same code cannot exist: ORMLite's create fails on a repeat, while createOrUpdate replaces the
 * existing row. The selected flag is not stored.
 */
package com.pritatec.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "HistoryAreaInfo")
public class HistoryAreaInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String name;		//区域名称
	/**
	 * Must be set before saving, since it alone identifies the row.
	 */
	@DatabaseField(id = true)
	private String code;
	@DatabaseField
	private String parentCode;
	@DatabaseField
	private String areaCode;
	@DatabaseField
	private int sort;
	/**
	 * Stored as text, so any ordering by this column follows string comparison.
	 */
	@DatabaseField
	private String time;
	private boolean selected;
	
	public HistoryAreaInfo() {
	}
	/**
	 * Leaves parentCode, areaCode and time null until their setters are called.
	 */
	public HistoryAreaInfo(String name, String code) {
		this.name = name;
		this.code = code;
	}
	public HistoryAreaInfo(String name, String code,String parentCode,String areaCode) {
		this.name = name;
		this.code = code;
		this.parentCode = parentCode;
		this.areaCode = areaCode;
	}
	
	public String getAreaCode() {
		return areaCode;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getParentCode() {
		return parentCode;
	}

	public int getSort() {
		return sort;
	}

	public String getTime() {
		return time;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
