/*
 * Handles the reply to a favorite deletion. Message 20 shows a success toast, drops the row from
 * FavoriteListActivity and switches to the empty view when none remain; -101 toasts the text of
 * msg.obj.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.ToastUtil;

class FavoriteDeleteHandler extends Handler {

	final FavoriteDeleteConfirmListener parent;

	private final int position;

	FavoriteDeleteHandler(FavoriteDeleteConfirmListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -101:
			ToastUtil.show(parent.parent.activity.context, msg.obj.toString());
			break;
		case 20:
			ToastUtil.show(parent.parent.activity.context, "删除成功");
			// position is the list view's row number, one ahead of the favorites index, so
			// deleting the row at position 1 removes element 0.
			parent.parent.activity.favorites.remove(position - 1);
			parent.parent.activity.adapter.notifyDataSetChanged();
			if (parent.parent.activity.favorites.size() == 0) {
				parent.parent.activity.listView.setVisibility(View.GONE);
				parent.parent.activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

}
