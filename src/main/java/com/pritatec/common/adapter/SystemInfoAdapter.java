/*
 * Binds SystemMessage entries to rows, and reuses rows through a SystemInfoViewHolder in the view
 * tag. Each row shows the formatted insert time, the system title, and the message content in the
 * view found by tv_object_type. A binding error is printed and leaves the row partly filled.
 */
package com.pritatec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.SystemMessage;
import com.pritatec.common.util.TimeUtil;

import java.util.List;
import java.util.Random;

/**
 * 系统消息适配器
 */
public class SystemInfoAdapter extends BaseAdapter {
	private int[] iconIds = { R.drawable.circle_text_call,
			R.drawable.circle_text_detail, R.drawable.circle_text_fav,
			R.drawable.circle_text_game, R.drawable.circle_text_illegal,
			R.drawable.circle_text_service };
	public List<SystemMessage> systemInfos;
	private Context context;

	public SystemInfoAdapter(Context context, List<SystemMessage> systemInfos) {
		this.systemInfos = systemInfos;
		this.context = context;
	}

	/**
	 * Counts the very list the caller passed, with no copy, so changes to that list appear after
	 * notifyDataSetChanged.
	 */
	@Override
	public int getCount() {
		return systemInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return systemInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SystemInfoViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_system_info, null);
			holder = new SystemInfoViewHolder();
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_object_type);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.opView = (TextView) convertView
					.findViewById(R.id.tv_op_type);
			convertView.setTag(holder);
		} else
			holder = (SystemInfoViewHolder) convertView.getTag();
		try {
			SystemMessage model = systemInfos.get(position);
			// If formatting or any later getter throws, the views not yet set keep their recycled
			// text.
			holder.timeView.setText(TimeUtil
					.formatTime(model.getInsertTime()));

			holder.titleView.setText(model.getSystemTitle());
			holder.typeView.setText(model.getSystemContent());
			new Random().nextInt(3);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
