/*
 * A Timer tick that posts message 2000 to the activity's handler, so the countdown's button
 * changes run there instead of on the Timer's background thread.
 */
package com.pritatec.user;

import java.util.TimerTask;

class ChangePhoneCountdownTask extends TimerTask {
   final ChangePhoneHandler handler;

   ChangePhoneCountdownTask( ChangePhoneHandler handler ) {
       super();
       this.handler = handler;
   }

   @Override
   public void run() {
   	handler.activity.handler.sendEmptyMessage( 2000 );
   }
}
