/*
 * Delayed task that sets result code 501 on the login screen and then closes it.
 */
package com.pritatec.user;

/**
 * 登录关闭页面
 * 
 *
 */
class LoginFinishTask implements Runnable {

	final LoginHandler loginHandler;
	
	LoginFinishTask(LoginHandler loginHandler) {
		this.loginHandler = loginHandler;
	}
	
	@Override
	public void run() {
		loginHandler.activity.setResult(501);
		loginHandler.activity.finish();
	}
	
}
