/*
 * Copies the url's stream to the download folder in 4 KB blocks, installs through the service when
 * asked, and always stops it for this startId.
 */
package com.pritatec.frame.service;

import com.pritatec.frame.config.CachePaths;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.frame.util.RegexUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * One download of UpgradeService: the url's file under its own name in the download folder; a
 * failure is only logged.
 */
class UpgradeDownloadThread extends Thread {

	final UpgradeService service;
	private final String url;
	private final boolean install;
	private final int startId;

	UpgradeDownloadThread(UpgradeService service, String url, boolean install, int startId) {
		this.service = service;
		this.url = url;
		this.install = install;
		this.startId = startId;
	}

	@Override
	public void run() {
		try {
			File dir = new File(CachePaths.downloadDir);
			dir.mkdirs();
			// Named by RegexUtils.getFileName(url), so the same url lands on the same file and
			// FileOutputStream overwrites any earlier copy.
			File file = new File(dir, RegexUtils.getFileName(url));
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			LogUtil.log("下载完成 : " + file);
			if (install) {
				service.install(file);
			}
		} catch (Exception e) {
			LogUtil.log("下载失败 : " + e);
		}
		// Outside the try, so it runs after success or failure; stopSelf(startId) stops the
		// service only when this is the most recent start.
		service.stopSelf(startId);
	}
}
