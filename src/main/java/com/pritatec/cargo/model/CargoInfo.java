/*
 * Describes one cargo listing as both an ORMLite table row and a Serializable value object. Fields
 * marked @DatabaseField map to columns of the CargoInfo table; favorited and cargoLevel carry no
 * annotation, so they live only on the object and are lost when a row is stored and read back.
 * CargoDao filters rows by localUserId and by numeric ranges over cargoSrcCode and cargoDstCode,
 * sorts by cargoInsertTime and updates localType, while CargoJsonParser builds instances from
 * server JSON. Accessors are plain get/set pairs; id and localType also accept primitive int
 * overloads.
 */
package com.pritatec.cargo.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "CargoInfo")
public class CargoInfo implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable across compatible class changes; a field
	 * added later deserializes to its default value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Local primary key generated by the database; it is null on a new CargoInfo until ORMLite
	 * create fills it in, and it is unrelated to cargoId.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * Identifier distinct from the local id; markUnread matches on it together with localUserId,
	 * and no unique constraint is declared, so several local rows may share one value.
	 */
	@DatabaseField
	private Integer cargoId;

	/**
	 * Stored as text, like the price, truck length and time fields, so any database ordering on
	 * these columns compares strings, not numbers or dates.
	 */
	@DatabaseField
	private String cargoAmount;

	@DatabaseField
	private String cargoCategory;

	@DatabaseField
	private String cargoCompanyName;

	@DatabaseField
	private String cargoCompanyPhone1;

	@DatabaseField
	private String cargoCompanyPhone2;

	@DatabaseField
	private String cargoCompanyPhone3;

	@DatabaseField
	private String cargoCompanyPhone4;

	@DatabaseField
	private String cargoContactPerson;

	@DatabaseField
	private String cargoDescription;

	/**
	 * Numeric place code that searchCargos matches by range: a destination search for 330100 keeps
	 * codes from 330100 up to but not including 330200.
	 */
	@DatabaseField
	private Integer cargoDstCode;

	@DatabaseField
	private String cargoDstPlace;

	@DatabaseField
	private String cargoDstPlaceDetail;

	@DatabaseField
	private String cargoExpiryTime;

	/**
	 * Sort key of searchCargos, descending; as a String it compares character by character, so
	 * times order correctly only if they share one fixed-width format.
	 */
	@DatabaseField
	private String cargoInsertTime;

	@DatabaseField
	private String cargoRemarks;

	@DatabaseField
	private String cargoResendTime;

	@DatabaseField
	private Integer cargoSource;

	/**
	 * Matched the same way as cargoDstCode; when the search passes 0 for this side and a nonzero
	 * code for the other, any value from 0 up to Integer.MAX_VALUE exclusive passes.
	 */
	@DatabaseField
	private Integer cargoSrcCode;

	@DatabaseField
	private String cargoSrcPlace;

	@DatabaseField
	private String cargoSrcPlaceDetail;

	@DatabaseField
	private Integer cargoStatus;

	@DatabaseField
	private String cargoTruckLength;

	@DatabaseField
	private Integer cargoTruckNum;

	@DatabaseField
	private String cargoTruckType;

	@DatabaseField
	private Integer cargoTruckTypeCode;

	@DatabaseField
	private String cargoUnitName;

	@DatabaseField
	private String cargoUnitPrice;

	@DatabaseField
	private Integer grabNum;

	/**
	 * Not a database column: it exists only on the object, so it is false on every row read from
	 * the table, though it does travel with Java serialization.
	 */
	private boolean favorited;

	@DatabaseField
	private String lastRecommendTime;

	/**
	 * markUnread sets this column to 1 on the rows it matches.
	 */
	@DatabaseField
	private Integer localType;

	/**
	 * Like favorited, not persisted; getCargoLevel returns 0 unless it was set on this object.
	 */
	private int cargoLevel;
	/**
	 * Owner of the local row. Searches and markUnread match it against AppSession.userId.
	 */
	@DatabaseField
	private Integer localUserId;

	@DatabaseField
	private Integer recommendCount;

	@DatabaseField
	private Integer recommendLoop;

	/**
	 * A separate column from localUserId; the filters in CargoDao use localUserId, not this one.
	 */
	@DatabaseField
	private Integer userId;

	public String getCargoAmount() {
		return cargoAmount;
	}

	public String getCargoCategory() {
		return cargoCategory;
	}

	public String getCargoCompanyName() {
		return cargoCompanyName;
	}

	public String getCargoCompanyPhone1() {
		return cargoCompanyPhone1;
	}

	public String getCargoCompanyPhone2() {
		return cargoCompanyPhone2;
	}

	public String getCargoCompanyPhone3() {
		return cargoCompanyPhone3;
	}

	public String getCargoCompanyPhone4() {
		return cargoCompanyPhone4;
	}

	public String getCargoContactPerson() {
		return cargoContactPerson;
	}

	public String getCargoDescription() {
		return cargoDescription;
	}

	public Integer getCargoDstCode() {
		return cargoDstCode;
	}

	public String getCargoDstPlace() {
		return cargoDstPlace;
	}

	public String getCargoDstPlaceDetail() {
		return cargoDstPlaceDetail;
	}

	public String getCargoExpiryTime() {
		return cargoExpiryTime;
	}

	public Integer getCargoId() {
		return cargoId;
	}

	public String getCargoInsertTime() {
		return cargoInsertTime;
	}

	public int getCargoLevel() {
		return cargoLevel;
	}

	public String getCargoRemarks() {
		return cargoRemarks;
	}

	public String getCargoResendTime() {
		return cargoResendTime;
	}

	public Integer getCargoSource() {
		return cargoSource;
	}

	public Integer getCargoSrcCode() {
		return cargoSrcCode;
	}

	public String getCargoSrcPlace() {
		return cargoSrcPlace;
	}

	public String getCargoSrcPlaceDetail() {
		return cargoSrcPlaceDetail;
	}

	public Integer getCargoStatus() {
		return cargoStatus;
	}

	public String getCargoTruckLength() {
		return cargoTruckLength;
	}

	public Integer getCargoTruckNum() {
		return cargoTruckNum;
	}

	public String getCargoTruckType() {
		return cargoTruckType;
	}

	public Integer getCargoTruckTypeCode() {
		return cargoTruckTypeCode;
	}

	public String getCargoUnitName() {
		return cargoUnitName;
	}

	public String getCargoUnitPrice() {
		return cargoUnitPrice;
	}

	public Integer getGrabNum() {
		return grabNum;
	}

	public Integer getId() {
		return id;
	}

	public String getLastRecommendTime() {
		return lastRecommendTime;
	}

	public Integer getLocalType() {
		return localType;
	}

	public Integer getLocalUserId() {
		return localUserId;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public Integer getRecommendLoop() {
		return recommendLoop;
	}

	public Integer getUserId() {
		return userId;
	}

	public boolean isFavorited() {
		return favorited;
	}

	public void setCargoAmount(String cargoAmount) {
		this.cargoAmount = cargoAmount;
	}

	public void setCargoCategory(String cargoCategory) {
		this.cargoCategory = cargoCategory;
	}

	public void setCargoCompanyName(String cargoCompanyName) {
		this.cargoCompanyName = cargoCompanyName;
	}

	public void setCargoCompanyPhone1(String cargoCompanyPhone1) {
		this.cargoCompanyPhone1 = cargoCompanyPhone1;
	}

	public void setCargoCompanyPhone2(String cargoCompanyPhone2) {
		this.cargoCompanyPhone2 = cargoCompanyPhone2;
	}

	public void setCargoCompanyPhone3(String cargoCompanyPhone3) {
		this.cargoCompanyPhone3 = cargoCompanyPhone3;
	}

	public void setCargoCompanyPhone4(String cargoCompanyPhone4) {
		this.cargoCompanyPhone4 = cargoCompanyPhone4;
	}

	public void setCargoContactPerson(String cargoContactPerson) {
		this.cargoContactPerson = cargoContactPerson;
	}

	public void setCargoDescription(String cargoDescription) {
		this.cargoDescription = cargoDescription;
	}

	public void setCargoDstCode(Integer cargoDstCode) {
		this.cargoDstCode = cargoDstCode;
	}

	public void setCargoDstPlace(String cargoDstPlace) {
		this.cargoDstPlace = cargoDstPlace;
	}

	public void setCargoDstPlaceDetail(String cargoDstPlaceDetail) {
		this.cargoDstPlaceDetail = cargoDstPlaceDetail;
	}

	public void setCargoExpiryTime(String cargoExpiryTime) {
		this.cargoExpiryTime = cargoExpiryTime;
	}

	public void setCargoId(Integer cargoId) {
		this.cargoId = cargoId;
	}

	public void setCargoInsertTime(String cargoInsertTime) {
		this.cargoInsertTime = cargoInsertTime;
	}

	public void setCargoLevel(int cargoLevel) {
		this.cargoLevel = cargoLevel;
	}

	public void setCargoRemarks(String cargoRemarks) {
		this.cargoRemarks = cargoRemarks;
	}

	public void setCargoResendTime(String cargoResendTime) {
		this.cargoResendTime = cargoResendTime;
	}

	public void setCargoSource(Integer cargoSource) {
		this.cargoSource = cargoSource;
	}

	public void setCargoSrcCode(Integer cargoSrcCode) {
		this.cargoSrcCode = cargoSrcCode;
	}

	public void setCargoSrcPlace(String cargoSrcPlace) {
		this.cargoSrcPlace = cargoSrcPlace;
	}

	public void setCargoSrcPlaceDetail(String cargoSrcPlaceDetail) {
		this.cargoSrcPlaceDetail = cargoSrcPlaceDetail;
	}

	public void setCargoStatus(Integer cargoStatus) {
		this.cargoStatus = cargoStatus;
	}

	public void setCargoTruckLength(String cargoTruckLength) {
		this.cargoTruckLength = cargoTruckLength;
	}

	public void setCargoTruckNum(Integer cargoTruckNum) {
		this.cargoTruckNum = cargoTruckNum;
	}

	public void setCargoTruckType(String cargoTruckType) {
		this.cargoTruckType = cargoTruckType;
	}

	public void setCargoTruckTypeCode(Integer cargoTruckTypeCode) {
		this.cargoTruckTypeCode = cargoTruckTypeCode;
	}

	public void setCargoUnitName(String cargoUnitName) {
		this.cargoUnitName = cargoUnitName;
	}

	public void setCargoUnitPrice(String cargoUnitPrice) {
		this.cargoUnitPrice = cargoUnitPrice;
	}

	public void setFavorited(boolean favorited) {
		this.favorited = favorited;
	}

	public void setGrabNum(Integer grabNum) {
		this.grabNum = grabNum;
	}

	/**
	 * A primitive argument binds to this overload and is boxed; a null argument can only bind to
	 * the Integer version below.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLastRecommendTime(String lastRecommendTime) {
		this.lastRecommendTime = lastRecommendTime;
	}

	/**
	 * Overload for primitive values, boxed into the Integer column; a call such as setLocalType(1)
	 * resolves here.
	 */
	public void setLocalType(int localType) {
		this.localType = localType;
	}

	public void setLocalType(Integer localType) {
		this.localType = localType;
	}

	public void setLocalUserId(Integer localUserId) {
		this.localUserId = localUserId;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public void setRecommendLoop(Integer recommendLoop) {
		this.recommendLoop = recommendLoop;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
