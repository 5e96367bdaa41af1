/*
 * Full-screen walkthrough paging through four guide images, with a row of indicator dots and a
 * start button that is visible only on the last page. onCreate removes the title bar and sets
 * fullscreen before setContentView, reads the "flag" extra, builds the views and attaches the
 * pager, then posts GuidePageLoader to the handler. Swipes (onPageSelected) and dot taps (onClick)
 * both go through updateIndicator, which keeps currentPage and the single disabled dot in step.
 * onDestroy releases the image of every page in guidePages.
 */
package com.pritatec;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * 引导频道，现包含4个页面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager viewPager;
	ImagePagerAdapter guidePagerAdapter;
	ArrayList<ImageView> guidePages;
	private ImageView[] indicatorDots;
	private Button startButton;
	private int currentPage;
	/**
	 * Taken from the "flag" Intent extra; false when it is absent.
	 */
	boolean restartFlag = false;

	int[] guideImages = { R.drawable.bg_guide_1, R.drawable.bg_guide_2,
			R.drawable.bg_guide_3, R.drawable.bg_guide_4 };

	private Handler handler = new GuideHandler(this);

	private void initViews() {
		guidePages = new ArrayList<ImageView>();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		guidePagerAdapter = new ImagePagerAdapter(guidePages);
		startButton = (Button) findViewById(R.id.btn_start);
		startButton.setOnClickListener(new GuideClickListener(this));
	}

	private void setupPager() {
		viewPager.setAdapter(guidePagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// Posting with zero delay runs the loader on a later pass of the message loop, after
		// onCreate has returned.
		handler.postDelayed(new GuidePageLoader(this), 0L);
	}

	private void goToPage(int page) {
		if (page >= 0 && page < guideImages.length) {
			viewPager.setCurrentItem(page);
		}
	}

	private void updateIndicator(int index) {
		// Ignores out-of-range and unchanged pages; moving from page 1 to page 3 disables dot 3,
		// re-enables dot 1 and shows the start button, because 3 == length - 1.
		if (index >= 0 && index <= guideImages.length - 1 && currentPage != index) {
			indicatorDots[index].setEnabled(false);
			indicatorDots[currentPage].setEnabled(true);
			currentPage = index;
			// 只有最后一页的开始按钮可见
			if (index == guideImages.length - 1) {
				startButton.setVisibility(View.VISIBLE);
			} else {
				startButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 初始化引导页底部的指示圆点
	 */
	final void initIndicators() {
		// The dots are the first guideImages.length children of ll_bottom, so the layout must hold
		// at least that many ImageViews.
		LinearLayout indicatorDotLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		indicatorDots = new ImageView[guideImages.length];
		for (int i = 0; i < guideImages.length; i++) {
			indicatorDots[i] = (ImageView) indicatorDotLayout.getChildAt(i);
			indicatorDots[i].setEnabled(true);
			indicatorDots[i].setOnClickListener(this);
			// The index stored in the tag is what onClick reads back to choose the page.
			indicatorDots[i].setTag(i);
		}
		currentPage = 0;
		// A disabled dot marks the current page, so only dot 0 starts disabled.
		indicatorDots[currentPage].setEnabled(false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
	}

	@Override
	public void onClick(View v) {
		// The tag cast assumes the view is one of the indicator dots, the only views given this
		// listener.
		int position = (Integer)v.getTag();
		goToPage(position);
		updateIndicator(position);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, and here they come before
		// super.onCreate as well.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		restartFlag = getIntent().getBooleanExtra("flag", false);
		initViews();
		setupPager();
	}

	@Override
	protected void onDestroy() {
		// Frees each ImageView currently held in guidePages before the activity goes away.
		for (ImageView imageView : guidePages) {
			releaseImage(imageView);
		}
		super.onDestroy();
	}
}
