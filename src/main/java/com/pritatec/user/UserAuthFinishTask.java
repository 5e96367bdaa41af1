/*
 * Delayed close of the auth screen: it sets result code 501 and finishes the activity held by the
 * handler.
 */
package com.pritatec.user;

import java.util.TimerTask;

class UserAuthFinishTask extends TimerTask {
	 final UserAuthHandler handler;

     UserAuthFinishTask( UserAuthHandler handler ) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.setResult( 501 );
        handler.activity.finish();
    }
}
