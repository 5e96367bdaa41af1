/*
 * A single no-argument callback; what refreshing does is up to the implementer.
 */
package com.pritatec.common.view;

/**
 * Called by CListView when the user pulls the list down to refresh it.
 */
public interface RefreshCallback {
	public void onRefresh();
}
