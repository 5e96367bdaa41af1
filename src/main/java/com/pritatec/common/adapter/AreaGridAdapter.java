/*
 * Feeds a grid of AreaInfo entries to an AdapterView and draws each one as a single name label. A
 * shared static placeholder can sit in the list to fill a cell. getView spots it by reference and
 * hides its label while the cell keeps its space. Outside code reads or replaces the list through
 * the ListSource methods, and setItems redraws the grid.
 */
package com.pritatec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.view.ListSource;

import java.util.ArrayList;
import java.util.List;

public class AreaGridAdapter extends BaseAdapter implements ListSource {
	private List<AreaInfo> items = new ArrayList<AreaInfo>();
	private Context context;
	/**
	 * Every adapter instance shares this object. isPlaceholder compares references, not contents,
	 * so only this exact object counts as a placeholder.
	 */
	public static AreaInfo placeholder = new AreaInfo();

	public AreaGridAdapter(Context context, List<AreaInfo> lists) {
		this.context = context;
		this.items = lists;
	}

	@Override
	public List<AreaInfo> getItems() {
		return items;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public boolean isPlaceholder(AreaInfo loc) {
		return loc == placeholder;
	}

	public AreaInfo getPlaceholder() {
		return placeholder;
	}

	@Override
	public Object getDefaultItem() {
		return getPlaceholder();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_area_grid, null);
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
		AreaInfo model = (AreaInfo) getItem(position);
		if (isPlaceholder(model)) {
			// INVISIBLE rather than GONE, so the empty cell still takes up its grid space.
			nameView.setVisibility(View.INVISIBLE);
		} else {
			nameView.setVisibility(View.VISIBLE);
			nameView.setText(model.getName());
		}
		return convertView;
	}
}
