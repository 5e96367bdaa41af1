/*
 * Replaces the parent's height limit with the largest size a MeasureSpec can hold, so the list
 * measures every row.
 */
package com.pritatec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView: it measures at the full height of all its rows, so it
 * never scrolls by itself.
 */
public class ListViewForScrollView extends ListView {

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 fits the 30 size bits of a MeasureSpec; AT_MOST lets the height be
		// whatever the rows need.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
