/*
 * Forwards a tap on a row's delete icon to the OnDeleteListener of its ExpectedFlowAdapter. It
 * passes the position captured when the row was bound and reads the listener at tap time.
 */
package com.pritatec.common.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
	final ExpectedFlowAdapter adapter;
	private final int position;

	DeleteClickListener(ExpectedFlowAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		adapter.listener.onDelete(position);

	}
}
