/*
 * Caches the name view, phone view and invite button of one contact row.
 */
package com.pritatec.common.adapter;

import android.widget.Button;
import android.widget.TextView;

class ContactViewHolder
{
	TextView nameView;
	TextView phoneView;
	Button inviteButton;
}
