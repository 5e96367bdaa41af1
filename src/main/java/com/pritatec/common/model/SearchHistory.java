/*
 * Stores one search in the search_history table with its key, its time and a city or district.
 * city and district start as empty strings, but the four-argument constructor overwrites them with
 * whatever is passed, including null.
 */
package com.pritatec.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 搜索历史
 *
 */
@DatabaseTable(tableName = "search_history")
public class SearchHistory implements Serializable {
	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String key;
	@DatabaseField
	public Date date;//搜索时间
	
	@DatabaseField
	public String city = "";//车辆搜索
	
	@DatabaseField
	public String district = "";//货源搜索
	
	/**
	 * ORMLite needs this no-argument constructor to build objects when it loads rows.
	 */
	public SearchHistory(){
	}
	
	public SearchHistory(String key,Date date,String city,String district){
		this.key = key;
		this.date = date;
		this.city = city;
		this.district = district;
	}
	
}
