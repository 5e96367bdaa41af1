/*
 * Static startup helpers. init runs once per process: it stores the context, copies the bundled
 * database if absent and creates the cache directories. It then initializes the Baidu map SDK,
 * location, the background service, AppSession, JPush, and the support and plugin layers, in that
 * order. Other helpers highlight text in a fixed colour, open the dialer, read display metrics and
 * restore the saved user into AppSession. highlight reads appContext, so it needs init to have
 * run.
 */
package com.pritatec.frame.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;

import com.baidu.mapapi.SDKInitializer;
import com.pritatec.R;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.config.CachePaths;
import com.pritatec.frame.plugin.PluginInitializer;
import com.pritatec.frame.service.PritatecService;
import com.pritatec.frame.service.UserSessionSaver;
import com.pritatec.frame.support.SupportInitializer;
import com.pritatec.user.dao.UserDao;
import com.pritatec.user.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 数据初始化工具类
 * 
 */
public class AppInitializer {

	/**
	 * Set before the steps run, so if one throws, later calls skip init rather than retry it.
	 */
	public static boolean initialized = false;

	private static Context appContext;

	/**
	 * 内容高亮
	 * @param str
	 * @param start
	 * @param end
	 * @return
	 */
	private static SpannableString highlight(String str, int start, int end) {
		// The range is clamped to the string: for "abc" with start -1 and end 10, the span covers
		// 0 to 3.
		if (start < 0)
			start = 0;
		if (end > str.length())
			end = str.length();

		SpannableString msp = new SpannableString(str);
		msp.setSpan(new ForegroundColorSpan(appContext.getResources().getColor(
				R.color.ics_blue_dark)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}

	/**
	 * 关键词高亮
	 * @param str
	 * @param key
	 * @return
	 */
	public static SpannableString highlightKey(String str, String key) {
		if (!str.contains(key))
			throw new RuntimeException("not found key!");

		// Only the first occurrence is coloured: in "ab cd ab" with key "ab", the span is 0 to 2.
		int start = str.indexOf(key);
		int end = start + key.length();

		return highlight(str, start, end);
	}

	/**
	 * 创建数据目录
	 */
	public static void createDataDirs() {
		// mkdirs also creates missing parents; its result is not checked.
		if (!new File(CachePaths.rootDir).exists()) {
			new File(CachePaths.rootDir).mkdirs();
		}
		if (!new File(CachePaths.imageDir).exists()) {
			new File(CachePaths.imageDir).mkdirs();
		}
		if (!new File(CachePaths.audioDir).exists()) {
			new File(CachePaths.audioDir).mkdirs();
		}
		if (!new File(CachePaths.cacheDir).exists()) {
			new File(CachePaths.cacheDir).mkdirs();
		}
		if (!new File(CachePaths.downloadDir).exists()) {
			new File(CachePaths.downloadDir).mkdirs();
		}
	}

	public static void sleepMillis(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static void init(Context c) {
		if (!initialized) {
			appContext = c;
			initialized = true;
			
			initDatabase(c);
			createDataDirs();
			SDKInitializer.initialize(c);      //初始化百度地图sdk
			LocationHelper.init(c);			   //初始化定位功能
			c.startService(new Intent(c, PritatecService.class)); //后台定时上传位置
			AppSession.init(c);
			cn.jpush.android.api.JPushInterface.init(c);
			SupportInitializer.init(c);
			PluginInitializer.init(c);
			
			LogUtil.log("数据初始化完成");
		}
	}


	public static void dialPhone(Context context,String phoneNumber) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// ACTION_VIEW on a tel: URI opens the dialer with the number filled in, rather than
		// placing the call.
		Uri uri = Uri.parse("tel:" + phoneNumber);
		intent.setData(uri);
		context.startActivity(intent);
	}

	public static DisplayMetrics getDisplayMetrics(Context ctx) {
		Resources res = null;
		// A null context falls back to system resources, which report the device's metrics without
		// the app's configuration.
		if (ctx == null) {
			res = Resources.getSystem();
		} else {
			res = ctx.getResources();
		}
		return res.getDisplayMetrics();
	}
	
    /** 
     * 检测是否存在数据库，不存在创建数据库文件 
     *  
     * @param c
     *            Context 
     */  
	public static void initDatabase(Context c){
		File dbFile = c.getDatabasePath("pritatec_db");	
		// The bundled copy is used only when no database file exists, so an existing database and
		// its data survive later starts.
		if (!dbFile.exists()){
		    dbFile.getParentFile().mkdirs();   
		  
		    copyDatabase(c); 
		} 
	}
	
    /** 
     * 把数据库文件复制到data/data/packagename/databases/目录下
     *  
     * @param c
     *            Context 
     */  
	public static void copyDatabase(Context c) {
		File dbFile = c.getDatabasePath("pritatec_db");
		// When called directly on an existing file, it replaces that file, so any data written
		// since is lost.
		if (dbFile.exists()) {
			dbFile.delete();
			dbFile.getParentFile().mkdirs();
		}
		
		InputStream in = null;
		FileOutputStream os = null;
		
		try {
			in = c.getResources().openRawResource(R.raw.pritatec_db);
			
			os = new FileOutputStream(dbFile);
			
			byte[] buffer = new byte[4096];
			int len;

			// Only len bytes are written per pass, since the last read usually fills only part of
			// the buffer.
			while ((len = in.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			
			os.flush();
		} catch (Exception e) {
			// A failed copy leaves no partial file, so the next start copies again; this start
			// fails here rather than run without the database.
			dbFile.delete();
			throw new RuntimeException(e);
		} finally {			
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				} 
			}
			
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 恢复用户session
	 */
	public static void restoreUserSession(Context context){
		
		int userId = PrefUtil.getInt(context,"user_id", -1);
		String accessToken = PrefUtil.getString(context,"access_token", "");
		
		// A user id of -1 (the default when none is saved) or 0 skips restoring.
		if (userId > 0) {
			// 从数据库加载用户个人信息
			AppSession.currentUser = new UserDao().findByUserId(userId);

			// 从数据库加载session
			UserInfo saved = new UserDao().findByUserId(userId);
			// The id and token reach the session only when the user row exists. The token comes
			// from preferences, not the database.
			if (saved != null){
				AppSession.currentUser = saved;
				AppSession.userId = saved.getUserId();
				AppSession.accessToken = accessToken;

				new UserSessionSaver(context).save(null, "" + saved.getUserId());
			} 
		} 
		
		// 如果是登录用户
		if (AppSession.isLoggedIn()){ 		
			// new Handler() binds to the calling thread's Looper, so this method must run on a
			// thread that has one.
			new CallRecordRequest(context, new Handler()).send();				
		}			
	} 
}
