/*
 * Pages through a fixed list of ImageViews in a ViewPager. It adds a position's view when the
 * pager asks for it and removes the view when the pager releases it. The ImageView itself serves
 * as each page's key object, which is why isViewFromObject compares by identity.
 */
package com.pritatec.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 图片分页adapter
 */
public class ImagePagerAdapter extends PagerAdapter {

	private ArrayList<ImageView> images;

	public ImagePagerAdapter(ArrayList<ImageView> images) {

		this.images = images;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(images.get(position));
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return images != null ? images.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(images.get(position), 0);
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
