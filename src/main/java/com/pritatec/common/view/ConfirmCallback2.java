package com.pritatec.common.view;

/**
 * Callbacks of a two-button confirm dialog (DialogUtil): onConfirm and onCancel.
 */
public interface ConfirmCallback2 extends ConfirmChoiceListener {
}
