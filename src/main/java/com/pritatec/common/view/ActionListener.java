/*
 * One-method callback that ActionDialog fires when delete is chosen.
 */
package com.pritatec.common.view;

/**
 * Callback for the confirm button of an action dialog.
 */
public interface ActionListener {
	public void onConfirm();
}
