/*
 * Stand-in for the shared-resources class of the host, Locale, which can't be had here. It looks
 * the named text or drawable up in the installed host package, and answers null where the host or
 * the name is absent.
 */
package com.twofortyfouram;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class SharedResources {
    private static final String HOST_PACKAGE = "com.twofortyfouram.locale";

    private SharedResources() {
    }

    public static CharSequence getTextResource(final PackageManager pm, final String name) {
        final Resources host = getHostResources(pm);
        final int id = getId(host, name, "string");
        return 0 == id ? null : host.getText(id);
    }

    public static Drawable getDrawableResource(final PackageManager pm, final String name) {
        final Resources host = getHostResources(pm);
        final int id = getId(host, name, "drawable");
        return 0 == id ? null : host.getDrawable(id, null);
    }

    private static Resources getHostResources(final PackageManager pm) {
        try {
            return pm.getResourcesForApplication(HOST_PACKAGE);
        } catch (final PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static int getId(final Resources host, final String name, final String type) {
        return null == host ? 0 : host.getIdentifier(name, type, HOST_PACKAGE);
    }
}
