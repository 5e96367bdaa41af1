/*
 * Shows contacts with a name, a phone number and an invite button, and reuses rows through a
 * ContactViewHolder in the view tag. Each bind attaches an InvitationClickListener that carries
 * the contact and its position. That listener checks the number and reports to the
 * OnInviteListener given through setListener, so setListener must be called before a valid tap.
 * Invited contacts get a gray button and the rest a green one.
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
import com.pritatec.common.model.Contact;

import java.util.List;

public class ContactListAdapter extends BaseAdapter
{
	public List<Contact> contacts;
	Context context;
	/**
	 * InvitationClickListener reads this field directly. It stays null until setListener is
	 * called.
	 */
	OnInviteListener listener;

	public ContactListAdapter(List<Contact> contacts, Context context)
	{
		this.contacts = contacts;
		this.context = context;
	}

	public void setListener(OnInviteListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getCount()
	{
		return contacts.size();
	}

	@Override
	public Object getItem(int position)
	{
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ContactViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_list, null);
			holder = new ContactViewHolder();
			holder.inviteButton = (Button) convertView.findViewById(R.id.btn_invitation);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		}
		else
			holder = (ContactViewHolder) convertView.getTag();
		try
		{
			Contact contact = contacts.get(position);
			// A new listener is attached on every bind, so a recycled button never keeps the
			// contact or position of its previous row.
			holder.inviteButton.setOnClickListener(new InvitationClickListener(this, contact, position));
			holder.nameView.setText(contact.getName());
			holder.phoneView.setText(contact.getPhone());
			// Both branches set the text, clickability and background, so a recycled button
			// carries nothing over from its old row.
			if (contact.isInvitated())
			{
				holder.inviteButton.setText("已邀请");
				// setOnClickListener above makes the button clickable, so this later
				// setClickable(false) is what turns taps off.
				holder.inviteButton.setClickable(false);
				holder.inviteButton.setBackgroundResource(R.drawable.btn_gray_light_selector);
			}
			else
			{
				holder.inviteButton.setText("邀请");
				holder.inviteButton.setClickable(true);
				holder.inviteButton.setBackgroundResource(R.drawable.btn_green_light_selector);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return convertView;
	}
}
