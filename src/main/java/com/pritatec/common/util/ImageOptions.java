/*
 * Sets up the global Universal Image Loader with its default configuration and builds one set of
 * display options. The rest of the app reads those options through either static field, and init
 * must run before either is used.
 */
package com.pritatec.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Starts the image loader and holds the display options of the truck pictures.
 */
public class ImageOptions {

	/**
	 * Null until init runs.
	 */
	public static DisplayImageOptions displayOptions;
	/** The same options as displayOptions. */
	public static DisplayImageOptions DISPLAY_OPTIONS;

	public static void init(Context context) {
		// The loader's singleton must be initialised once before any display call.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		// Not cached by address: every camera photo is shown from the same file.
		displayOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();
		// Both fields point to the same object.
		DISPLAY_OPTIONS = displayOptions;
	}
}
