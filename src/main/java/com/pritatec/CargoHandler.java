/*
 * Turns cargo search replies into list updates on a CargoFragment, reading and changing its
 * pageIndex, cargoList, adapter and list view directly. A message with what -101 carries error
 * text to show as a toast. A message with what 1 carries one page of rows, which replaces the list
 * when pageIndex is 0 and is appended otherwise. Both cases end with the loading dialog dismissed
 * and the list's refresh and load-more stopped.
 */
package com.pritatec;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.cargo.parser.CargoRequest;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

import java.util.List;

class CargoHandler extends Handler {
	final CargoFragment fragment;
	CargoHandler(CargoFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case -101:
			LoadingUtil.dismiss();
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			ToastUtil.show(fragment.getActivity(), (String)msg.obj);
			break;
		case 1: {
				// Every first-page reply, empty or not, saves the current filters and route codes
				// as search history; the reply to that save goes to a bare Handler and is ignored.
				if(fragment.pageIndex == 0){
					new CargoRequest(fragment.getActivity(), new Handler()).saveSearchHistory("null",fragment.typeFilter,fragment.lengthFilter,
					fragment.weightFilter,fragment.startCode,fragment.endCode);
				}
				List list = (List) msg.obj;
				if(list != null){
					if (list.size() > 0) {
						if(fragment.pageIndex == 0){
							fragment.cargoList.clear();
							fragment.listView.setVisibility(View.VISIBLE);
							fragment.noContentLayout.setVisibility(View.GONE);
							// 20 or more rows turns paging on. Fewer rows is taken as the whole
							// result; refresh stays on.
							if (list.size() >= 20) {
								fragment.listView.setCanLoadMore(true);
								fragment.listView.setAutoLoadMore(true);
								fragment.listView.setCanRefresh(true);
							} else {
								fragment.listView.setCanLoadMore(false);
								fragment.listView.setAutoLoadMore(false);
								fragment.listView.setCanRefresh(true);
							}
						}
						fragment.cargoList.addAll(list);
						fragment.cargoAdapter.notifyDataSetChanged();
						if(fragment.pageIndex == 0){
							fragment.listView.setSelection(0);
						}
						// Only non-empty pages advance pageIndex, so it counts the pages applied
						// since the last first-page load.
						fragment.pageIndex++;
					} else {
						if(fragment.pageIndex == 0) {
							fragment.listView.setVisibility(View.GONE);
							fragment.noContentLayout.setVisibility(View.VISIBLE);
						} else {
							ToastUtil.showShort(fragment.getActivity(), "最后一页");
						}
					}
				}
				LoadingUtil.dismiss();
				fragment.listView.stopLoadMore();
				fragment.listView.stopRefresh();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	
}
