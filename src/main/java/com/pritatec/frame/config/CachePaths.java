/*
 * Paths only, as plain strings: no folder is created here, so users such as the downloader run
 * mkdirs first.
 */
package com.pritatec.frame.config;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the app's data on external storage; filled at class load, before any init.
 */
public class CachePaths {

	/**
	 * Fields initialise top to bottom, so each path sees those above already set; reassigning
	 * rootDir later changes none of them.
	 */
	public static String rootDir = Environment.getExternalStorageDirectory() + File.separator + "pritatec";
	public static String imageDir = rootDir + File.separator + "image";
	public static String audioDir = rootDir + File.separator + "audio";
	public static String cacheDir = rootDir + File.separator + "cache";
	public static String downloadDir = rootDir + File.separator + "download";
	public static String tempDir = rootDir + File.separator + "temp";
	/** Where the camera writes the picture it takes. */
	public static String imagePath = imageDir + File.separator + "camera.jpg";
}
