/*
 * Lists AreaInfo entries by name, each row with a delete icon. Rows are reused through an
 * ExpectedFlowViewHolder in the view tag. Every bind gives the icon a new DeleteClickListener
 * holding the current position, and that listener calls the OnDeleteListener set through
 * setListener. The adapter never removes items itself; the listener receives only the position.
 */
package com.pritatec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.AreaInfo;

import java.util.List;

public class ExpectedFlowAdapter extends BaseAdapter
{
	public List<AreaInfo> items;
	private Context context;
	/**
	 * Package-private so that DeleteClickListener can read it when a tap happens. It stays null
	 * until setListener is called.
	 */
	OnDeleteListener listener;

	public ExpectedFlowAdapter(Context context, List<AreaInfo> list)
	{
		this.items = list;
		this.context = context;
	}

	public void setListener(OnDeleteListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ExpectedFlowViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_expected_flow, null);
			holder = new ExpectedFlowViewHolder();
			holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}
		else
			holder = (ExpectedFlowViewHolder) convertView.getTag();
		try
		{
			AreaInfo model = items.get(position);
			holder.nameView.setText(model.getName());
			// Binding the current position again keeps a recycled icon from deleting the row it
			// showed before.
			holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return convertView;
	}
}
