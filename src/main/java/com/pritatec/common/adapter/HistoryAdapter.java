package com.pritatec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.History;
import com.pritatec.common.util.TimeUtil;

import java.util.List;

/**
 * 用户历史记录适配器
 */
public class HistoryAdapter extends BaseAdapter {
	public List<History> histories;
	private Context context;

	public HistoryAdapter(List<History> histories, Context context) {
		this.histories = histories;
		this.context = context;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fills the type label, time, title and operation badge for one history entry.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_history, null);
			holder = new HistoryViewHolder();
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_object_type);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.opView = (TextView) convertView.findViewById(R.id.tv_op_type);
			convertView.setTag(holder);
		} else
			holder = (HistoryViewHolder) convertView.getTag();
		// A binding failure is only logged. The row is still returned.
		try {
			History model = histories.get(position);
			// Only object types 0 to 3 have a label. Any other value clears it, as a new row has
			// none.
			switch (model.getObjectType()) {
			case 0:// 货源
				holder.typeView.setText("货源");
				break;
			case 1:// 车源
				holder.typeView.setText("车源");
				break;
			case 2:// 货主
				holder.typeView.setText("货主");
				break;
			case 3:// 车主
				holder.typeView.setText("车主");
				break;
			default:
				holder.typeView.setText("");
				break;
			}
			holder.timeView.setText(TimeUtil.formatTime(model.getOperateTime()));
			// Every "null" substring is removed, so "A-null" shows as "A-" and a null title as
			// blank.
			holder.titleView.setText(String.valueOf(model.getTitle()).replace("null", ""));
			// Only operate types 0, 1, 2, 7, 8 and 9 set text and badge. Other values clear both,
			// as a new row has neither.
			switch (model.getOperateType()) {
			case 0:// 详情
				holder.opView.setText("详情");
				holder.opView
						.setBackgroundResource(R.drawable.circle_text_detail);
				break;
			case 1:// 电话
				holder.opView.setText("电话");
				holder.opView.setBackgroundResource(R.drawable.circle_text_call);
				break;
			case 2:// 收藏
				holder.opView.setText("收藏");
				holder.opView.setBackgroundResource(R.drawable.circle_text_fav);
				break;
			case 7:// 服务
				holder.opView.setText("服务");
				holder.opView
						.setBackgroundResource(R.drawable.circle_text_service);
				break;
			case 8:// 违章
				holder.opView.setText("违章");
				holder.opView
						.setBackgroundResource(R.drawable.circle_text_illegal);
				break;
			case 9:// 娱乐
				holder.opView.setText("娱乐");
				holder.opView.setBackgroundResource(R.drawable.circle_text_game);
				break;
			default:
				holder.opView.setText("");
				holder.opView.setBackgroundResource(0);
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
