/*
 * Builds one ImageView per URL, starts an asynchronous load into each with Universal Image Loader,
 * and pages through them in a ViewPager that serves as the whole content view.
 */
package com.pritatec.photoview;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.ImagePagerAdapter;
import com.pritatec.common.util.ImageOptions;

import java.util.ArrayList;

/**
 * 图片浏览: pages through the images of extra image_urls, starting at image_index.
 */
public class ImagePagerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Precondition: the extra is present, because the loop below iterates the list directly.
		ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
		ArrayList<ImageView> images = new ArrayList<ImageView>();
		for (String url : urls) {
			ImageView image = new ImageView(this);
			// displayImage returns at once and fills the view when the image arrives, so every
			// image starts loading here.
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, image, ImageOptions.displayOptions);
			images.add(image);
		}
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new ImagePagerAdapter(images));
		setContentView(pager);
		// Set after the adapter so the index refers to existing pages; it defaults to the first
		// image when image_index is absent.
		pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
	}
}
