/* Stand-in for the image loader's scale type: maps to Universal Image Loader's ImageScaleType of the same name. */
package com.c.a.b.a;

public enum e {
	EXACTLY_STRETCHED
}
