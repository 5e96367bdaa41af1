/*
 * Holds one picker choice: code and name have no setters and stay as constructed, and selected is
 * the only field that changes, false until setSelected.
 */
package com.pritatec.common.model;

/**
 * One choice of a picker or screening list: the code sent to the server and the name shown. The
 * code "null" stands for "不限" (no filter).
 */
public class CodeNameItem {

	private String code;
	private String name;
	/**
	 * False for every new item, so ScreeningItemLoader's lists start with nothing chosen.
	 */
	private boolean selected;

	public CodeNameItem(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
