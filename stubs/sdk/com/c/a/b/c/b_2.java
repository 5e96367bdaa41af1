/* Stand-in for the image loader's rounded displayer: Universal Image Loader's RoundedBitmapDisplayer. */
package com.c.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class b_2 extends RoundedBitmapDisplayer {
	/** Corner radius in pixels. */
	public b_2(int radius) {
		super(radius);
	}
}
