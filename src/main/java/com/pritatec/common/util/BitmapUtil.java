/*
 * Encodes a Bitmap as PNG bytes and returns them as Base64 text, or "" for a null bitmap.
 */
package com.pritatec.common.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	/**
	 * 图片转Base64编码
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToBase64(Bitmap bitmap){
		
		if(bitmap == null)
			return ""; 
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		// PNG is lossless, so the quality value 90 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);  

		byte[] bitmapBytes = baos.toByteArray();  
		// Base64.DEFAULT inserts line breaks into long output, so callers that need one line must
		// strip them.
		return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
		
	}
	
}
