/*
 * A single no-argument callback; the message itself is not handed over.
 */
package com.pritatec.frame.service;

/**
 * Told by PushMessageReceiver when a system message has arrived.
 */
public interface MessageListener {

	void onNewMessage();
}
