/*
 * Single callback; CListView calls it once per load until onLoadMoreComplete.
 */
package com.pritatec.common.view;

/**
 * Called by CListView when the next page should be loaded.
 */
public interface LoadMoreCallback {
	public void onLoadMore();
}
