/*
 * Drives the paged credit record list of CreditsRecordActivity. Message 20 asks UserRequest for
 * the current page of 20 and has replies sent to the activity's handler. Message 21 merges the
 * returned list into the activity's list, adapter and list view. Message -101 dismisses the
 * loading indicator and toasts the text of msg.obj. The page field is shared:
 * RecordRefreshListener resets it to 1, RecordLoadMoreListener requests it, and this handler
 * advances it after each non-empty page.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.user.api.UserRequest;

import java.util.List;

class CreditsRecordHandler extends Handler {
	final CreditsRecordActivity activity;
	
	CreditsRecordHandler(CreditsRecordActivity activity){
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 20:
			// Uses the same page size of 20 that the full-page check below compares against.
			new UserRequest(activity.context, activity.handler).findMyIntegralList(activity.page, 20);
			break;
		case 21:
			List list = (List) msg.obj;
			if(list!=null){
				// A null list changes no rows but still ends the loading, refresh and load-more
				// states below.
				if(list.size()>0){
					if(activity.page==1){
						activity.list.clear();
						activity.listView.setVisibility(View.VISIBLE);
						activity.emptyView.setVisibility(View.GONE);
						// A full first page of 20 enables loading more. A shorter first page turns
						// off load-more; pull-to-refresh stays on.
						if(list.size() >= 20) {
							activity.listView.setCanLoadMore(true);
							activity.listView.setAutoLoadMore(true);
							activity.listView.setCanRefresh(true);
						} else {
							activity.listView.setCanLoadMore(false);
							activity.listView.setAutoLoadMore(false);
							activity.listView.setCanRefresh(true);
						}
					}
					activity.list.addAll(list);
					activity.adapter.notifyDataSetChanged();
					if(activity.page==1){
						activity.listView.setSelection(0);
					}
					// For example, a first page of 20 rows moves page to 2, so the next request
					// fetches the following page.
					activity.page++;
				} else {//没有更新的数据
					//如果是刷新的时候
					if(activity.page==1){
						activity.listView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					} else {
						ToastUtil.showShort(activity.context, "最后一页");
					}
					
				}
			}
			LoadingUtil.dismiss();
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;
		case -101:
			LoadingUtil.dismiss();
			ToastUtil.show(activity.context, msg.obj.toString());
			break;
		}
	}
}
