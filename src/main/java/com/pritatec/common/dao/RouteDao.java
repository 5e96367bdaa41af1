/*
 * Reads and replaces one user's often-run routes in the ORMLite TruckerRouteInfo table: saveRoutes
 * deletes that user's rows and then writes the given list, and getRoutes reads them back by
 * userId. Only SQLException is caught, and it is logged.
 */
package com.pritatec.common.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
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
			// Matches the "userId" column exactly; no order is set.
			return dao.queryForEq("userId", userId);
		} catch (SQLException e) {
			LogUtil.log("查询常跑路线时发生异常 ： " + e);
		}
		return null;
	}

	/**
	 * 保存用户的常跑路线: the given routes replace the ones stored for that user.
	 */
	public void saveRoutes(int userId, List<TruckerRouteInfo> routes) {
		try {
			// Deleting first removes stored routes missing from the new list; an empty list leaves
			// the user with none.
			DeleteBuilder<TruckerRouteInfo, Integer> deleteBuilder = dao.deleteBuilder();
			deleteBuilder.where().eq("userId", userId);
			deleteBuilder.delete();
			for (TruckerRouteInfo route : routes) {
				// An exception ends the loop; the delete and the routes written before it stay.
				dao.createOrUpdate(route);
			}
		} catch (SQLException e) {
			LogUtil.log("保存常跑路线时发生异常 ： " + e);
		}
	}
}
