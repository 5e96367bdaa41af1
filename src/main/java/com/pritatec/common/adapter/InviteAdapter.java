/*
 * Shows past invitation records in the contact row layout, and reuses rows through an
 * InviteViewHolder in the view tag. The invite button is hidden on every row. The name line shows
 * the invited phone number, with the contact name in front when that name is not blank. The phone
 * line shows the formatted insert time instead of a number.
 */
package com.pritatec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.InviteRecord;
import com.pritatec.common.util.TimeUtil;
import com.pritatec.frame.util.RegexUtils;

import java.util.List;

/**
 * 邀请列表适配器
 */
public class InviteAdapter extends BaseAdapter {
	public List<InviteRecord> invites;
	private Context context;

	public InviteAdapter(List<InviteRecord> invites, Context context) {
		this.invites = invites;
		this.context = context;
	}

	@Override
	public int getCount() {
		return invites.size();
	}

	@Override
	public Object getItem(int position) {
		return invites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_contact_list, null);
			holder = new InviteViewHolder();
			holder.inviteButton = (Button) convertView
					.findViewById(R.id.btn_invitation);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		} else
			holder = (InviteViewHolder) convertView.getTag();
		try {
			InviteRecord invite = invites.get(position);
			// Set on every bind so the button never shows, and GONE also frees its space.
			holder.inviteButton.setVisibility(View.GONE);
			// When the name is blank, only the phone is shown. Otherwise a space joins the two:
			// name "A" and phone "123" give "A 123".
			if (RegexUtils.isBlank(invite.getInviteContactName()))
				holder.nameView.setText(invite.getInvitePhone());
			else
				holder.nameView.setText(invite.getInviteContactName() + " "
						+ invite.getInvitePhone());
			holder.phoneView
					.setText(TimeUtil.formatTime(invite.getInsertTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
