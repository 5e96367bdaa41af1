/*
 * Reads the area tree from the local AreaInfo table: children of a code sorted by "sort", single
 * areas by code, and lists that put the parent first as an "all of it" choice. getAreaByCode never
 * returns null, so the parent-first lists always have an entry to add. Every query failure is
 * logged and gives an empty result.
 */
package com.pritatec.common.dao;

import com.j256.ormlite.dao.Dao;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.frame.db.DaoFactory;
import com.pritatec.frame.util.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The areas of the table AreaInfo. Provinces have the parent code "00"; the codes "null" and "00"
 * stand for the whole country, the root row.
 */
public class AreaRepository {

	private Dao<AreaInfo, Integer> dao = DaoFactory.getDao(AreaInfo.class);

	/**
	 * An unknown code or a query failure gives an empty list.
	 */
	public List<AreaInfo> getChildren(String parentCode) {
		try {
			// Ascending "sort", so the order is the table's own and not by name.
			return dao.queryBuilder().orderBy("sort", true).where().eq("parentCode", parentCode).query();
		} catch (SQLException e) {
			LogUtil.log("查询下级地区时发生异常 ： " + e);
			return new ArrayList<AreaInfo>();
		}
	}

	/**
	 * The children with the parent itself first, standing for "all of it"; none for an area
	 * without children.
	 */
	public List<AreaInfo> getChildrenWithAll(String parentCode) {
		// Copied so that inserting the parent leaves the list the query returned untouched.
		List<AreaInfo> areas = new ArrayList<AreaInfo>(getChildren(parentCode));
		if (areas.size() > 0) {
			// A leaf area stays empty; for "00", the root row, looked up as "null", comes before
			// the provinces.
			areas.add(0, getAreaByCode(parentCode));
		}
		return areas;
	}

	public List<AreaInfo> getChildAreas(String parentCode) {
		return getChildren(parentCode);
	}

	/**
	 * The children with the parent itself first, for choosing all of it (ChoiceAreaActivity); that
	 * entry carries its own code as its parent code.
	 */
	public List<AreaInfo> queryChildren(String parentCode) {
		// Unlike getChildrenWithAll, the parent entry is added even when there are no children, so
		// a leaf gives a one-item list.
		AreaInfo parent = getAreaByCode(parentCode);
		List<AreaInfo> areas = new ArrayList<AreaInfo>();
		// An unknown code yields an entry built from an empty AreaInfo.
		areas.add(new AreaInfo(parent.getName(), parent.getCode(), parent.getCode(), parent.getAreaCode()));
		areas.addAll(getChildren(parentCode));
		return areas;
	}

	public List<AreaInfo> getChildAreasWithAll(String parentCode) {
		return getChildrenWithAll(parentCode);
	}

	public List<AreaInfo> getAllAreas() {
		try {
			// No order is set.
			return dao.queryForAll();
		} catch (SQLException e) {
			LogUtil.log("查询所有地区时发生异常 ： " + e);
			return new ArrayList<AreaInfo>();
		}
	}

	/**
	 * The area of the code; an unknown code gives an empty area, never null.
	 */
	public AreaInfo getAreaByCode(String code) {
		// The root row is stored under the code "null", so getAreaByCode("00") looks up "null".
		if ("00".equals(code)) {
			code = "null";
		}
		try {
			AreaInfo area = dao.queryBuilder().where().eq("code", code).queryForFirst();
			if (area != null) {
				return area;
			}
		} catch (SQLException e) {
			LogUtil.log("查询地区时发生异常 ： " + e);
		}
		// Reached for an unknown code and after a failure alike, so callers cannot tell the two
		// apart.
		return new AreaInfo();
	}

	/**
	 * Same as getAreaByCode, as is findByCode.
	 */
	public AreaInfo getArea(String code) {
		return getAreaByCode(code);
	}

	public AreaInfo findByCode(String code) {
		return getAreaByCode(code);
	}
}
