/*
 * Two-way callback for ConfirmDialog2's labelled constructor: one method for a confirm tap, one
 * for a cancel tap.
 */
package com.pritatec.common.view;

public interface ConfirmChoiceListener {
	public void onConfirm();
	public void onCancel();
}
