/*
 * Read-only list adapter that shows each route's source and destination place in a two-text row.
 * It is backed by a caller-supplied list held in a public field. Rows are recycled with a
 * RouteInfoViewHolder kept in the view tag.
 */
package com.pritatec.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.route.model.TruckerRouteInfo;

import java.util.List;

public class RouteInfoAdapter extends BaseAdapter {

	public List<TruckerRouteInfo> routes;
	private Context context;
	public RouteInfoAdapter(List<TruckerRouteInfo> routes,Context context){
		this.routes = routes;
		this.context = context;
	}
	@Override
	public int getCount() {
		return routes.size();
	}

	@Override
	public Object getItem(int position) {
		return routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RouteInfoViewHolder holder;
		if(convertView==null){
			// Inflated with a null parent, so the layout parameters declared on the item layout's
			// root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_route_info, null);
			holder = new RouteInfoViewHolder();
			holder.fromView = (TextView) convertView.findViewById(R.id.tv_from);
			holder.toView = (TextView) convertView.findViewById(R.id.tv_to);

			convertView.setTag(holder);
		}else{
			// Relies on the recycled view having come from this adapter, since only views inflated
			// here carry a RouteInfoViewHolder tag.
			holder = (RouteInfoViewHolder) convertView.getTag();
		}

		try{
			TruckerRouteInfo route = routes.get(position);
			holder.fromView.setText(route.getCargoSrcPlace());
			holder.toView.setText(route.getCargoDstPlace());
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

}
