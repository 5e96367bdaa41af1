/*
 * Handles a tap on a contact's invite button. If RegexUtils.isPhoneNumber accepts the number, the
 * row position goes to the adapter's OnInviteListener. Any other number shows an error toast
 * instead.
 */
package com.pritatec.common.adapter;

import android.view.View;

import com.pritatec.common.model.Contact;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

class InvitationClickListener implements View.OnClickListener
{
	final ContactListAdapter adapter;
	private final Contact contact;
	private final int position;

	InvitationClickListener(ContactListAdapter adapter, Contact contact, int position)
	{
		this.adapter = adapter;
		this.contact = contact;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// 判断手机号码是否为空或是否真实
		if (RegexUtils.isPhoneNumber(contact.getPhone()))
			adapter.listener.onInvite(position);
		else
			ToastUtil.showError(adapter.context, "手机号码格式不对哦");
	}
}
