/*
 * Turns messages posted to it into UI on the about screen: three message codes carry a String that
 * is shown as a short toast, and code 110 carries an AppVersion that opens an update dialog. Any
 * exception while handling, such as a payload of the wrong type, is printed, and the message still
 * reaches the base Handler.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.model.AppVersion;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.UpdateAppDialog;

class AboutHandler extends Handler {
  
  final AboutActivity activity;
  
  AboutHandler (AboutActivity aboutActivity) {
    activity = aboutActivity;
  }
  
  @Override
  public void handleMessage(Message message) {
    try
    {
      switch (message.what) {
        case -101:
          String msg = (String) message.obj;
          ToastUtil.showShort(activity.context, msg);
          break;
        case 12:
          msg = (String) message.obj;
          ToastUtil.showShort(activity.context, msg);
          break;
        case 13:
          msg = (String) message.obj;
          ToastUtil.showShort(activity.context, msg);
          break;
        case 110:
          AppVersion version = (AppVersion) message.obj;
          if (version != null) {
            UpdateAppDialog dialog = new UpdateAppDialog(activity.context, version);
            dialog.show();
          } else {
            // A null AppVersion returns here, so the base handleMessage is skipped for that
            // message.
            return;
          }
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    super.handleMessage(message);
  }
}
