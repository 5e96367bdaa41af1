/*
 * Keeps the areas the user picked before in the local ORMLite table of HistoryAreaInfo, read
 * newest first. Saving an area already there overwrites its row. Database failures are logged, and
 * reads then give an empty list.
 */
package com.pritatec.common.dao;

import com.j256.ormlite.dao.Dao;
import com.pritatec.common.model.HistoryAreaInfo;
import com.pritatec.frame.db.DaoFactory;
import com.pritatec.frame.util.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The areas picked before, one row per area code, newest first.
 */
public class AreaHistoryStore {

	private Dao<HistoryAreaInfo, String> dao = DaoFactory.getDao(HistoryAreaInfo.class);

	public List<HistoryAreaInfo> getAll() {
		try {
			// Sorted by the "time" column, descending.
			return dao.queryBuilder().orderBy("time", false).query();
		} catch (SQLException e) {
			LogUtil.log("查询历史地区时发生异常 ： " + e);
			return new ArrayList<HistoryAreaInfo>();
		}
	}

	/**
	 * Same as getAll.
	 */
	public List<HistoryAreaInfo> getHistory() {
		return getAll();
	}

	public void save(HistoryAreaInfo history) {
		try {
			dao.createOrUpdate(history);
		} catch (SQLException e) {
			LogUtil.log("保存历史地区时发生异常 ： " + e);
		}
	}
}
