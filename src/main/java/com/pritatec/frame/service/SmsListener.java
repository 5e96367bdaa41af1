/*
 * A single callback; it receives the code alone, not the message text.
 */
package com.pritatec.frame.service;

/**
 * Told by PhoneReceiver when a received SMS carries a verification code.
 */
public interface SmsListener {

	void onCodeReceived(String code);
}
