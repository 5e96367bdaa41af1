package com.pritatec.frame.service;

/**
 * What a CargoListener is told about the local cargo store.
 */
public class CargoChange {

	/** A pushed offer was stored; the same code as MessageCodes.MESSAGE_NEW. */
	public static final int ADDED = MessageCodes.MESSAGE_NEW;
}
