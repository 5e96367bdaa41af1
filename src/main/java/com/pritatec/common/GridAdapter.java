/*
 * Supplies the cells of ChoiceAreaGridActivity's area grid from a list of AreaInfo, each cell a
 * single text label holding the area name. setItems swaps in a whole new list and redraws. Cell 0
 * is drawn green when the activity's level is above 0, where GridItemClickListener treats it as
 * the way back up; every other cell is gray.
 */
package com.pritatec.common;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.AreaInfo;

import java.util.ArrayList;
import java.util.List;

class GridAdapter extends BaseAdapter{

	final ChoiceAreaGridActivity activity;

	LayoutInflater inflater;
	/**
	 * Reset at the start of each getView call and used only within that call.
	 */
	GridViewHolder holder = null;
	List<AreaInfo> items = new ArrayList<AreaInfo>();

	public GridAdapter(ChoiceAreaGridActivity activity) {
		super();
		this.activity=activity;
		inflater = LayoutInflater.from(activity.context);
	}

	/**
	 * The given list is stored by reference, so later changes to it show on the next redraw.
	 */
	public void setItems(List<AreaInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they change whenever setItems replaces the list.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		// New cells are inflated without a parent and tagged with their holder, and recycled cells
		// reuse the holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_screeing_gridview_item,
			        null);
			holder = new GridViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// An error while binding a cell, such as a position beyond items, is printed and the cell
		// is returned unchanged.
		try {
			holder.label.setText(items.get(position).getName());
			if (position == 0) {
				holder.label
				        .setTextColor(activity.getResources().getColor(
				                activity.level > 0
						                ? R.color.btn_green_light_dark
						                : R.color.gray));
			}else {
				holder.label.setTextColor(activity.getResources().getColor(R.color.gray));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
