package com.pritatec.common.dao;

import com.j256.ormlite.dao.Dao;
import com.pritatec.frame.db.DaoFactory;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.route.model.TruckerRouteInfo;

import java.sql.SQLException;
import java.util.List;

/**
 * Local ORMLite access to the often-run routes kept in the TruckerRouteInfo table. A failed query
 * is only logged.
 */
public class RouteDao {

	private Dao<TruckerRouteInfo, Integer> dao = DaoFactory.getDao(TruckerRouteInfo.class);

	/**
	 * 查询用户的常跑路线
	 * @param userId
	 * @return the routes whose userId is the given one; null when the query fails
	 */
	public List<TruckerRouteInfo> getRoutes(int userId) {
		try {
			return dao.queryForEq("userId", userId);
		} catch (SQLException e) {
			LogUtil.log("查询常跑路线时发生异常 ： " + e);
		}
		return null;
	}
}
