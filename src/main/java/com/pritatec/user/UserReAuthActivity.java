/*
 * Repeat validation: inherits the whole form and its checks from UserAuthActivity and changes only
 * the reply handler and the request that submit sends.
 */
package com.pritatec.user;

import com.pritatec.user.api.UserRequest;

/**
 * 重新认证
 * 
 * The form of UserAuthActivity, sent again after the identity was refused (reply 22 in
 * UserReAuthHandler, which closes the screen with 501).
 */
public class UserReAuthActivity extends UserAuthActivity {

	{
		// Replaces the first-time handler: the replies of this screen go to UserReAuthHandler.
		handler = new UserReAuthHandler(this);
	}

	/**
	 * Called by the inherited submit handling once the same checks pass.
	 */
	@Override
	void submit(String name, String citizenNum, String fileObjectListJson) {
		new UserRequest(context, handler).individualRevalidation(name, citizenNum, fileObjectListJson);
	}
}
