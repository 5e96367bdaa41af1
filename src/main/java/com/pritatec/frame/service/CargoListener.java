/*
 * A single callback that receives the change as an int code.
 */
package com.pritatec.frame.service;

/**
 * Told by PushMessageReceiver when a pushed cargo offer has been stored; code is a CargoChange
 * constant.
 */
public interface CargoListener {

	void onNewMessage(int code);
}
