/*
 * On a long press, looks up the favorite behind the row and shows an ActionDialog whose confirm
 * listener deletes it. Returning true consumes the long press, so no normal click fires for it.
 */
package com.pritatec.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.pritatec.common.model.Favorite;
import com.pritatec.common.view.ActionDialog;

class FavoriteItemLongClickListener implements OnItemLongClickListener {

	final FavoriteListActivity activity;

	FavoriteItemLongClickListener(FavoriteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rows are numbered from 1, as in FavoriteItemClickListener, so position - 1 is the
		// favorites index.
		Favorite item = activity.favorites.get(position - 1);
		if (item != null) {
			int objectId = item.getObjectId();
			int objectType = item.getObjectType();
			ActionDialog dialog = new ActionDialog(activity.context);
			dialog.setListener(new FavoriteDeleteConfirmListener(this,
					objectId, objectType, position));
			dialog.show();
		}
		return true;
	}

}
