package com.pritatec.common.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Cached views for one invite row. The button is always hidden.
 */
class InviteViewHolder {
	TextView nameView;
	TextView phoneView;
	Button inviteButton;
}
