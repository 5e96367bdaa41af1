/*
 * List adapter that draws the activity's routes list, one row per route with source and
 * destination text and a delete icon. Every call reads the activity's list directly, so the count
 * and rows follow whatever that list holds when the view is refreshed. Rows are recycled through a
 * RouteViewHolder stored as the view tag.
 */
package com.pritatec.route;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.route.model.TruckerRouteInfo;

/**
 * 路线列表适配器
 */
class RouteSettingAdapter extends BaseAdapter {
	@Override
	public int getCount() {
		return activity.routes.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	final RouteSettingActivity activity;


	public RouteSettingAdapter(RouteSettingActivity activity){

		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity.context);
		TruckerRouteInfo route = activity.routes.get(position);

		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_route_setting, parent,false);
		}
		// A recycled view already carries its holder in the tag, so the lookups are skipped; a
		// fresh view gets one built below.
		RouteViewHolder holder = (RouteViewHolder) convertView.getTag();
		if(holder==null){
			holder = new RouteViewHolder(this);
			holder.srcView = (TextView) convertView.findViewById(R.id.tv_set_route_src);
			holder.dstView = (TextView) convertView.findViewById(R.id.tv_set_route_dest);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_set_delete);
			convertView.setTag(holder);
		}

		try{
			holder.srcView.setText(route.getCargoSrcPlace());
			holder.dstView.setText(route.getCargoDstPlace());

			// A new listener is set on every bind so a recycled row deletes the route now shown in
			// it, not the one it showed before.
			holder.deleteView.setOnClickListener(new DeleteClickListener(this,position, route));

		}catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
