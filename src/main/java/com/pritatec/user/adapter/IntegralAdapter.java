/*
 * Adapter over a list it does not copy: count and items come straight from the caller's list, so
 * the caller must notify after changing it. getView reuses rows through a RecordViewHolder kept in
 * the view tag, then fills in the title, the signed points with their colour, and the formatted
 * time.
 */
package com.pritatec.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.util.TimeUtil;
import com.pritatec.user.model.IntegralRecord;

import java.util.List;

/**
 * Lists points records in item_record rows: what for, the points gained (green, "+") or spent
 * (orange), the day. Keeps the caller's list, as RecordAdapter does.
 */
public class IntegralAdapter extends BaseAdapter {
	private final List<IntegralRecord> items;
	private final Context context;

	public IntegralAdapter(List<IntegralRecord> items, Context context) {
		this.items = items;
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
		// The position doubles as the id, so an id changes when items move in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so the layout parameters on the XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_record, null);
			holder = new RecordViewHolder();
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_object_type);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		IntegralRecord r = items.get(position);
		holder.titleView.setText(r.getIntegralName());
		// Only positive values get a "+", because a negative value already prints its "-": 10
		// shows "+10", -50 shows "-50", and 0 shows "0" in orange.
		holder.statusView.setText((r.getIntegral() > 0 ? "+" : "") + r.getIntegral());
		holder.statusView.setTextColor(context.getResources().getColor(
				r.getIntegral() > 0 ? R.color.btn_green_light : R.color.btn_orange_light));
		holder.timeView.setText(TimeUtil.formatDate(r.getInsertTime()));
		return convertView;
	}
}
