/*
 * Lets confirm-only callbacks go to DialogUtil, which also calls onCancel.
 */
package com.pritatec.common.view;

/**
 * A ConfirmCallback2 whose cancel does nothing unless the implementer says otherwise.
 */
public interface ConfirmListener extends ConfirmCallback2 {
	public default void onCancel() {
	}
}
