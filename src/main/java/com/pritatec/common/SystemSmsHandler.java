/*
 * Handles SystemSmsActivity's paged message loading. Code 23 carries a page of messages, code 24 a
 * list whose size only decides whether the recommendation layout is shown, and -101 an error text.
 * This handler advances activity.page, which the refresh and load-more callbacks read to build
 * their requests.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

import java.util.List;

class SystemSmsHandler extends Handler {

    final SystemSmsActivity activity;

    SystemSmsHandler(SystemSmsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            List list = null;
            switch (msg.what) {
                case 23:
                    list = (List) msg.obj;
                    if (list != null) {
                        // On page 1 the old list is cleared and the list view is shown. Load-more
                        // is enabled only when a full page of 20 came back: 20 items allow loading
                        // more, 7 do not. Refresh stays enabled either way.
                        if (list.size() > 0) {
                            if (this.activity.page == 1) {
                                this.activity.smsList.clear();
                                this.activity.listView.setVisibility(View.VISIBLE);
                                this.activity.noContentLayout.setVisibility(View.GONE);
                                if (list.size() >= 20) {
                                    this.activity.listView.setCanLoadMore(true);
                                    this.activity.listView.setAutoLoadMore(true);
                                    this.activity.listView.setCanRefresh(true);
                                } else {
                                    this.activity.listView.setCanLoadMore(false);
                                    this.activity.listView.setAutoLoadMore(false);
                                    this.activity.listView.setCanRefresh(true);
                                }
                            }
                            this.activity.smsList.addAll(list);
                            this.activity.adapter.notifyDataSetChanged();
                            // Only a fresh first page scrolls back to the top; later pages keep
                            // the scroll position.
                            if (this.activity.page == 1) {
                                this.activity.listView.setSelection(0);
                            }
                            // The page advances only after a non-empty result, so an empty or
                            // failed load retries the same page next time.
                            activity.page = activity.page + 1;
                        } else if (this.activity.page == 1) {
                            this.activity.listView.setVisibility(View.GONE);
                            this.activity.noContentLayout.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showShort(this.activity.context, "最后一页");
                        }
                    }
                    // Runs for any code-23 list, null or not, that reaches this point, so the
                    // loading indicator and both pull states are released.
                    LoadingUtil.dismiss();
                    this.activity.listView.onRefreshComplete();
                    this.activity.listView.onLoadMoreComplete();
                    break;
                case 24:
                    list = (List) msg.obj;
                    if (list != null) {
                        if (list.size() > 0)
                            this.activity.recomLayout.setVisibility(View.VISIBLE);
                        else {
                            this.activity.recomLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Error path: ends both pull states and the loading indicator, then toasts
                // msg.obj. A null obj throws here and is caught below.
                case -101:
                    this.activity.listView.onLoadMoreComplete();
                    this.activity.listView.onRefreshComplete();
                    LoadingUtil.dismiss();
                    ToastUtil.show(this.activity.context, msg.obj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.handleMessage(msg);
    }
}
