/*
 * Single confirm callback used by ConfirmDialog2's message-only constructor.
 */
package com.pritatec.common.view;

public interface ConfirmListener2 {
	public void onConfirm();
	
}
