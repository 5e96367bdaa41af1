/*
 * Confirm callback for deleting a favorite. When the user confirms the ActionDialog, it sends a
 * deleteFavorite request for the item's id and type. The reply goes to a FavoriteDeleteHandler,
 * which updates the list at the stored row position.
 */
package com.pritatec.common;

import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.ActionListener;

class FavoriteDeleteConfirmListener implements ActionListener {

	final FavoriteItemLongClickListener parent;

	private final int position;
	private final int objectId;
	private final int objectType;

	FavoriteDeleteConfirmListener(FavoriteItemLongClickListener parent,
			int objectId, int objectType, int position) {
		this.parent = parent;
		this.objectId = objectId;
		this.objectType = objectType;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		new CallRecordRequest(parent.activity.context, new FavoriteDeleteHandler(this, position))
				.deleteFavorite(objectId, objectType);
	}

}
