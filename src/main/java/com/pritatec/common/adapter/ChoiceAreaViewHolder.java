/*
 * Caches the two child views of an area-choice row, so recycled rows skip the lookups.
 */
package com.pritatec.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChoiceAreaViewHolder
{
	TextView valueView;
	ImageView arrowView;
}
