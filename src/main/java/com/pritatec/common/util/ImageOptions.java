package com.pritatec.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;

/**
 * Starts the image loader and holds the display options of the truck pictures.
 */
public class ImageOptions {

	public static d_2 displayOptions;
	/** The same options as displayOptions. */
	public static d_2 DISPLAY_OPTIONS;

	public static void init(Context context) {
		g_2.init(context);
		// Not cached by address: every camera photo is shown from the same file.
		displayOptions = new f_2().a(Bitmap.Config.RGB_565).a();
		DISPLAY_OPTIONS = displayOptions;
	}
}
