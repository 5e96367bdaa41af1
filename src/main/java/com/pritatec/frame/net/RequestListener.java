package com.pritatec.frame.net;

/**
 * Receives the result of a BaseRequest, on the request's background thread.
 */
public interface RequestListener {

	/** The server answered success; getData() holds the reply's data. */
	void onSuccess(HttpResponse response);

	/** The server answered failure, or the request failed; getMessage() says why. */
	void onFailure(HttpResponse response);
}
