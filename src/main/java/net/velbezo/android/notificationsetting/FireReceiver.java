/*
 * Shows a status-bar notification when this receiver gets the fire-setting broadcast. It reads the
 * message and the sound and vibrate flags directly as extras of the incoming intent. These use the
 * same Constants keys that EditActivity stores in its result bundle. A broadcast with any other
 * action, or with a null or empty message, shows nothing.
 */
package net.velbezo.android.notificationsetting;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class FireReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if ("com.twofortyfouram.locale.intent.action.FIRE_SETTING".equals(intent.getAction())) {
            final String stringToDisplay =
                    intent.getStringExtra(Constants.INTENT_EXTRA_STRING_MESSAGE);
            final boolean playSound = 
                    intent.getBooleanExtra(Constants.INTENT_EXTRA_BOOLEAN_PLAYSOUND, false);
            final boolean vibrate = 
                    intent.getBooleanExtra(Constants.INTENT_EXTRA_BOOLEAN_VIBRATE, false);
            

            if (!TextUtils.isEmpty(stringToDisplay)) {
                /*
                 * Show the message as a notification that is dismissed when tapped.
                 */
                final NotificationManager nm =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // The timestamp is taken when the broadcast arrives, so the notification shows
                // when the setting fired.
                final long when = System.currentTimeMillis();
                Notification notification = new Notification(R.drawable.bubble, stringToDisplay, when);
                // The tap target is an intent limited to this app's package, wrapped in a
                // PendingIntent with request code 0 and no flags.
                Intent notificationIntent = new Intent();
                notificationIntent.setPackage(context.getPackageName());
                PendingIntent contentIntent =
                        PendingIntent.getActivity(context, 0, notificationIntent, 0);

                notification.setLatestEventInfo(context, context.getString(R.string.note_title), stringToDisplay,
                        contentIntent);
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // Sound and vibration are OR-ed into defaults separately, so both, one or neither
                // may be enabled.
                if (playSound) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
                if (vibrate) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                }

                // The fixed id 1 makes each new fire replace this receiver's earlier notification
                // instead of adding another one.
                nm.notify(1, notification);
            }
        }
    }

}
