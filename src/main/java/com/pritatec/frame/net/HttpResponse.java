/*
 * Fields are final and the constructor is package-private, so only code in this package builds
 * replies.
 */
package com.pritatec.frame.net;

/**
 * One reply of the backend: the envelope {"success":..,"message":..,"data":..} as read by BaseRequest.
 */
public class HttpResponse {

	/**
	 * No public getter: outside code learns it only from which listener method is called.
	 */
	final boolean success;
	private final String message;
	private final String data;

	HttpResponse(boolean success, String message, String data) {
		this.success = success;
		this.message = message;
		this.data = data;
	}

	/**
	 * The reply's data as text: an object or array as its JSON text, a string as it is, "" when
	 * absent.
	 */
	public String getData() {
		return data;
	}

	/** The reply's message, or the network error; never null. */
	public String getMessage() {
		return message;
	}
}
