/*
 * Resolves the edit and fire actions against this app's own package through PackageManager, as the
 * host would, and checks that the first match for each is the expected class and is exported.
 * get(0) throws when the manifest offers no match, which fails the test.
 */
package net.velbezo.android.notificationsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Locale finds the edit screen and the receiver through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleDiscoveryTest {
    @Test
    public void manifestOffersEditActivityAndFireReceiver() {
        final Context context = RuntimeEnvironment.getApplication();
        final PackageManager pm = context.getPackageManager();
        final Intent edit = new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING")
                .setPackage(context.getPackageName());
        final Intent fire = new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .setPackage(context.getPackageName());

        // Activities are resolved with queryIntentActivities and receivers with
        // queryBroadcastReceivers; for both, the ResolveInfo keeps the component in activityInfo.
        assertOffered(EditActivity.class, pm.queryIntentActivities(edit, 0).get(0).activityInfo);
        assertOffered(FireReceiver.class, pm.queryBroadcastReceivers(fire, 0).get(0).activityInfo);
    }

    private static void assertOffered(final Class<?> component, final ComponentInfo info) {
        // Compares the fully qualified class name, so moving or renaming either class without
        // updating the manifest fails here.
        assertEquals(component.getName(), info.name);
        assertTrue("Locale is another app, so it must be exported", info.exported);
    }
}
