/*
 * No argument: listeners read AppSession.networkConnected for the new state.
 */
package com.pritatec.frame.service;

/**
 * Told by PushMessageReceiver after NetworkUtil has read the connection state into
 * AppSession.networkConnected.
 */
public interface NetworkChangeListener {

	void onNetworkChanged();
}
