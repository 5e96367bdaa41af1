/*
 * Receives the position of a contact whose valid number was tapped for an invite.
 */
package com.pritatec.common.adapter;

public interface OnInviteListener
{
	public void onInvite(int position);
}
