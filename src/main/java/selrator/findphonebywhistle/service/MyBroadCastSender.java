/*
 * Answers a received "destroy_service" action by sending a new implicit broadcast with the same
 * action and no extras, and ignores any other or missing action.
 */
package selrator.findphonebywhistle.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MyBroadCastSender extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction() != null && intent.getAction().equals("destroy_service")) {

      Intent destroyIntent = new Intent();
      destroyIntent.setAction("destroy_service");
      context.sendBroadcast(destroyIntent);
    }
  }
}
