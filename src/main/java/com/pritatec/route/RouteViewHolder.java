/*
 * Caches the three child views of a route row so RouteSettingAdapter need not look them up again.
 */
package com.pritatec.route;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 路线列表视图
 */
class RouteViewHolder {
	final RouteSettingAdapter adapter;
	RouteViewHolder(RouteSettingAdapter adapter){

		this.adapter = adapter;
	}
	TextView srcView;
	TextView dstView;
	ImageView deleteView;
}
