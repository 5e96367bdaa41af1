/*
 * onStartCommand starts one UpgradeDownloadThread per start and returns at once; that thread later
 * calls install and stopSelf. Binding is refused: onBind returns null.
 */
package com.pritatec.frame.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.pritatec.common.util.ToastUtil;

import java.io.File;

/**
 * Downloads the file of extra "url" into the download folder (CachePaths.downloadDir) on its own
 * thread. With extra "flag" true the file is the app's new package, and the installer opens on it
 * once it is down; with false it is only kept. Each download stops the service when it ends.
 */
public class UpgradeService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		boolean install = intent.getBooleanExtra("flag", false);
		if (install) {
			ToastUtil.show(this, "正在下载新版本,完成后将提示安装");
		}
		new UpgradeDownloadThread(this, intent.getStringExtra("url"), install, startId).start();
		// Not sticky: if the process is killed mid-download, the system does not restart the
		// service to try again.
		return START_NOT_STICKY;
	}

	/**
	 * 安装下载好的新版本
	 */
	final void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// Needed because the installer is started from a service, which has no activity task of
		// its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
