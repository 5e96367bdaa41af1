/*
 * Delayed close of the re-auth screen: it reports result 501 to the caller and finishes the
 * activity held by the handler.
 */
package com.pritatec.user;

import java.util.TimerTask;

class UserReAuthFinishTask extends TimerTask {
	final UserReAuthHandler handler;

	UserReAuthFinishTask( UserReAuthHandler handler ) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.setResult( 501 );
        handler.activity.finish();
    }
}
