/*
 * Route record used both as the ORMLite table TruckerRouteInfo and as the element type that
 * RouteResponseParser builds from server JSON. Every persisted column is a public field with a
 * matching getter and setter, so callers reach the data either way. id is the primary key and is
 * set only through setId or direct field access, never by the full constructor.
 */
package com.pritatec.route.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TruckerRouteInfo")
public class TruckerRouteInfo implements Serializable {


	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key taken from the data rather than generated by the database; DeleteConfirmListener
	 * sends no request when it is null.
	 */
	@DatabaseField(id = true)
	public Integer id;
	/**
	 * Boxed wrapper types let any column hold null, as a freshly built or partly parsed record
	 * may.
	 */
	@DatabaseField
	public Integer userId;
	/**
	 * Each place code pairs with the place name after it; the names are what both route lists
	 * display.
	 */
	@DatabaseField
	public Integer cargoSrcCode;
	@DatabaseField
	public String cargoSrcPlace;
	@DatabaseField
	public Integer cargoDstCode;
	@DatabaseField
	public String cargoDstPlace;
	@DatabaseField
	public String cargoCategory;
	@DatabaseField
	public Integer cargoTruckTypeCode;
	@DatabaseField
	public String cargoTruckType;
	@DatabaseField
	public String cargoTruckLength;
	@DatabaseField
	public String cargoAmount;
	@DatabaseField
	public Short userStatus;
	@DatabaseField
	public Integer recommendCount;
	/**
	 * Times are kept as strings exactly as received; nothing here parses or checks their format.
	 */
	@DatabaseField
	public String updateTime;
	@DatabaseField
	public String lastRecommendTime;

	/**
	 * UI-only selection state; without a DatabaseField annotation ORMLite neither stores nor
	 * reloads it, so it is false on each loaded record.
	 */
	private boolean selected;
	/**
	 * No-argument constructor, which ORMLite needs to create instances when reading rows.
	 */
	public TruckerRouteInfo() {}

	/**
	 * Builds a route from every column value except id, which stays null until setId is called.
	 */
	public TruckerRouteInfo(Integer userId, Integer cargoSrcCode,
							String cargoSrcPlace, Integer cargoDstCode,
							String cargoDstPlace, String cargoCategory,
							Integer cargoTruckTypeCode, String cargoTruckType,
							String cargoTruckLength, String cargoAmount,
							Short userStatus, Integer recommendCount,
							String updateTime, String lastRecommendTime) {

		this.userId = userId;
		this.cargoSrcCode = cargoSrcCode;
		this.cargoSrcPlace = cargoSrcPlace;
		this.cargoDstCode = cargoDstCode;
		this.cargoDstPlace = cargoDstPlace;
		this.cargoCategory = cargoCategory;
		this.cargoTruckTypeCode = cargoTruckTypeCode;
		this.cargoTruckType = cargoTruckType;
		this.cargoTruckLength = cargoTruckLength;
		this.cargoAmount = cargoAmount;
		this.userStatus = userStatus;
		this.recommendCount = recommendCount;
		this.updateTime = updateTime;
		this.lastRecommendTime = lastRecommendTime;
	}

	public String getCargoAmount() {
		return cargoAmount;
	}

	public String getCargoCategory() {
		return cargoCategory;
	}

	public Integer getCargoDstCode() {
		return cargoDstCode;
	}

	public String getCargoDstPlace() {
		return cargoDstPlace;
	}

	public Integer getCargoSrcCode() {
		return cargoSrcCode;
	}

	public String getCargoSrcPlace() {
		return cargoSrcPlace;
	}

	public String getCargoTruckLength() {
		return cargoTruckLength;
	}

	public String getCargoTruckType() {
		return cargoTruckType;
	}

	public Integer getCargoTruckTypeCode() {
		return cargoTruckTypeCode;
	}

	public Integer getId() {
		return id;
	}

	public String getLastRecommendTime() {
		return lastRecommendTime;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public Integer getUserId() {
		return userId;
	}

	public Short getUserStatus() {
		return userStatus;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setCargoAmount(String cargoAmount) {
		this.cargoAmount = cargoAmount;
	}

	public void setCargoCategory(String cargoCategory) {
		this.cargoCategory = cargoCategory;
	}

	public void setCargoDstCode(Integer cargoDstCode) {
		this.cargoDstCode = cargoDstCode;
	}

	public void setCargoDstPlace(String cargoDstPlace) {
		this.cargoDstPlace = cargoDstPlace;
	}

	public void setCargoSrcCode(Integer cargoSrcCode) {
		this.cargoSrcCode = cargoSrcCode;
	}

	public void setCargoSrcPlace(String cargoSrcPlace) {
		this.cargoSrcPlace = cargoSrcPlace;
	}

	public void setCargoTruckLength(String cargoTruckLength) {
		this.cargoTruckLength = cargoTruckLength;
	}

	public void setCargoTruckType(String cargoTruckType) {
		this.cargoTruckType = cargoTruckType;
	}

	public void setCargoTruckTypeCode(Integer cargoTruckTypeCode) {
		this.cargoTruckTypeCode = cargoTruckTypeCode;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLastRecommendTime(String lastRecommendTime) {
		this.lastRecommendTime = lastRecommendTime;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserStatus(Short userStatus) {
		this.userStatus = userStatus;
	}
}
