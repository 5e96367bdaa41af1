package com.pritatec.cargo.screening;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.pritatec.R;
import com.pritatec.common.dao.ScreeningItemLoader;
import com.pritatec.common.model.CodeNameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers the grid of items loaded for the keyword. Selection is reported through
 * ScreeningCallback.
 */
@SuppressLint("InflateParams")
public class ScreeningPopupWindow extends PopupWindow {

	public GridView gridView;
	ScreeningAdapter adapter;
	List<CodeNameItem> items = new ArrayList<CodeNameItem>();
	ScreeningCallback callback;
	Context context;
	private String keyword;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public ScreeningPopupWindow(Context context, String keyword,
			ScreeningCallback callback) {
		super(context);
		// 上下文
		this.context = context;
		// keyword must be set before initView(), which passes it to the item loader.
		this.keyword = keyword;
		this.callback = callback;
		// 初始化
		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_screeing_popup_window, null);
		// A click on the content's own background closes the popup.
		view.setOnClickListener(new DismissClickListener(this));
		gridView = (GridView)view.findViewById(R.id.carinfo_gridview_k);
		items.addAll(new ScreeningItemLoader().loadItems(this.keyword));
		adapter = new ScreeningAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ItemClickListener(this));
		this.setContentView(view);
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// PopupWindow only reacts to outside touches when a background is set. An empty
		// BitmapDrawable meets that without drawing anything.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
	}

	/**
	 * onShow fires before the popup appears. callback must not be null.
	 */
	public void show(View view) {
		callback.onShow();
		this.showAsDropDown(view);
	}

	/**
	 * Every close, including outside touch and back, goes through here, so onDismiss is reported
	 * first.
	 */
	@Override
	public void dismiss() {
		callback.onDismiss();
		super.dismiss();
	}

}
