/*
 * Receives CallPhoneNoteDialog's first-button and second-button taps, one method each.
 */
package com.pritatec.common.view;

public interface CallPhoneNoteActionListener {
	public void onFirstAction();
	
	public void onSecondAction();

}
