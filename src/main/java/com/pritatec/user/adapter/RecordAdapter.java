/*
 * Adapts a list of ExchangeRecord to rows of the item_record layout. Each recycled row keeps its
 * RecordViewHolder as the view tag, so findViewById runs only when a row is inflated. Each row
 * shows a status text and color chosen from the audit status, the formatted apply time and the
 * integral name.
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
import com.pritatec.user.model.ExchangeRecord;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
	/**
	 * The list is public and kept by reference, so its owner can change it and then call
	 * notifyDataSetChanged; getCount reads its size on each call.
	 */
	public List<ExchangeRecord> items;
	private Context context;
	
	public RecordAdapter(List<ExchangeRecord> items, Context context) {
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
		// The position doubles as the id, so ids do not follow a record when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_record, null);
			holder = new RecordViewHolder();
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_object_type);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		// An exception while binding is only printed, and the row is returned holding whatever
		// text it had before.
		try {
			ExchangeRecord r = items.get(position);
			// Status 2 shows exchange success in green, 4 shows exchange failure in orange, and
			// every other value shows the under-review text in the default text color.
			if(r.getAuditStatus()==2) {
				holder.statusView.setText("兑换成功");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.btn_green_light));
			}
			else if(r.getAuditStatus()==4) {
				holder.statusView.setText("兑换失败");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.btn_orange_light));
			}else {
				holder.statusView.setText("审核中");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.tv_text));
			}
			holder.timeView.setText(TimeUtil.formatDate(r.getApplyTime()));
			holder.titleView.setText(r.getIntegralName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
