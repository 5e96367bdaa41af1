/*
 * Holds one area row that ORMLite maps to the AreaInfo table, linked to its parent area through
 * parentCode. Only the annotated fields are stored; the two spelling fields and the selected flag
 * live in memory only, so they come back at their defaults when a row is read.
 */
package com.pritatec.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "AreaInfo")
public class AreaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * String constants equal to the names of the two public spelling fields below.
	 */
	public static final String SPELL_FULL = "fullSpell";
	public static final String SPELL_SHORT = "shortSpell";
	/**
	 * The database assigns this key on insert, and ORMLite writes it back into the field.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String name;		//区域名称
	/**
	 * The table declares an empty-string default for this column.
	 */
	@DatabaseField(defaultValue = "")
	private String code;
	@DatabaseField
	private String parentCode;
	@DatabaseField
	private String areaCode;
	@DatabaseField
	private int sort;
	public String fullSpell;
	public String shortSpell;
	/**
	 * Not annotated, so the selection state is never saved and is false on every loaded row.
	 */
	private boolean selected;
	
	public AreaInfo() {
	}
	/**
	 * Leaves parentCode and areaCode null and sort at 0.
	 */
	public AreaInfo(String name, String code) {
		this.name = name;
		this.code = code;
	}
	public AreaInfo(String name, String code,String parentCode,String areaCode) {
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

	public int getId() {
		return id;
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

	public boolean isSelected() {
		return selected;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(int id) {
		this.id = id;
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
	
}
