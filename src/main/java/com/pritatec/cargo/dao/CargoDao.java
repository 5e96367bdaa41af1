/*
 * Reads and writes locally stored CargoInfo rows through one ORMLite Dao fetched from DaoFactory
 * in the constructor. searchCargos and markUnread restrict rows to AppSession.userId through the
 * localUserId column, while deleteAll clears the table for every user. Each data method catches
 * SQLException and only prints or logs it, so a failed search returns an empty list and a failed
 * write simply returns.
 */
package com.pritatec.cargo.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.db.DaoFactory;
import com.pritatec.frame.util.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CargoDao {

	private Dao<CargoInfo, Integer> dao = null;

	public CargoDao() {
		dao = DaoFactory.getDao(CargoInfo.class);
	}

	/**
	 * 根据源代码和目标代码来限制查询，如果 srcCodeFrom 和 dstCodeFrom 都等于 0 时，不限制始发地和目的地
	 */

	public List<CargoInfo> searchCargos(int srcCodeFrom, int dstCodeFrom,
			int offset, int limit) {
		// The to-values start as copies of the from-values and are widened below; the all-places
		// branch never reads them.
		int srcCodeTo = srcCodeFrom;
		int dstCodeTo = dstCodeFrom;
		List<CargoInfo> queryList = new ArrayList<CargoInfo>();
		if (srcCodeFrom == 0 && dstCodeFrom == 0) {// 始发地目的地都为空时查询所有！
			try {
				Where<CargoInfo, Integer> where;
				QueryBuilder<CargoInfo, Integer> queryBuilder = dao
						.queryBuilder();
				where = queryBuilder.where();
				where.eq("localUserId", AppSession.userId);
				// offset skips rows after sorting and limit caps the page, so offset 20 with limit
				// 10 returns the 21st to 30th rows.
				queryBuilder.limit(Long.valueOf(limit)).offset(Long.valueOf(offset));
				// false means descending; cargoInsertTime is a text column, so this is string
				// order of the stored times.
				queryBuilder.orderBy("cargoInsertTime", false);
				LogUtil.debug("tester", queryBuilder.prepareStatementString());
				List<CargoInfo> cargos = queryBuilder.query();
				queryList.addAll(cargos);
			} catch (SQLException e) {
				// The list stays empty because addAll never ran, so the caller cannot tell a
				// failure from no matches.
				e.printStackTrace();
			}
		} else {
			// Widens the exact code into a half-open range [from, to) by the level of its last
			// zero digits. For example, 330000 gives 330000 to 340000, 330100 gives 330100 to
			// 330200, and 330106 gives 330106 to 330107. A code of 0 leaves that end open.
			if (srcCodeFrom == 0) {// 不限
				srcCodeTo = Integer.MAX_VALUE;
			} else if (srcCodeFrom % 10000 == 0) {// 省
				srcCodeTo += 10000;
			} else if (srcCodeFrom % 100 == 0) {// 市
				srcCodeTo += 100;
			} else {// 区
				srcCodeTo += 1;
			}
			if (dstCodeFrom == 0) {// 不限
				dstCodeTo = Integer.MAX_VALUE;
			} else if (dstCodeFrom % 10000 == 0) {// 省
				dstCodeTo += 10000;
			} else if (dstCodeFrom % 100 == 0) {// 市
				dstCodeTo += 100;
			} else {// 区
				dstCodeTo += 1;
			}
			try {
				Where<CargoInfo, Integer> where;
				// where.and(5) joins the last five clauses, so adding or removing a condition also
				// means changing that count.
				QueryBuilder<CargoInfo, Integer> queryBuilder = dao
						.queryBuilder();
				where = queryBuilder.where();
				where.ge("cargoDstCode", dstCodeFrom);
				where.lt("cargoDstCode", dstCodeTo);
				where.ge("cargoSrcCode", srcCodeFrom);
				where.lt("cargoSrcCode", srcCodeTo);
				where.eq("localUserId", AppSession.userId);
				where.and(5);
				queryBuilder.limit(Long.valueOf(limit)).offset(Long.valueOf(offset));
				queryBuilder.orderBy("cargoInsertTime", false);
				LogUtil.debug("tester", queryBuilder.prepareStatementString());
				List<CargoInfo> cargos = queryBuilder.query();
				queryList.addAll(cargos);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return queryList;
	}

	public void insert(CargoInfo cargo) {
		try {
			// create inserts the row and writes the database-generated id back into cargo.
			dao.create(cargo);
		} catch (SQLException e) {
			LogUtil.error("创建数据类型时异常" + e);
		}
	}

	/**
	 * 标示为未读货源
	 */

	public void markUnread(CargoInfo cargoInfo) {
		try {
			// Matches every row of the current user with this cargoId, which may be several, since
			// cargoId is not declared unique.
			UpdateBuilder<CargoInfo, Integer> updateBuilder = dao.updateBuilder();
			updateBuilder
					.where()
					.eq("localUserId", AppSession.userId)
					.and()
					.eq("cargoId", cargoInfo.getCargoId());
			updateBuilder.updateColumnValue("localType", 1);
			updateBuilder.update();
		} catch (SQLException e) {
			LogUtil.error("更新货源未读时发生异常 ： " + e);
		}
	}

	public void deleteAll() {
		// Built without a where clause, so delete removes all CargoInfo rows, including those of
		// other localUserId values.
		DeleteBuilder<CargoInfo, Integer> deleteBuilder = dao.deleteBuilder();
		try {
			deleteBuilder.delete();
		} catch (SQLException e) {
			LogUtil.error("查询所有货源时发生异常 ： " + e);
		}
	}

}
