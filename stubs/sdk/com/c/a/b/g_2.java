/* Stand-in for the image loader: hands on to Universal Image Loader 1.9.5's ImageLoader. */
package com.c.a.b;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
	private static final g_2 instance = new g_2();

	public static g_2 a() {
		return instance;
	}

	/** Sets Universal Image Loader up with its defaults; call once before loading. */
	public static void init(Context context) {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}

	/** Loads a "file://" or http URI into the view. */
	public void a(String uri, ImageView view) {
		ImageLoader.getInstance().displayImage(uri, view);
	}

	public void a(String uri, ImageView view, d_2 options) {
		ImageLoader.getInstance().displayImage(uri, view, options.options);
	}
}
