/*
 * Lists AreaInfo entries by name for picking an area, and reuses row views through a
 * ChoiceAreaViewHolder kept in each view's tag. A row whose item reports isSelected gets a flat
 * light gray background, and every other row gets the common selector drawable. The highlight
 * therefore follows the data, not the recycled view. The arrow icon is hidden on every row.
 */
package com.pritatec.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.AreaInfo;

import java.util.List;

/**
 * 选择区域类型的 适配器
 */
public class ChoiceAreaAdapter extends BaseAdapter {
	private Context context;
	public List<AreaInfo> items;

	public ChoiceAreaAdapter(List<AreaInfo> list, Context context,
			boolean isCity) {
		this.items = list;
		this.context = context;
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
		ChoiceAreaViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_choice_area, null);
			holder = new ChoiceAreaViewHolder();
			holder.valueView = (TextView) convertView
					.findViewById(R.id.tv_value);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.iv_arrow);
			// With the holder in the tag, recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ChoiceAreaViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed, and the row is returned as far as it was filled.
		try {
			AreaInfo model = items.get(position);
			holder.valueView.setText(model.getName());
			holder.arrowView.setVisibility(View.INVISIBLE);
			if (model.isSelected())
				convertView.setBackgroundColor(Color.parseColor("#f0f0f0"));
			else
				convertView.setBackgroundResource(R.drawable.item_common_selector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
