/*
 * Binds CargoRecommend entries to rows with a title, a message and a formatted time, and reuses
 * rows through a RecommendViewHolder in the view tag. It also creates a RecommendHandler tied to
 * this adapter, which shows message text as a toast using the adapter's context. A binding error
 * is printed and leaves the row partly filled.
 */
package com.pritatec.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.CargoRecommend;
import com.pritatec.common.util.TimeUtil;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
	public List<CargoRecommend> recommends;
	/**
	 * Package-private so that RecommendHandler can reach it to show toasts.
	 */
	Context context;
	@SuppressLint("HandlerLeak")
	private Handler handler = new RecommendHandler(this);

	public RecommendAdapter(Context context, List<CargoRecommend> recommends) {
		this.recommends = recommends;
		this.context = context;
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	@Override
	public Object getItem(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_recom_cargo_list, null);
			holder = new RecommendViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_des);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			
			convertView.setTag(holder);
		} else
			holder = (RecommendViewHolder) convertView.getTag();
		try {
			CargoRecommend recommend = recommends.get(position);
			holder.titleView.setText(recommend.getRecommendTitle());
			holder.descView.setText(recommend.getRecommendMsg());
			holder.timeView.setText(TimeUtil.formatTime(recommend
					.getRecommendTime()));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
