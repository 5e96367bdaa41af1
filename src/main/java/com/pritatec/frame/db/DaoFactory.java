/*
 * A single lazily built OrmLiteSqliteOpenHelper at version 1 backs every DAO, and both methods
 * lock on the class. init must run first, since the helper uses the stored context, and the empty
 * onUpgrade migrates nothing.
 */
package com.pritatec.frame.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite over the app's database pritatec_db (copied from res/raw at first start). A table is
 * created the first time its DAO is asked for, if the database does not hold it yet.
 */
public class DaoFactory {

	private static Context context;
	private static OrmLiteSqliteOpenHelper helper;

	/**
	 * Gives the database the application's context; a new context opens its own database.
	 */
	public static synchronized void init(Context c) {
		context = c.getApplicationContext();
		// Clearing the helper makes the next getDao build a new one on this context; the old one
		// is not closed here.
		helper = null;
	}

	public static synchronized <T, ID> Dao<T, ID> getDao(Class<T> clazz) {
		if (helper == null) {
			helper = new OrmLiteSqliteOpenHelper(context, "pritatec_db", null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db, ConnectionSource source) {
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int oldVersion, int newVersion) {
				}
			};
		}
		try {
			ConnectionSource source = helper.getConnectionSource();
			TableUtils.createTableIfNotExists(source, clazz);
			return DaoManager.createDao(source, clazz);
		} catch (SQLException e) {
			// SQLException is wrapped unchecked, so callers need no try block but must catch
			// RuntimeException to survive a database failure.
			throw new RuntimeException(e);
		}
	}
}
