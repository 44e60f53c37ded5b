/*
 * Drives EditActivity under Robolectric the way the host app would. Each test opens it through
 * open() with the edit-setting action, fills the message field and checkboxes, clicks a menu item
 * by id, and reads the finishing state, result code and result intent back from the
 * ShadowActivity. Menu id 1 acts as save and id 2 as don't save. Every extra is read under the
 * shared EXTRA prefix, so these tests pin both the ids and the extra names the host depends on.
 */
package net.velbezo.android.notificationsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

/**
 * The edit screen as Locale opens it and the user leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * Prefix for every host extra key; the tests append BUNDLE, BLURB, BREADCRUMB or HELP_URL to
     * it.
     */
    private static final String EXTRA = "com.twofortyfouram.locale.intent.extra.";

    /**
     * The caller's intent is changed in place before setup(), so onCreate already sees the edit
     * action; the activity returned has been created, started and resumed.
     */
    private static EditActivity open(final Intent intent) {
        intent.setAction("com.twofortyfouram.locale.intent.action.EDIT_SETTING");
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    private static EditText text(final Activity activity) {
        return activity.findViewById(R.id.notification);
    }

    private static CheckBox box(final Activity activity, final int id) {
        return activity.findViewById(id);
    }

    @Test
    public void saveReturnsBundleAndBlurbUnderBreadcrumbTitle() {
        final EditActivity activity = open(new Intent().putExtra(EXTRA + "BREADCRUMB", "Locale"));
        // The breadcrumb "Locale" yields the title "Locale > Notification", so the activity
        // appends its own name after a " > " separator.
        assertEquals("Locale > Notification", activity.getTitle().toString());

        // The first forty characters are digits and the whole string is fifty-three long, so the
        // blurb check can tell a forty-character cut from the full text.
        final String message = "0123456789012345678901234567890123456789Take the bins";
        text(activity).setText(message);
        box(activity, R.id.vibrate).setChecked(true);
        final ShadowActivity shadow = shadowOf(activity);
        // Id 1 is save; a true result shows the click reached an item that handled it.
        assertTrue(shadow.clickMenuItem(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        final Intent result = shadow.getResultIntent();
        final Bundle bundle = result.getBundleExtra(EXTRA + "BUNDLE");
        assertEquals(message, bundle.getString(Constants.INTENT_EXTRA_STRING_MESSAGE));
        // Play sound was left unchecked, so the bundle reads false for it.
        assertFalse(bundle.getBoolean(Constants.INTENT_EXTRA_BOOLEAN_PLAYSOUND));
        assertTrue(bundle.getBoolean(Constants.INTENT_EXTRA_BOOLEAN_VIBRATE));
        // The blurb is the first 40 characters, here just the digits, while the bundle keeps the
        // whole message.
        assertEquals(message.substring(0, 40), result.getStringExtra(EXTRA + "BLURB"));
    }

    @Test
    public void saveWithEmptyMessageSavesNothing() {
        final ShadowActivity shadow = shadowOf(open(new Intent()));
        shadow.clickMenuItem(1);
        // Saving with an empty field finishes with result code 15 rather than RESULT_OK and sets
        // no result intent, so the host receives no bundle.
        assertEquals(15, shadow.getResultCode());
        assertNull(shadow.getResultIntent());
    }

    @Test
    public void dontSaveCancels() {
        final EditActivity activity = open(new Intent());
        text(activity).setText("Take the bins out");
        // Id 2 is don't save; text typed into the field does not stop the result from being
        // RESULT_CANCELED.
        assertTrue(shadowOf(activity).clickMenuItem(2));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void savedSettingIsShown() {
        final Bundle saved = new Bundle();
        saved.putString(Constants.INTENT_EXTRA_STRING_MESSAGE, "Take the bins out");
        saved.putBoolean(Constants.INTENT_EXTRA_BOOLEAN_PLAYSOUND, true);
        saved.putBoolean(Constants.INTENT_EXTRA_BOOLEAN_VIBRATE, true);
        // A bundle passed under the BUNDLE extra is read back into the field and both boxes when
        // the screen opens.
        final EditActivity activity = open(new Intent().putExtra(EXTRA + "BUNDLE", saved));

        assertEquals("Take the bins out", text(activity).getText().toString());
        assertTrue(box(activity, R.id.playsound).isChecked());
        assertTrue(box(activity, R.id.vibrate).isChecked());

        // A saved setting without a message leaves the field empty, not filled with a key name.
        saved.remove(Constants.INTENT_EXTRA_STRING_MESSAGE);
        assertEquals("", text(open(new Intent().putExtra(EXTRA + "BUNDLE", saved)))
                .getText().toString());
    }

    @Test
    public void menuOffersHelpSaveAndDontSave() {
        final EditActivity activity = open(new Intent().putExtra(EXTRA + "BREADCRUMB", "Locale"));
        // The options menu is built directly on a RoboMenu so its items can be read by position
        // and by id.
        final Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));

        // The item at position 0 carries the host's help intent, with a help URL and the same
        // breadcrumb title as the screen.
        final Intent help = menu.getItem(0).getIntent();
        assertEquals("com.twofortyfouram.locale.intent.action.HELP", help.getAction());
        assertNotNull(help.getStringExtra(EXTRA + "HELP_URL"));
        assertEquals("Locale > Notification", help.getStringExtra(EXTRA + "BREADCRUMB"));
        // Three items in all: help at position 0, plus save and don't save found by ids 1 and 2.
        assertEquals(3, menu.size());
        assertNotNull(menu.findItem(1));
        assertNotNull(menu.findItem(2));
    }
}
