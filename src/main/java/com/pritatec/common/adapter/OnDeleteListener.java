/*
 * Receives the position of a row whose delete icon was tapped.
 */
package com.pritatec.common.adapter;

public interface OnDeleteListener
{
	public void onDelete(int position);
}
