package com.pritatec.cargo.screening;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.CodeNameItem;

/**
 * Reads the popup's items list directly. Any change to that list must be followed by
 * notifyDataSetChanged.
 */
class ScreeningAdapter extends BaseAdapter {
	final ScreeningPopupWindow popup;
	ScreeningViewHolder holder;
	LayoutInflater inflater;
	
	public ScreeningAdapter(ScreeningPopupWindow popup){
		this.popup = popup;
		inflater = LayoutInflater.from(popup.context);
        holder=null;
	}
	
	@Override
	public int getCount() {
		return popup.items.size();
	}

	@Override
	public Object getItem(int position) {
		return popup.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the holder stored in their tag. New rows create a holder and tag it.
		holder = null;
		if (convertView == null) {
			// 获得ViewHolder对象
			convertView = inflater.inflate(R.layout.view_screeing_gridview_item,null);
			holder = new ScreeningViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.text);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
			// 为view设置标签
			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ScreeningViewHolder) convertView.getTag();
		}

		try {
			CodeNameItem item = popup.items.get(position);
			holder.nameView.setText(item.getName());
			// Both branches are needed because a recycled row keeps the previous item's icon
			// state. GONE also frees the icon's space.
			if (item.isSelected()) {
				holder.checkIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
}
