package com.pritatec.common.view;

/**
 * Same as LoadMoreCallback.
 */
public interface OnLoadListener extends LoadMoreCallback {
}
