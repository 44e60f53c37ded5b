/*
 * Walks one round trip and prints each outcome without asserting anything. It opens the edit
 * screen with a breadcrumb, fills it from system properties, then saves or cancels. It reopens the
 * screen with the saved bundle, broadcasts that bundle as a fire setting, and reports notification
 * 1. The run stops early when no result intent comes back or when no notification is posted.
 */
package net.velbezo.android.notificationsetting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays Locale's part with the plug-in under Robolectric and prints what comes back.
 * It is not a test and stays out of the default run; the README gives its command, e.g.
 * mvn -q test -Dtest=LocaleHostExample -Dmessage="Take the bins out" -Dplaysound=true
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleHostExample {
    private static final String LOCALE = "com.twofortyfouram.locale.intent.";

    @Test
    public void run() {
        // The action and breadcrumb are built once here; the same intent is copied later to reopen
        // the screen.
        final Intent edit = new Intent(LOCALE + "action.EDIT_SETTING")
                .putExtra(LOCALE + "extra.BREADCRUMB", "Locale");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        System.out.println("Title: " + activity.getTitle());

        ((EditText) activity.findViewById(R.id.notification))
                .setText(System.getProperty("message", ""));
        ((CheckBox) activity.findViewById(R.id.playsound))
                .setChecked(Boolean.getBoolean("playsound"));
        ((CheckBox) activity.findViewById(R.id.vibrate)).setChecked(Boolean.getBoolean("vibrate"));
        // choice=dontsave clicks id 2 and any other value, or none, clicks save (id 1). Missing
        // properties leave the field empty and both boxes unchecked, since Boolean.getBoolean is
        // true only for a property equal to "true", ignoring case.
        shadowOf(activity).clickMenuItem("dontsave".equals(System.getProperty("choice")) ? 2 : 1);
        System.out.println("Result code: " + shadowOf(activity).getResultCode());
        final Intent result = shadowOf(activity).getResultIntent();
        // Saving an empty message sets no result intent, as EditActivityTest shows, so there is
        // nothing to fire.
        if (null == result) {
            System.out.println("Nothing saved, so nothing fires.");
            return;
        }
        final Bundle saved = result.getBundleExtra(LOCALE + "extra.BUNDLE");
        System.out.println("Blurb: " + result.getStringExtra(LOCALE + "extra.BLURB"));
        System.out.println("Bundle: " + saved);

        // new Intent(edit) copies the action and breadcrumb; adding the saved bundle reopens the
        // screen the way the host does when editing an existing setting.
        activity = Robolectric.buildActivity(EditActivity.class,
                new Intent(edit).putExtra(LOCALE + "extra.BUNDLE", saved))
                .setup().get();
        System.out.println("Edited again, the screen shows: text="
                + ((EditText) activity.findViewById(R.id.notification)).getText()
                + ", play sound=" + ((CheckBox) activity.findViewById(R.id.playsound)).isChecked()
                + ", vibrate=" + ((CheckBox) activity.findViewById(R.id.vibrate)).isChecked());

        final Application context = RuntimeEnvironment.getApplication();
        // putExtras copies the bundle's keys as top-level extras, the same shape FireReceiverTest
        // sends.
        context.sendBroadcast(new Intent(LOCALE + "action.FIRE_SETTING")
                .setPackage(context.getPackageName()).putExtras(saved));
        // Delivers the queued broadcast so the receiver runs before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        final Notification notification = shadowOf((NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // Null when the receiver posted nothing, as FireReceiverTest shows for an empty message.
        if (null == notification) {
            System.out.println("Fired: no notification posted.");
            return;
        }
        // Sound, vibrate and auto-cancel are printed as booleans by masking the defaults and flags
        // bitfields.
        System.out.println("Fired: notification 1, title="
                + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + ", text=" + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                + ", sound=" + (0 != (notification.defaults & Notification.DEFAULT_SOUND))
                + ", vibrate=" + (0 != (notification.defaults & Notification.DEFAULT_VIBRATE))
                + ", auto-cancel=" + (0 != (notification.flags & Notification.FLAG_AUTO_CANCEL)));
    }
}
