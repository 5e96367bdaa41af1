/*
 * Reads and writes locally stored UserInfo rows through an ORMLite Dao obtained from DaoFactory
 * when the object is created. Lookup and phone update filter on the userId column, while saving
 * inserts or replaces by id. SQL errors are logged or printed and never reach callers.
 */
package com.pritatec.user.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.pritatec.frame.db.DaoFactory;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.user.model.UserInfo;

import java.sql.SQLException;
import java.util.List;

public class UserDao {

	private Dao<UserInfo, Integer> dao = DaoFactory.getDao(UserInfo.class);
	
	/**
	 * 根据userId查询本地用户信息
	 * @param userId
	 * @return 查询到的用户，未找到或出错时返回null
	 */
	public UserInfo findByUserId(int userId) {
		UserInfo user = null;
		try {
			QueryBuilder<UserInfo, Integer> q = dao.queryBuilder();
			Where<UserInfo, Integer> where = q.where();
			where.eq("userId", userId);
			List<UserInfo> users = q.query();
			// Only the first matching row is returned; any further rows with the same userId are
			// ignored.
			if (users.size()>0) {
				user = users.get(0);
			}
		} catch (SQLException e) {
			LogUtil.log("根据userId查询用户时发生异常 ： "+e);
		}
		return user;
	}
	
	/**
	 * 修改用户手机号码
	 * @param userId
	 * @param userPhone
	 */
	public void updateUserPhone(int userId , String userPhone){
		try{
			UpdateBuilder<UserInfo, Integer> update = dao.updateBuilder();
			Where<UserInfo, Integer> where = update.where();
			where.eq("userId", userId);
			// Changes only the userPhone column, on rows whose userId matches; with no match
			// nothing is updated.
			update.updateColumnValue("userPhone", userPhone);
			update.update();
		}catch(SQLException e){
			// The failure is only printed, so the caller cannot tell whether the phone was
			// changed.
			e.printStackTrace();
		}
	}
	/**
	 * 更新或者创建用户数据
	 * @param userInfo
	 */
	public void saveUser(UserInfo userInfo) {
		try {
			// userId is the id column: the row of this user is created or replaced.
			dao.createOrUpdate(userInfo);
			
		} catch (SQLException e) {
			// A save failure is only logged, and the caller is not told.
			LogUtil.log("创建数据类型时异常"+e);
		}
	}
}
