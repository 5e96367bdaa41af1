/*
 * Shows one picture in a zoomable view, fetched from the address in the launching Intent's "url"
 * extra; the download and decode both run inside onCreate.
 */
package com.pritatec.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.ZoomImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 图片预览类
 * 
 */
public class PreviewActivity extends BaseActivity {

	private ZoomImageView imageView;
	private ImageLoader imageLoader;
	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.activity_preview_image);
			url = getIntent().getStringExtra("url");
			
			imageLoader = ImageLoader.getInstance();
			imageView = (ZoomImageView) findViewById(R.id.iv_image);
	          // A null or malformed url throws here and lands in the catch below, which shows the
	          // same message as a failed decode.
	          InputStream in = new URL(url).openStream();
	          Bitmap bm = BitmapFactory.decodeStream(in);  
	          in.close();
	          // decodeStream yields null when the bytes are not a decodable image.
	          if(bm == null)
	      		ToastUtil.showLong(context, "该图片不存在或网络连接异常，请检查后重试");
	          else
	        	  imageView.setImage(bm);  
		}
		catch(Exception e)
		{
			e.printStackTrace();
			ToastUtil.showLong(context, "该图片不存在或网络连接异常，请检查后重试");
		}
	}

}
