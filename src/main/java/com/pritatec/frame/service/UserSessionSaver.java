/*
 * The constructor and save are both empty, so the context, token and user id go unused.
 */
package com.pritatec.frame.service;

import android.content.Context;

/**
 * Hands the restored session to the push service, which addresses pushes by user. The push
 * stand-in keeps no aliases, so nothing is sent.
 */
public class UserSessionSaver {

	public UserSessionSaver(Context context) {
	}

	public void save(String token, String userId) {
	}
}
