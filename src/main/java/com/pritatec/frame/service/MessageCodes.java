/*
 * Plain int constants; MESSAGE_NEW is also exposed as CargoChange.ADDED.
 */
package com.pritatec.frame.service;

/**
 * Codes that CargoListener.onNewMessage receives.
 */
public class MessageCodes {

	public static final int MESSAGE_NEW = 1;
	public static final int MESSAGE_OTHER = 2;
}
