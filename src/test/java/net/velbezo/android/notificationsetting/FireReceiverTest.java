/*
 * Checks FireReceiver through a real broadcast and through direct onReceive calls, reading what it
 * posted from the shadow NotificationManager held as a field. The broadcast is only delivered once
 * the main looper is idled, so the notification is read after that step.
 */
package net.velbezo.android.notificationsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Locale fires the saved setting and the receiver posts the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class FireReceiverTest {
    private static final String FIRE = "com.twofortyfouram.locale.intent.action.FIRE_SETTING";

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * The shadow offers getNotification(id) and size() over what the receiver posted through the
     * application's notification service.
     */
    private final ShadowNotificationManager notifications = shadowOf(
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void fireSettingPostsNotification() {
        // setPackage makes the broadcast explicit to this app, so it reaches the receiver declared
        // in the manifest.
        context.sendBroadcast(new Intent(FIRE).setPackage(context.getPackageName())
                .putExtra(Constants.INTENT_EXTRA_STRING_MESSAGE, "Take the bins out")
                .putExtra(Constants.INTENT_EXTRA_BOOLEAN_PLAYSOUND, true)
                .putExtra(Constants.INTENT_EXTRA_BOOLEAN_VIBRATE, true));
        // Runs the queued broadcast delivery; without this the receiver has not yet run and
        // notification 1 would be missing.
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver posts under notification id 1.
        final Notification notification = notifications.getNotification(1);
        assertEquals(context.getString(R.string.note_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Take the bins out",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.bubble, notification.icon);
        // Auto-cancel must be set, so the notification clears once it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // With both flags true, defaults holds DEFAULT_SOUND | DEFAULT_VIBRATE and nothing else.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE,
                notification.defaults);
    }

    @Test
    public void emptyMessageOrOtherActionPostsNothing() {
        // An empty message under the fire action, and a real message under a foreign action, must
        // each post nothing; calling onReceive directly skips the broadcast queue.
        new FireReceiver().onReceive(context, new Intent(FIRE)
                .putExtra(Constants.INTENT_EXTRA_STRING_MESSAGE, ""));
        new FireReceiver().onReceive(context, new Intent("com.example.OTHER")
                .putExtra(Constants.INTENT_EXTRA_STRING_MESSAGE, "Take the bins out"));
        assertEquals(0, notifications.size());
    }
}
