/*
 * Binds Favorite records to rows that show a type marker, an insert time and a title, and reuses
 * rows through a FavoriteViewHolder in the view tag. The marker's color comes from the object
 * type. TimeUtil.formatTime supplies the time text, and the title has every "null" substring
 * removed. A binding error is printed and leaves the row partly filled.
 */
package com.pritatec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.Favorite;
import com.pritatec.common.util.TimeUtil;

import java.util.List;

/**
 * 用户收藏适配器
 */
public class FavoriteAdapter extends BaseAdapter {
	private int[] iconIds = { R.drawable.circle_text_call,
			R.drawable.circle_text_detail, R.drawable.circle_text_fav };
	public List<Favorite> favorites;
	private Context context;

	public FavoriteAdapter(Context context, List<Favorite> favorites) {
		this.favorites = favorites;
		this.context = context;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_favorite, null);
			holder = new FavoriteViewHolder();
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_object_type);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.opView = (TextView) convertView.findViewById(R.id.tv_op_type);
			convertView.setTag(holder);
		} else
			holder = (FavoriteViewHolder) convertView.getTag();
		try {
			Favorite model = favorites.get(position);
			// Only object type 0 (green) and object type 1 (blue) set a color. Any other value
			// sets none, so a recycled row keeps the color it had.
			switch (model.getObjectType()) {
			case 0:
				holder.typeView
						.setBackgroundColor(context.getResources().getColor(R.color.item_left_green));
				break;
			case 1:
				holder.typeView.setBackgroundColor(context.getResources().getColor(R.color.item_left_blue));
				break;
			}
			holder.timeView.setText(TimeUtil.formatTime(model.getInsertTime()));
			// Removes every "null" substring, wherever it appears: "A-null-B" becomes "A--B". A
			// null title throws, the exception is caught, and the row keeps its old title text.
			holder.titleView.setText(model.getFavoriteTitle().replace("null",
					""));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
