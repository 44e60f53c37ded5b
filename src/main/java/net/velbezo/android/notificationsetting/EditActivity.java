/*
 * Lets the user edit a notification setting and hands it back to the app that launched this
 * screen. The setting is a message text plus sound and vibrate flags. onCreate fills the text
 * field and two checkboxes from a bundle forwarded in the launch intent. finish reads the widgets
 * back, packs them into a result bundle with a short blurb, and sets the result before closing.
 * The menu's Don't Save item sets isCancelled so finish returns a cancelled result, while Save
 * just calls finish. The bundle keys come from Constants and are the same keys FireReceiver reads.
 */
package net.velbezo.android.notificationsetting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;

import com.twofortyfouram.SharedResources;

/**
 * Activity for the edit screen, which is launched from Locale.
 */
public final class EditActivity extends Activity {
    /**
     * Menu item identifier for 'Dont Save'.
     */
    private static final int MENU_DONT_SAVE = 2;

    /**
     * Menu item identifier for 'Save'. It must differ from MENU_DONT_SAVE and from the help item,
     * which is added with no identifier (zero), so that onMenuItemSelected can tell them apart.
     */
    private static final int MENU_SAVE = 1;

    /**
     * Set to true when the user chooses the 'Don't Save' option menu item,
     * so that {@link #finish()} returns a cancelled result instead of saving.
     */
    private boolean isCancelled = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain the notification text field and the playsound and vibrate
        // checkboxes, which onCreate and finish look up by id.
        setContentView(R.layout.main);

        /*
         * Prefix the title with the breadcrumb passed in by Locale, if any.
         */
        final String breadcrumb =
                getIntent().getStringExtra("com.twofortyfouram.locale.intent.extra.BREADCRUMB");

        if (null != breadcrumb) {
            // For example, a breadcrumb of "Home" makes the title "Home > " followed by the plugin
            // name.
            setTitle(String.format("%s%s%s", breadcrumb, " > " //$NON-NLS-1$ //$NON-NLS-2$
                    , getString(R.string.plugin_name)));
        }

        // The widgets are filled only on a fresh start. After recreation they restore their own
        // saved state, and refilling them from the launch intent would overwrite the user's edits.
        if (null == savedInstanceState) {
            final Bundle forwardedBundle = getIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE"); //$NON-NLS-1$

            // With no forwarded bundle the setting is new, so the widgets keep their layout
            // defaults.
            if (null != forwardedBundle) {
                final String notificationText =
                        forwardedBundle.getString(Constants.INTENT_EXTRA_STRING_MESSAGE);

                // A bundle without a message clears the field instead of leaving whatever the
                // layout put there.
                if (null != notificationText) {
                    Log.d("NotificationSetting", "Text not null, setting to " + notificationText);
                    ((EditText) findViewById(R.id.notification)).setText(notificationText);
                } else {
                    ((EditText) findViewById(R.id.notification))
                            .setText("");
                }
                
                // play sound
                final boolean playSound =
                        forwardedBundle.getBoolean(Constants.INTENT_EXTRA_BOOLEAN_PLAYSOUND, false);
                ((CheckBox)findViewById(R.id.playsound)).setChecked(playSound);
                
                // vibrate
                final boolean vibrate =
                        forwardedBundle.getBoolean(Constants.INTENT_EXTRA_BOOLEAN_VIBRATE, false);
                ((CheckBox)findViewById(R.id.vibrate)).setChecked(vibrate);
            }
        }
    }

    /**
     * Every way out of the screen passes through here, including the system's Back handling. So
     * leaving without choosing Don't Save saves the current values.
     */
    @Override
    public void finish() {
        if (this.isCancelled) {
            setResult(RESULT_CANCELED);
        } else {
            // All three widget values are read before the result is chosen, but the two flags are
            // used only when the text is not empty.
            final String editTextString = ((EditText) findViewById(R.id.notification)).getText().toString();
            final boolean playSound = ((CheckBox)findViewById(R.id.playsound)).isChecked();
            final boolean vibrate = ((CheckBox)findViewById(R.id.vibrate)).isChecked();
            
            // In this case result code 15 is set with no intent, so the caller receives neither a
            // bundle nor a blurb.
            if (editTextString.length() == 0) {
                /*
                 * Nothing to show, so nothing is saved.
                 */
                setResult(15);
            } else {
                /*
                 * The blurb is the message, cut to its first 40 characters if
                 * it is longer.
                 */
                final Intent resultIntent = new Intent();

                final Bundle resultBundle = new Bundle();
                resultBundle.putString(Constants.INTENT_EXTRA_STRING_MESSAGE, editTextString);
                resultBundle.putBoolean(Constants.INTENT_EXTRA_BOOLEAN_PLAYSOUND, playSound);
                resultBundle.putBoolean(Constants.INTENT_EXTRA_BOOLEAN_VIBRATE, vibrate);
                resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle); //$NON-NLS-1$

                // Example: a 55-character message gives characters 0 through 39 as the blurb,
                // while the bundle still holds all 55.
                if (editTextString.length() > 40) {
                    resultIntent
                            .putExtra("com.twofortyfouram.locale.intent.extra.BLURB", editTextString.substring(0, 40)); //$NON-NLS-1$
                } else {
                    resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", editTextString); //$NON-NLS-1$
                }

                // The result must be set before super.finish below, or the caller would not
                // receive it.
                setResult(RESULT_OK, resultIntent);
            }
        }

        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The help, Don't Save and Save labels and icons are looked up by name through
        // SharedResources with the package manager, not taken from this app's own R resources.
        final PackageManager pm = getPackageManager();

        final Intent helpIntent = new Intent("com.twofortyfouram.locale.intent.action.HELP"); //$NON-NLS-1$
        helpIntent.putExtra("com.twofortyfouram.locale.intent.extra.HELP_URL", //$NON-NLS-1$
            "http://www.yourcompany.com/yourhelp.html"); //$NON-NLS-1$
        // The current title, including any breadcrumb prefix added in onCreate, is passed on as
        // the help screen's breadcrumb.
        helpIntent.putExtra("com.twofortyfouram.locale.intent.extra.BREADCRUMB", getTitle().toString()); //$NON-NLS-1$

        // The help item gets no identifier and carries helpIntent, so choosing it falls to the
        // default branch of onMenuItemSelected.
        menu.add(SharedResources.getTextResource(pm, "help")).setIcon(SharedResources.getDrawableResource(pm, //$NON-NLS-1$
                "icon_help")).setIntent(helpIntent); //$NON-NLS-1$

        menu.add(Menu.NONE, MENU_DONT_SAVE, Menu.NONE,
                SharedResources.getTextResource(pm, "dontsave")).setIcon(
                SharedResources.getDrawableResource(pm, "icon_dontsave"));

        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE,
                SharedResources.getTextResource(pm, "save")).setIcon(
                SharedResources.getDrawableResource(pm, "icon_save"));

        return true;
    }

    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        boolean returnValue = false;

        final int id = item.getItemId();
        switch (id) {
            case MENU_SAVE: {
                /*
                 * Save was selected, so finish() will handle the rest of the logic.
                 */
                finish();

                returnValue = true;
                break;
            }
            case MENU_DONT_SAVE: {
                /*
                 * Cancel was pressed. Canceling the Plug-in Activity is as easy
                 * as setting this flag to true then calling finish()
                 */
                this.isCancelled = true;

                finish();

                returnValue = true;
                break;
            }
            // Any other item, such as help, goes to the base handler, which starts the item's
            // attached intent.
            default: {
                returnValue = super.onOptionsItemSelected(item);
            }
        }

        return returnValue;
    }
}
