/* Stand-in for the image loader's options builder: hands on to Universal Image Loader's DisplayImageOptions.Builder. */
package com.c.a.b;

import android.graphics.Bitmap;

import com.c.a.b.a.e;
import com.c.a.b.c.b_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** Image for an empty URI. */
	public f_2 b(int resId) { builder.showImageForEmptyUri(resId); return this; }
	/** Image when loading fails. */
	public f_2 c(int resId) { builder.showImageOnFail(resId); return this; }
	/** Cache in memory. */
	public f_2 a(boolean cache) { builder.cacheInMemory(cache); return this; }
	/** Cache on disk. */
	public f_2 b(boolean cache) { builder.cacheOnDisk(cache); return this; }
	/** Follow the EXIF orientation. */
	public f_2 d(boolean exif) { builder.considerExifParams(exif); return this; }
	public f_2 a(e scaleType) { builder.imageScaleType(ImageScaleType.valueOf(scaleType.name())); return this; }
	public f_2 a(Bitmap.Config config) { builder.bitmapConfig(config); return this; }
	public f_2 a(b_2 displayer) { builder.displayer(displayer); return this; }
	public d_2 a() { return new d_2(builder.build()); }
}
