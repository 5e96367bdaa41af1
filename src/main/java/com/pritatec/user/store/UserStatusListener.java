/*
 * Callback with a single method, called on each save through LoginStore and on clear; state 1
 * means logged out.
 */
package com.pritatec.user.store;

/**
 * Told by LoginStore when the session changes; state 0 is logged in.
 */
public interface UserStatusListener {

	void onLoginChanged(int state);
}
