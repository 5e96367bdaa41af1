/*
 * Adds nothing to PointsDialog: the constructor hands context, points and flag straight to it.
 */
package com.pritatec.common.view;

import android.content.Context;

/**
 * PointsDialog for devices below Honeycomb.
 */
public class PointsDialogLegacy extends PointsDialog {

	public PointsDialogLegacy(Context context, int points, boolean flag) {
		super(context, points, flag);
	}
}
